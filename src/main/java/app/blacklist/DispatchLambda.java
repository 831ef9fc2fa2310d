package app.blacklist;

import app.adapter.BlacklistAdapter;

import androidx.paging.PagingData;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Index 1 of the merged adapter.DispatchLambda, moved to a class of its own: the blacklist's
 * bound member reference submitData(PagingData, Continuation) on BlacklistAdapter. Same simple
 * name and constructor as adapter.DispatchLambda, so a caller changes only its import.
 */
public final class DispatchLambda extends FunctionReferenceImpl implements Function2 {
    public final int dispatchIndex;

    public DispatchLambda(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind, int dispatchIndex) {
        super(arity, receiver, owner, name, signature, flags);
        this.dispatchIndex = dispatchIndex;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (dispatchIndex) {
            case 1: {
                Object invoke = ((BlacklistAdapter) this.receiver).submitData((PagingData) p0, (Continuation) p1);
                return invoke;
            }
            default:
                throw new IllegalArgumentException("DispatchLambda index " + dispatchIndex);
        }
    }
}

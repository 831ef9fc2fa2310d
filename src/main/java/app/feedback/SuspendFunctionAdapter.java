/*
 * Lets a bound suspend function stand in as a FlowCollector, so a flow's items go straight to a
 * paging adapter or a producer channel. emit casts each item to PagingData and calls the target
 * for the current type. It hands back COROUTINE_SUSPENDED unchanged so the collecting coroutine
 * suspends, and otherwise returns Unit. getFunctionDelegate builds a function reference describing
 * the same call. equals and hashCode compare adapters only through that reference, not through
 * type or target directly.
 */
package app.feedback;

import kotlin.Function;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.adapter.MomentFriendAdapter;
import androidx.paging.PagingData;
import androidx.paging.SimpleProducerScope;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * Adapts a function as a FlowCollector. Types 0 and 1 feed items to
 * MomentFriendAdapter.submitData, and any other type sends them through SimpleProducerScope's channel.
 * target must match the type or the casts throw.
 */
public final class SuspendFunctionAdapter implements FlowCollector, FunctionAdapter {
    /**
     * Picks the target cast and the call in every method; types 0 and 1 behave identically
     * throughout.
     */
    public final int type;
    /**
     * Must be a MomentFriendAdapter for types 0 and 1 and a SimpleProducerScope otherwise; it is
     * cast on each call, so a mismatch throws only when the adapter is used.
     */
    public final Object target;

    public SuspendFunctionAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * A fresh FunctionReferenceImpl is built on every call. equals and hashCode both rely only on it,
     * so they must keep deriving from the same reference.
     */
    @Override
    public final Function getFunctionDelegate() {
        switch (this.type) {
            case 0:
                return new FunctionReferenceImpl(2, (MomentFriendAdapter) this.target, MomentFriendAdapter.class, "submitData", "submitData(Landroidx/paging/PagingData;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
            case 1:
                return new FunctionReferenceImpl(2, (MomentFriendAdapter) this.target, MomentFriendAdapter.class, "submitData", "submitData(Landroidx/paging/PagingData;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
            default:
                return new FunctionReferenceImpl(2, (SimpleProducerScope) this.target, SimpleProducerScope.class, "send", "send(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        }
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.type) {
            case 0:
                Object firstResult = ((MomentFriendAdapter) this.target).submitData((PagingData) obj, continuation);
                // Passing the suspension marker back is what makes the caller suspend until
                // submitData resumes the continuation; any other result means the call finished
                // and Unit is returned.
                if (firstResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return firstResult;
                }
                return Unit.INSTANCE;
            case 1:
                Object secondResult = ((MomentFriendAdapter) this.target).submitData((PagingData) obj, continuation);
                if (secondResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return secondResult;
                }
                return Unit.INSTANCE;
            default:
                // Each item is cast to PagingData before delivery, so an item of another type
                // throws ClassCastException.
                Object sendResult = ((SimpleProducerScope) this.target).getChannel().send((PagingData) obj, continuation);
                // Suspends when the channel cannot accept the item yet, as when its buffer is
                // full, and returns Unit once it has been sent.
                return sendResult == CoroutineSingletons.COROUTINE_SUSPENDED ? sendResult : Unit.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.type) {
            case 0:
                if ((obj instanceof FlowCollector) && (obj instanceof FunctionAdapter)) {
                    // Any object that is both a FlowCollector and a FunctionAdapter can compare
                    // equal, so a type 0 and a type 1 adapter over the same MomentFriendAdapter
                    // build matching delegates and give the same answer here.
                    return getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 1:
                if ((obj instanceof FlowCollector) && (obj instanceof FunctionAdapter)) {
                    return getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            default:
                if ((obj instanceof FlowCollector) && (obj instanceof FunctionAdapter)) {
                    return getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.type) {
            case 0:
                // Hashes the same delegate that equals compares, so adapters that compare equal
                // also share a hash code.
                return getFunctionDelegate().hashCode();
            case 1:
                return getFunctionDelegate().hashCode();
            default:
                return getFunctionDelegate().hashCode();
        }
    }
}

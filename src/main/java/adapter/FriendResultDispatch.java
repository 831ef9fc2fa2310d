package adapter;

import android.os.Bundle;

import fun.calrovel.app.ui.friend.FriendFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * The friend profile's indices 17 and 18 of DispatchLambda, moved to a class of their own: the
 * bound reference to FriendFragment.onFragmentResult that its "friend" (17) and
 * "apply_friend_main" (18) result listeners forward to. Constructor as DispatchLambda's.
 */
public final class FriendResultDispatch extends FunctionReferenceImpl implements Function2 {
    // Selects which bound member reference this instance forwards to.
    public final int dispatchIndex;

    public FriendResultDispatch(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind, int dispatchIndex) {
        super(arity, receiver, owner, name, signature, flags);
        this.dispatchIndex = dispatchIndex;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.dispatchIndex) {
            case 17: {
                String requestKey = (String) p0;
                Bundle result = (Bundle) p1;
                Intrinsics.checkNotNullParameter(requestKey, "p0");
                Intrinsics.checkNotNullParameter(result, "p1");
                FriendFragment.onFragmentResult((FriendFragment) this.receiver, requestKey, result);
                return Unit.INSTANCE;
            }
            case 18: {
                String requestKey = (String) p0;
                Bundle result = (Bundle) p1;
                Intrinsics.checkNotNullParameter(requestKey, "p0");
                Intrinsics.checkNotNullParameter(result, "p1");
                FriendFragment.onFragmentResult((FriendFragment) this.receiver, requestKey, result);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("FriendResultDispatch index " + this.dispatchIndex);
        }
    }
}

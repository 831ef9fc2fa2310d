package app.flow2;

import androidx.lifecycle.ViewModelStoreOwner;

import app.friend.FriendFragmentLambda;
import app.profile.support.ParentOwnerHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The profile sheets' kinds of FragmentLookup, moved to a class of their own: the owner of the
 * own profile's moment view model (11, what ParentOwnerHolder gives) and of a friend's profile view
 * models (19 and up, what FriendFragmentLambda gives). Constructor as FragmentLookup's.
 */
public final class ProfileOwnerLookup extends Lambda implements Function0 {

    public final int               id;
    public final java.lang.Object  target;

    public ProfileOwnerLookup(int id, Object target) {
        super(0);
        this.id = id;
        this.target = target;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.id) {
            case 11:
                return (ViewModelStoreOwner) ((ParentOwnerHolder) this.target).invoke();
            case 19:
                return (ViewModelStoreOwner) ((FriendFragmentLambda) this.target).invoke();
            // Every id from 20 up, and any negative id, takes the same path as 19.
            default:
                return (ViewModelStoreOwner) ((FriendFragmentLambda) this.target).invoke();
        }
    }
}

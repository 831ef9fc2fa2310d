package app.flow2;

import androidx.lifecycle.ViewModelStoreOwner;
import fun.calrovel.app.ui.moment.MomentsFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The moments list's kinds 7 and 8 of FragmentLookup, moved to a class of their own: the owner of
 * MomentsFragment's view model (7: the fragment itself; 8: what a kind-7 lookup gives).
 * Constructor as FragmentLookup's.
 */
public final class MomentsOwnerLookup extends Lambda implements Function0 {

    public final int               id;
    public final java.lang.Object  target;

    public MomentsOwnerLookup(int id, Object target) {
        super(0);
        this.id = id;
        this.target = target;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.id) {
            case 7:
                return (MomentsFragment) this.target;
            case 8:
                return (ViewModelStoreOwner) ((MomentsOwnerLookup) this.target).invoke();
            default:
                throw new IllegalStateException("MomentsOwnerLookup kind " + this.id);
        }
    }
}

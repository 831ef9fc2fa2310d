package app.flow2;

import androidx.lifecycle.ViewModelStoreOwner;
import fun.calrovel.app.ui.point.CreatePointFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The create-point screen's kinds 9 and 10 of FragmentLookup, moved to a class of their own: the
 * owner of CreatePointFragment's view model (9: the fragment itself; 10: what a kind-9 lookup
 * gives). Constructor as FragmentLookup's.
 */
public final class CreatePointOwnerLookup extends Lambda implements Function0 {

    public final int               id;
    public final java.lang.Object  target;

    public CreatePointOwnerLookup(int id, Object target) {
        super(0);
        this.id = id;
        this.target = target;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.id) {
            case 9:
                return (CreatePointFragment) this.target;
            case 10:
                return (ViewModelStoreOwner) ((CreatePointOwnerLookup) this.target).invoke();
            default:
                throw new IllegalStateException("CreatePointOwnerLookup kind " + this.id);
        }
    }
}

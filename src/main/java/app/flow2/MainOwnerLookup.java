package app.flow2;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The map screen's kinds 0 to 2 of FragmentLookup, moved to a class of their own: the owner of
 * MainFragment's view models, read from an ActivityOwnerProvider (the fragment itself for its
 * ids 3 to 5). The kind picks nothing else; all three take the same path.
 */
public final class MainOwnerLookup extends Lambda implements Function0 {

    public final int               id;
    public final java.lang.Object  target;

    public MainOwnerLookup(int id, Object target) {
        super(0);
        this.id = id;
        this.target = target;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.id) {
            case 0:
                return (ViewModelStoreOwner) ((ActivityOwnerProvider) this.target).invoke();
            case 1:
                return (ViewModelStoreOwner) ((ActivityOwnerProvider) this.target).invoke();
            case 2:
            default:
                return (ViewModelStoreOwner) ((ActivityOwnerProvider) this.target).invoke();
        }
    }
}

/*
 * Supplies either the view-model store or the default creation extras of an owner that is resolved
 * lazily, with the id deciding which. It is meant to be passed where a view-model lookup expects
 * store and extras producers.
 */
package app.flow2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreLambda extends Lambda implements Function0 {
    public final  int         id;
    public final  Object      lazyOwner;

    /**
     * Only a Lazy that yields a ViewModelStoreOwner works, because invoke casts to both types.
     */
    public ViewModelStoreLambda(Lazy lazy, int id) {
        super(0);
        this.id = id;
        this.lazyOwner = lazy;
    }

    @Override
    public final  Object invoke() {
        switch (this.id) {
            // Even ids up to 24 give the store, every other id the creation extras.
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
            case 10:
            case 12:
            case 14:
            case 16:
            case 18:
            case 20:
            case 22:
            case 24:
                // Reading the Lazy creates the owner on first use, so the owner must be ready by
                // the time the store is requested.
                return ((ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue()).getViewModelStore();
            // Odd ids and any id above 24, such as 26, fall here.
            default:
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue();
                // An owner without a default factory yields CreationExtras.Empty rather than null.
                HasDefaultViewModelProviderFactory factory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        }
    }
}

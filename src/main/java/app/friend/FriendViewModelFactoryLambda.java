/*
 * Supplies, as a zero-argument function, the view-model factory for a store owner obtained from a
 * Lazy, with the FriendFragment as the fallback source. Both classId branches run identical code,
 * so classId does not change the result.
 */
package app.friend;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import fun.calrovel.app.ui.friend.FriendFragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FriendViewModelFactoryLambda extends Lambda implements Function0 {
    public final int classId;
    public final FriendFragment fragment;
    /**
     * Held as Object but always the Lazy passed to the constructor, and cast back to Lazy in
     * invoke.
     */
    public final Object owner;

    public FriendViewModelFactoryLambda(FriendFragment fragment, Lazy owner, int classId) {
        super(0);
        this.classId = classId;
        this.fragment = fragment;
        this.owner = owner;
    }

    // Uses the owner's default factory when it offers one, else the fragment's.
    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                // getValue forces the lazy owner, so the owner is resolved at this call if it has
                // not been already, rather than at construction.
                ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory hasDefault = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory = hasDefault != null ? hasDefault.getDefaultViewModelProviderFactory() : null;
                // For example, a plain ViewModelStoreOwner without
                // HasDefaultViewModelProviderFactory leaves hasDefault null, so the fragment's own
                // default factory is returned. The same happens when the owner's getter returns
                // null.
                if (defaultViewModelProviderFactory == null) {
                    defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
                }
                return defaultViewModelProviderFactory;
            }
            default: {
                ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory hasDefault = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory = hasDefault != null ? hasDefault.getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory == null) {
                    defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
                }
                return defaultViewModelProviderFactory;
            }
        }
    }
}

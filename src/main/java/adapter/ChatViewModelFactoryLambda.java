/*
 * Supplies a ViewModelProvider.Factory for the chat fragment. It resolves the lazily held store
 * owner and returns that owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory and yields one. Otherwise it falls back to the fragment's own
 * default factory. Both switch branches run the same code, so switchIndex does not change the
 * result.
 */
package adapter;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import fun.calrovel.app.ui.message.ChatFragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChatViewModelFactoryLambda extends Lambda implements Function0 {
    public final int switchIndex;
    public final ChatFragment fragment;
    /**
     * Typed Object, but the constructor accepts only a Lazy, and invoke always casts it back to
     * Lazy.
     */
    public final Object viewModelLazy;

    public ChatViewModelFactoryLambda(ChatFragment chatFragment, Lazy lazy, int n2) {
        super(0);
        this.switchIndex = n2;
        this.fragment = chatFragment;
        this.viewModelLazy = lazy;
    }

    @Override
    public final Object invoke() {
        switch (this.switchIndex) {
            case 0: {
                // Reading the Lazy's value creates the owner on first access; later calls reuse
                // it.
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.viewModelLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                ViewModelProvider.Factory factory;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    // A null factory from the owner falls through to the fragment's factory
                    // instead of being returned.
                    if (factory != null) {
                        return factory;
                    }
                }
                factory = this.fragment.getDefaultViewModelProviderFactory();
                // The check throws if the fragment itself reports no default factory.
                Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
                return factory;
            }
            default: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.viewModelLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                ViewModelProvider.Factory factory;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                factory = this.fragment.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}

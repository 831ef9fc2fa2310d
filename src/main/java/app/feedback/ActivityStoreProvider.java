/*
 * Supplies, by kind, the host activity's ViewModelStore, default CreationExtras or default
 * ViewModelProvider.Factory. A view model obtained through these three lambdas is therefore scoped
 * to the activity rather than the fragment, and is shared with anything else using that activity's
 * store.
 */
package app.feedback;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import fun.calrovel.app.ui.setup.AccountFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityStoreProvider extends Lambda implements Function0 {
    // 0 supplies the store, 1 the creation extras, any other value the factory.
    public final int kind;
    public final AccountFragment fragment;

    public ActivityStoreProvider(AccountFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // these must only be invoked while it is.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                return viewModelStore;
            }
            case 1: {
                CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity()
                        .getDefaultViewModelCreationExtras();
                return defaultViewModelCreationExtras;
            }
            default: {
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity()
                        .getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
            }
        }
    }
}

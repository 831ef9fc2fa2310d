package app.profile.support;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Owner lookups of the profile sheet's view models: 0 the activity's store, 1 its creation extras,
 * 2 its factory (the profile view model is shared by the activity's screens), 3 the owner of the
 * sheet's own moment list (the sheet itself).
 */
public final class ParentOwnerHolder extends Lambda implements Function0 {
    public final int kind;
    public final Fragment fragment;

    public ParentOwnerHolder(Fragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return this.fragment;
        }
    }
}

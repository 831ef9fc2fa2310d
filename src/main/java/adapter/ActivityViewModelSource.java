/*
 * Supplies one of three things from the hosting activity of a conversation fragment, chosen by
 * sourceKind: 0 gives its ViewModelStore, 1 its default CreationExtras, and any other value its
 * default ViewModel factory. Together these let the fragment build a ViewModel owned by the
 * activity, so it can be shared with other screens.
 */
package adapter;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import fun.calrovel.app.ui.message.ConversationFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelSource extends Lambda implements Function0 {
    public final int sourceKind;
    public final ConversationFragment fragment;

    public ActivityViewModelSource(ConversationFragment fragment, int sourceKind) {
        super(0);
        this.sourceKind = sourceKind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Each branch calls requireActivity() on every invoke, so calling this before the fragment
        // is attached throws IllegalStateException. A null result from the activity fails the
        // not-null check with the expression text.
        switch (sourceKind) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                CreationExtras creationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(creationExtras, "requireActivity().defaultViewModelCreationExtras");
                return creationExtras;
            default:
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}

/*
 * Shows a user's friend list in a bottom sheet, backed by a lazily created FriendViewModel.
 * onBindingReady builds a FriendAdapter whose item and apply clicks are routed back to this
 * fragment, then chooses the list layout from the view model's isSelf flag. On the owner's own
 * list the "more" button is live. For another user the owner controls are hidden, a mutual-friend
 * count from the arguments is shown, and a trailing hidden-count row may be appended. A
 * ContactsActions coroutine is started last, after the adapter is attached.
 */
package fun.calrovel.app.ui.friend;

import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.friend.contacts.ActionHandler;
import adapter.MultiTypeAdapter;

import app.friend.contacts.ClickAction;
import app.adapter.FriendAdapter;

import app.dialog.BindingBottomSheetFragment;
import app.dialog.ClickListeners;

import app.friend.binding.ContactsBinding;

import comment.MomentViewModelFactory;

import app.flow2.FragmentLookup;
import app.flow2.ViewModelStoreLambda;

import app.friend.ContactsBindingInflater;
import app.friend.FriendViewModel;
import app.friend.HiddenCountAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.task.SuspendActionLambda;
import app.task.ContactsActions;

import app.work.CoroutineLauncher;

public final class ContactsFragment extends BindingBottomSheetFragment {

    /**
     * Assigned in onBindingReady, so it is null before the first binding. Each access below checks
     * it and throws an uninitialized-property error if it is missing.
     */
    public FriendAdapter adapter;
    /**
     * Read from the "hiddenCount" argument, and only when viewing another user's list. It stays 0
     * on the owner's own list.
     */
    public int hiddenCount;
    public final Lazy viewModelLazy;

    public ContactsFragment() {
        super(ContactsBindingInflater.BINDING_INFLATER);
        // Two nested lookups feed a lazy with thread-safety mode NONE, so the view model must be
        // created from a single thread. createViewModelLazy defers creating the FriendViewModel
        // until getViewModel is first called.
        FragmentLookup ownerLookup = new FragmentLookup(17, this);
        FragmentLookup producerLookup = new FragmentLookup(18, ownerLookup);
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, producerLookup);
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(FriendViewModel.class),
            new ViewModelStoreLambda(lazy, 20),
            new ViewModelStoreLambda(lazy, 21),
            new MomentViewModelFactory(this, lazy, 5)
        );
    }

    @Override
    public final void onBindingReady(ViewBinding binding, Bundle savedInstanceState) {
        ContactsBinding contactsBinding = (ContactsBinding) binding;
        Intrinsics.checkNotNullParameter(contactsBinding, "<this>");
        AppCompatTextView countText = contactsBinding.countText;
        View moreButton = contactsBinding.moreButton;
        ConstraintLayout root = contactsBinding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        this.updateSheetInsets(root, contactsBinding.header, contactsBinding.footer, 0);
        RecyclerView recyclerView = contactsBinding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        boolean isSelf = this.getViewModel().isSelf;
        // Both handlers bind by name to the fragment's onItemClick and onApplyClick methods, each
        // taking a UserBean.
        ActionHandler itemClickHandler = new ActionHandler(1, this, ContactsFragment.class, "onItemClick", "onItemClick(Lfun/calrovel/app/bean/UserBean;)V", 0, 0, 15);
        this.adapter = new FriendAdapter(isSelf, itemClickHandler, new ActionHandler(1, this, ContactsFragment.class, "onApplyClick", "onApplyClick(Lfun/calrovel/app/bean/UserBean;)V", 0, 0, 16));
        // View overscroll mode 2 is OVER_SCROLL_NEVER and 0 is OVER_SCROLL_ALWAYS. Below API 31
        // the glow is therefore turned off, while newer versions keep the stretch effect.
        int overscrollMode = Build.VERSION.SDK_INT < 31 ? 2 : 0;
        recyclerView.setOverScrollMode(overscrollMode);
        RecyclerView.Adapter adapterWrapper;
        // On the owner's own list, only the "more" button is wired, and the plain friend adapter
        // is used with no extra rows.
        if (this.getViewModel().isSelf) {
            ClickListeners.setClickListenerWithDefaults(moreButton, null, new ClickAction(12, this), 3);
            if (this.adapter != null) {
                adapterWrapper = this.adapter;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            // When viewing someone else's friends, the owner header, owner actions and "more"
            // button are hidden, and the mutual count is shown instead.
            contactsBinding.ownerHeader.setVisibility(View.GONE);
            contactsBinding.ownerActions.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
            countText.setVisibility(View.VISIBLE);

            BaseBundle arg1 = getArguments();
            // A missing arguments bundle gives a count of 0, which renders as zero mutual friends.
            int mutualCount = arg1 == null ? 0 : arg1.getInt("mutualCount");

            BaseBundle arg2 = getArguments();
            this.hiddenCount = arg2 == null ? 0 : arg2.getInt("hiddenCount");

            countText.setText(this.getString(fun.calrovel.app.R.string.text_mutual_friend_count, new Object[]{Integer.valueOf(mutualCount)}));

            // With a hidden count, a HiddenCountAdapter row is placed after the friend rows. For
            // example, a hiddenCount of 3 produces the friends followed by one row built from 3; a
            // count of 0 uses the friend adapter alone.
            if (this.hiddenCount > 0) {
                RecyclerView.Adapter[] arr = new RecyclerView.Adapter[2];
                if (this.adapter != null) {
                    arr[0] = this.adapter;
                    arr[1] = new HiddenCountAdapter(this.hiddenCount);
                    adapterWrapper = new MultiTypeAdapter(arr);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            } else {
                if (this.adapter != null) {
                    adapterWrapper = this.adapter;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            }
        }

        recyclerView.setAdapter(adapterWrapper);
        CoroutineLauncher.launch(this, null, new ContactsActions(this, contactsBinding, null, 17), 3);
    }

    /**
     * The first call creates the view model through viewModelLazy; later calls return the same
     * instance.
     */
    public final FriendViewModel getViewModel() {
        return (FriendViewModel) this.viewModelLazy.getValue();
    }
}

/*
 * Bottom sheet that offers closing, scanning a code or searching by id, each through an
 * AddFriendsNavigator kind. It also runs BackStackResultTask on its current back-stack entry. A
 * lazily built loading dialog is shown while an invite code is looked up, and handleInviterInfo
 * hides it and opens the inviter's profile.
 */
package fun.calrovel.app.ui.relation;

import app.dialog.LoadingDialog;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewbinding.ViewBinding;

import app.dialog.ClickListeners;
import app.dialog.BindingBottomSheetFragment;

import app.relation.AddFriendsBindingInflater;

import app.relation.AddFriendsNavigator;

import app.friend.binding.AddFriendsBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.work.CoroutineLauncher;

import app.flow.BackStackResultTask;

import util.Density;

import fun.calrovel.app.bean.UserProfileBean;


public final class AddFriendsFragment extends BindingBottomSheetFragment {

    public final Lazy viewModelLazy;
    /** The same loading dialog under the name AddFriendsDismissJob reads. */
    public final Lazy viewModel;

    public AddFriendsFragment() {
        super(AddFriendsBindingInflater.INSTANCE);
        // The factory defers requireContext until the dialog is first requested, since no context
        // is attached while the fragment is being constructed.
        kotlin.jvm.functions.Function0 factory = () -> new LoadingDialog(requireContext(), fun.calrovel.app.R.style.LoadingDialog);
        this.viewModelLazy = LazyKt.lazy(factory);
        // Both fields hold the same Lazy, so either name yields the one dialog instance.
        this.viewModel = this.viewModelLazy;
    }

    @Override
    public final void onBindingReady(ViewBinding viewBinding, Bundle bundle) {
        AddFriendsBinding binding = (AddFriendsBinding) viewBinding;
        ConstraintLayout root = binding.root;
        // The grabber offset is a negative 24 dp converted to pixels.
        this.updateSheetInsets(root, binding.contentContainer, binding.grabberView, Density.dp(-24));

        // Navigator kinds: 0 for close, 1 for the scan row, 2 for the id search row.
        ClickListeners.setClickListenerWithDefaults(binding.ivClose, "add", new AddFriendsNavigator(this, 0), 2);
        ClickListeners.setClickListenerWithDefaults(binding.scanLayout, "add", new AddFriendsNavigator(this, 1), 2);
        ClickListeners.setClickListenerWithDefaults(binding.idSearchLayout, "add", new AddFriendsNavigator(this, 2), 2);

        NavBackStackEntry entry = FragmentKt.findNavController(this).getCurrentBackStackEntry();
        // With no current back-stack entry, the result task is not started.
        if (entry != null) {
            CoroutineLauncher.launchDispatchUndispatched(this, null, new BackStackResultTask(entry, this, null, 26), 3);
        }
    }

    /** Shows the loading dialog while an invite code is looked up, and hides it after. */
    public final void setIsFetching(boolean fetching) {
        LoadingDialog dialog = (LoadingDialog) this.viewModelLazy.getValue();
        if (fetching) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    /** The inviter of a scanned invite code was found: its profile opens. */
    public final void handleInviterInfo(UserProfileBean info) {
        setIsFetching(false);
        Bundle args = new Bundle();
        // The friend screen receives both the numeric id and the whole parcelable profile.
        args.putLong("id", info.id);
        args.putParcelable("friend", info);
        FragmentKt.findNavController(this).navigate(fun.calrovel.app.R.id.destFriend, args, null);
    }
}

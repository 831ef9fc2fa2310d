package fun.calrovel.app.ui.relation;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.callbacks.ShareScrollListener;

import adapter.InviteQrCoroutine;

import app.dialog.ClickListeners;
import app.dialog.BindingBottomSheetFragment;

import app.geo.tasks.ShareOptionAdapter;

import app.relation.InviteShareClickListener;
import app.relation.InviteShareBindingInflater;

import app.friend.binding.InviteShareBinding;

import kotlinx.coroutines.Dispatchers;

import app.work.CoroutineLauncher;

import app.util.CommonUtils;

import util.Density;

/**
 * Invite sheet with a horizontally snapping row of share options, each 96 dp wide.
 */
public final class InviteShareFragment extends BindingBottomSheetFragment {

    public boolean loaded;
    /**
     * Starts out empty, and scale starts at 1.0.
     */
    public String inviteCode = "";
    public float scale;

    public InviteShareFragment() {
        super(InviteShareBindingInflater.INSTANCE);
        this.scale = 1.0f;
    }

    @Override
    public final void onBindingReady(ViewBinding viewBinding, Bundle bundle) {
        InviteShareBinding binding = (InviteShareBinding) viewBinding;
        CoroutineLauncher.launchDispatchUndispatched(this, Dispatchers.getDefault(), new InviteQrCoroutine(this, binding, null, 2), 2);
        ClickListeners.setClickListenerWithDefaults(binding.btnClose, null, new InviteShareClickListener(this, 0), 3);
        RecyclerView recyclerView = binding.rvShare;
        int dp = Density.dp(96);
        // Center the first and last item horizontally
        int paddingPx = (CommonUtils.getRealScreenSize(this).x - dp) / 2;
        recyclerView.setPadding(paddingPx, 0, paddingPx, 0);
        // Without this, the padding would clip items instead of letting them scroll into it.
        recyclerView.setClipToPadding(false);
        requireContext();
        // Orientation 0 is horizontal, and the order is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), 0, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setOverScrollMode(2);
        recyclerView.setAdapter(new ShareOptionAdapter(dp, this, recyclerView, 1));
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        // The listener receives the same padding and item width as the layout, so change all of
        // them together.
        recyclerView.addOnScrollListener(new ShareScrollListener(linearLayoutManager, paddingPx, dp, this, 2));
        ClickListeners.setClickListenerWithDefaults(binding.btnInvite, "invite", new InviteShareClickListener(this, 1), 2);
    }
}

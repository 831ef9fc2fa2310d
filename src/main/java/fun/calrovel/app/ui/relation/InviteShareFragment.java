package fun.calrovel.app.ui.relation;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import android.graphics.Bitmap;
import app.relation.InvitePosterAdapter;
import fun.calrovel.app.bean.ProfileBean;

import app.flow2.InviteScrollListener;

import adapter.InviteQrCoroutine;

import app.dialog.ClickListeners;
import app.dialog.BindingBottomSheetFragment;

import app.invite.share.InviteOptionAdapter;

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
    /** Saving the poster is possible once the posters show the invite code (inviteQr). */
    public boolean isShareEnabled;
    /** The text sent with the invite image: the invite link (set with the posters, inviteQr). */
    public String shareText = "";
    /**
     * Starts out empty, and scale starts at 1.0.
     */
    public String inviteCode = "";
    public float scale;
    /** The same centred-option index as scale, under the name ShareOptionAdapter reads. */
    public float centerPosition = 1.0f;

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
        recyclerView.setAdapter(new InviteOptionAdapter(dp, this, recyclerView, 1));
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        // The listener receives the same padding and item width as the layout, so change all of
        // them together.
        recyclerView.addOnScrollListener(new InviteScrollListener(linearLayoutManager, paddingPx, dp, this, 2));
        ClickListeners.setClickListenerWithDefaults(binding.btnInvite, "invite", new InviteShareClickListener(this, 1), 2);
    }

    /**
     * Called on the main thread once the invite QR code is made (InviteQrCoroutine.bindInviteShare):
     * the three posters show the profile and the code.
     */
    public final void inviteQr(InviteShareBinding binding, ProfileBean profile, Bitmap qrCode) {
        this.loaded = true;
        this.isShareEnabled = true;
        this.shareText = this.inviteCode;
        binding.viewPager.setAdapter(new InvitePosterAdapter(profile, this, qrCode));
    }
}

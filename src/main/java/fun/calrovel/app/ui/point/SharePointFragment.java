/*
 * Bottom sheet that previews the image at the "path" argument and offers share options in a
 * horizontal carousel that snaps to the centre. Padding lets the first and last 96dp items reach
 * the screen centre. The list starts on the second option. ShareOptionAdapter and ScrollListener
 * both receive this fragment and the item size. Save and share buttons both use SharePointSaver,
 * told apart by its last argument.
 */
package fun.calrovel.app.ui.point;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.flow2.ScrollListener;

import app.dialog.ClickListeners;
import app.dialog.BaseBindingBottomSheet;

import app.geo.tasks.ShareOptionAdapter;
import app.geo.tasks.SharePointSaver;
import app.geo.tasks.SharePointBindingInflater;

import coil.Coil;
import coil.ImageLoader;

import androidx.viewbinding.ViewBinding;

import app.friend.binding.InviteShareFragmentBinding;

import coil.request.ImageRequest;


import app.util.CommonUtils;
import util.Density;

public final class SharePointFragment extends BaseBindingBottomSheet implements location.handler.AdapterHost {
    /**
     * Starts at 1, matching the initial scrollToPosition(1).
     */
    public float scale = 1.0f;
    /** The same centred-option index as scale, under the name ShareOptionAdapter reads. */
    public float centerPosition = 1.0f;
    /**
     * Missing arguments or keys leave empty strings, never null.
     */
    public String path = "";
    public String url = "";

    public SharePointFragment() {
        super(SharePointBindingInflater.inflater);
    }

    @Override
    public final void onViewBound(ViewBinding viewBinding, Bundle bundle) {
        InviteShareFragmentBinding inviteShareFragmentBinding = (InviteShareFragmentBinding) viewBinding;
        RecyclerView listShare = inviteShareFragmentBinding.listShare;
        Bundle arguments = getArguments();
        String string = null;
        String string2 = arguments != null ? arguments.getString("path") : null;
        if (string2 == null) {
            string2 = "";
        }
        this.path = string2;
        if (arguments != null) {
            string = arguments.getString("url");
        }
        this.url = string != null ? string : "";
        ClickListeners.setClickListenerWithDefaults(inviteShareFragmentBinding.imageSave, null, new SharePointSaver(this, 0), 3);
        AppCompatImageView imagePreview = inviteShareFragmentBinding.imagePreview;
        int itemSize = Density.dp(96);
        // The padding on each side is half the screen width minus half an item, so an end item can
        // sit centred. For example, 1080px wide with 96dp = 288px at 3x gives (1080 - 288) / 2 =
        // 396px.
        int sidePadding = (CommonUtils.getRealScreenSize(this).x - itemSize) / 2;
        listShare.setPadding(sidePadding, 0, sidePadding, 0);
        // Lets items scroll into the padding instead of being clipped by it.
        listShare.setClipToPadding(false);
        requireContext();
        // 0 is HORIZONTAL; the layout is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), 0, false);
        listShare.setLayoutManager(linearLayoutManager);
        // 2 is OVER_SCROLL_NEVER.
        listShare.setOverScrollMode(2);
        listShare.setAdapter(new ShareOptionAdapter(itemSize, this, inviteShareFragmentBinding, 0));
        // After a fling, the snap helper settles the nearest item in the centre.
        new LinearSnapHelper().attachToRecyclerView(listShare);
        listShare.addOnScrollListener(new ScrollListener(linearLayoutManager, sidePadding, itemSize, this, 1));
        listShare.scrollToPosition(1);
        String path = this.path;
        // Coil loads the preview asynchronously straight into imagePreview.
        ImageLoader imageEngine = Coil.imageLoader(imagePreview.getContext());
        Context context = imagePreview.getContext();
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context);
        requestBuilder.data(path);
        requestBuilder.target(imagePreview);
        imageEngine.enqueue(requestBuilder.build());
        ClickListeners.setClickListenerWithDefaults(inviteShareFragmentBinding.imageShare, "share", new SharePointSaver(this, 1), 2);
    }
}

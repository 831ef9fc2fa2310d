/*
 * Share bottom sheet with a horizontal carousel of share options. It reads path, url and text from
 * its arguments and pads the list so a single 96dp tile can sit in the centre. A snap helper and
 * scroll listener keep the carousel centred, and it opens on the second option.
 */
package fun.calrovel.app.ui.common;

import app.adapter.ShareDismissAction;
import app.dialog.BaseBindingBottomSheet;
import app.dialog.ClickListeners;
import util.Density;
import app.flow2.ScrollListener;
import app.friend.binding.ShareFragmentBinding;
import app.friendpicker.ShareBindingInflater;
import app.geo.tasks.ShareOptionAdapter;
import app.util.CommonUtils;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ShareFragment extends BaseBindingBottomSheet implements location.handler.AdapterHost {
    public String path = "";
    public String url = "";
    public String text = "";
    /**
     * Both scale and centerPosition start at 1, matching the initial scroll to position 1.
     */
    public float scale=1.0f;
    /** The same centred-option index as scale, under the name ShareOptionAdapter reads. */
    public float centerPosition = 1.0f;

    public ShareFragment() {
        super(ShareBindingInflater.INSTANCE);
    }

    @Override
    public final void onViewBound(ViewBinding binding, Bundle savedInstanceState) {
        ShareFragmentBinding shareBinding = (ShareFragmentBinding)binding;
        Intrinsics.checkNotNullParameter(shareBinding, "<this>");
        RecyclerView rv = shareBinding.recyclerView;
        Bundle arguments = getArguments();
        // Without arguments, or when a key is missing, each field keeps or receives "".
        if (arguments != null) {
            String string = arguments.getString("path", "");
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            this.path = string;
            string = arguments.getString("url", "");
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            this.url = string;
            string = arguments.getString("text", "");
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            this.text = string;
        }

        ClickListeners.setClickListenerWithDefaults(
                shareBinding.actionButton, null, new ShareDismissAction(10, this), 3
        );
        int tile = Density.dp(96);
        // For example, a 1080 px screen with a 288 px tile gives 396 px on each side, so the first
        // and last tiles can reach the centre.
        int sidePadding = (CommonUtils.getRealScreenSize(this).x - tile) / 2;
        rv.setPadding(sidePadding, 0, sidePadding, 0);
        // Turning off clipping lets neighbouring tiles draw inside the padding instead of being
        // cut at its edge.
        rv.setClipToPadding(false);
        // Orientation 0 is horizontal, and the layout is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), 0, false);
        rv.setLayoutManager(layoutManager);
        // Mode 2 is OVER_SCROLL_NEVER, so no overscroll glow is drawn at either end.
        rv.setOverScrollMode(2);
        rv.setAdapter(new ShareOptionAdapter(
                tile,
                this, shareBinding,2
        ));
        // The snap helper stops each fling with a tile aligned to the centre.
        LinearSnapHelper helper = new LinearSnapHelper();
        helper.attachToRecyclerView(rv);
        // The listener gets the same padding and tile size, so it can work out the centred
        // position from the scroll offset.
        rv.addOnScrollListener(new ScrollListener(layoutManager, sidePadding, tile, this, 3));
        rv.scrollToPosition(1);

    }

}

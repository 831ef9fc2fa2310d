package app.comment;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.core.LogConfig;
import app.core.LogLevel;
import app.friend.binding.FragMomentDetailBinding;
import app.task.SuspendActionLambda;

import fun.calrovel.app.ui.moment.DetailFragment;

import il.h_2;

/**
 * Player listener bound to one fragment and the url it was created for.
 */
public final class PlayerErrorListener implements f3.n0_2 {
    public final DetailFragment fragment;
    public final String url;

    @Override
    public final void t() {
        View view;
        FragMomentDetailBinding commentInputBinding = (FragMomentDetailBinding) this.fragment.binding;
        if (commentInputBinding != null) {
            view = commentInputBinding.ivCover;
        } else {
            view = null;
        }
        // Hides the cover only while it is visible. This does nothing once the fragment's binding
        // is gone.
        if (view != null && view.getVisibility() == 0) {
            view.setVisibility(8);
        }
    }

    public PlayerErrorListener(DetailFragment detailFragment, String str) {
        this.fragment = detailFragment;
        this.url = str;
    }

    @Override
    public final void q(f3.j0_2 error) {
        h_2.e(error, "error");
        // Logs only when Error ranks at or above the configured minimum level.
        if (LogLevel.Error.compareTo(LogConfig.minLevel) >= 0) {
            Log.e("FLog.", "onPlayerError", error);
        }
        DetailFragment detailFragment = this.fragment;
        d8.f_2 player = detailFragment.player;
        f3.a0_2 mediaItem;
        f3.x_2 localConfiguration;
        Uri uri;
        if (player != null && (mediaItem = player.N()) != null && (localConfiguration = mediaItem.b) != null) {
            uri = localConfiguration.a;
        } else {
            uri = null;
        }
        // A retry is launched only when the player reports a uri that differs from url. A null
        // uri, or one equal to url, leads to nothing.
        if (uri != null) {
            String current = uri.toString();
            String str = this.url;
            if (!h_2.a(current, str)) {
                String stripped = ql.j.j0('?', str);
                // Both the value from j0 and the full url are passed to the task.
                uj.f_2.d(detailFragment, null, new SuspendActionLambda(detailFragment, stripped, str, null, 9), 3);
            }
        }
    }
}

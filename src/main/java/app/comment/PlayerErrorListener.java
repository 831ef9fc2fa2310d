/*
 * Player listener tied to one fragment and one url. When the first frame renders, it hides the
 * cover image if that image is still visible. On a playback error it logs if the configured level
 * allows, then reads the uri of the player's current item. If that uri differs from the stored
 * url, it launches a MomentDetailActions coroutine in the fragment's lifecycle scope, passing the
 * url without its query string as well as the full url.
 */
package app.comment;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.executor.LogConfig;
import app.core.LogLevel;
import app.friend.binding.FragMomentDetailBinding;
import app.task.SuspendActionLambda;
import app.task.MomentDetailActions;

import fun.calrovel.app.ui.moment.DetailFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlayerErrorListener implements Player.Listener {
    public final DetailFragment fragment;
    public final String url;

    @Override
    public final void onRenderedFirstFrame() {
        View view;
        FragMomentDetailBinding commentInputBinding = (FragMomentDetailBinding) this.fragment.binding;
        if (commentInputBinding != null) {
            view = commentInputBinding.ivCover;
        } else {
            view = null;
        }
        // Visibility 0 is VISIBLE and 8 is GONE, so only a still-visible cover is hidden.
        if (view != null && view.getVisibility() == 0) {
            view.setVisibility(8);
        }
    }

    public PlayerErrorListener(DetailFragment detailFragment, String str) {
        this.fragment = detailFragment;
        this.url = str;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Logs when Error's position in the LogLevel ordering is at or after the configured level.
        if (LogLevel.Error.compareTo(LogConfig.level) >= 0) {
            Log.e("FLog.", "onPlayerError", error);
        }
        DetailFragment detailFragment = this.fragment;
        ExoPlayer player = detailFragment.player;
        MediaItem mediaItem;
        MediaItem.LocalConfiguration localConfiguration;
        Uri uri;
        // If the player, its current item or the item's local configuration is missing, uri stays
        // null and the error is only logged.
        if (player != null && (mediaItem = player.getCurrentMediaItem()) != null && (localConfiguration = mediaItem.localConfiguration) != null) {
            uri = localConfiguration.uri;
        } else {
            uri = null;
        }
        if (uri != null) {
            String current = uri.toString();
            String str = this.url;
            if (!Intrinsics.areEqual(current, str)) {
                // substringBefore with the url as the default returns the whole string when there
                // is no '?'. For example, "a/b.mp4?t=1" becomes "a/b.mp4".
                String stripped = StringsKt.substringBefore(str, '?', str);
                // The lifecycle scope cancels this coroutine when the fragment's lifecycle is
                // destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(detailFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MomentDetailActions(detailFragment, stripped, str, null, 9));
            }
        }
    }
}

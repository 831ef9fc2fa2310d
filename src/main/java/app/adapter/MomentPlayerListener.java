/*
 * Player.Listener that logs playback errors and, once the player has drawn its first frame, hides
 * the video placeholder of the MomentsAdapter's current video holder.
 */
package app.adapter;

import android.util.Log;
import android.view.View;

import app.executor.LogConfig;
import app.core.LogLevel;
import app.friend.binding.MomentVideoBinding;

import kotlin.jvm.internal.Intrinsics;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

public final class MomentPlayerListener implements Player.Listener {

    public final MomentsAdapter adapter;

    public MomentPlayerListener(final MomentsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onPlayerError(final PlaybackException playerError) {
        Intrinsics.checkNotNullParameter(playerError, "error");
        // Enum compareTo compares declaration order, so the error is logged only when
        // LogConfig.level is not declared after Error.
        if (LogLevel.Error.compareTo(LogConfig.level) < 0) {
            return;
        }
        Log.e("FLog.Moments", "onPlayerError", playerError);
    }

    @Override
    public final void onRenderedFirstFrame() {
        // currentHolder, its binding or its placeholder may each be null, and any null skips the
        // hide; a placeholder that is already hidden is left alone.
        final MomentVideoHolder currentHolder = this.adapter.currentHolder;
        MomentVideoBinding binding;
        View placeholder;
        if (currentHolder != null) {
            binding = currentHolder.binding;
        }
        else {
            binding = null;
        }
        if (binding != null) {
            placeholder = binding.placeholder;
        }
        else {
            placeholder = null;
        }
        if (placeholder != null && placeholder.getVisibility() == View.VISIBLE) {
            placeholder.setVisibility(View.GONE);
        }
    }
}

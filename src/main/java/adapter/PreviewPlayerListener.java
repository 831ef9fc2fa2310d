/*
 * Reacts to playback events of a preview's ExoPlayer. It hides the still PhotoView once video
 * frames appear, and it shows the PlayerView controls again when playback ends without repeating.
 * It logs player errors when the configured log level allows.
 */
package adapter;

import android.util.Log;

import androidx.media3.ui.PlayerView;

import com.github.chrisbanes.photoview.PhotoView;

import fun.calrovel.app.ui.message.PreviewFragment;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import app.core.LogLevel;
import app.executor.LogConfig;

public final class PreviewPlayerListener implements Player.Listener {
    public final PhotoView photoView;
    public final ExoPlayer player;
    public final PreviewFragment previewFragment;

    // Hides the placeholder image once the first frame is rendered.
    @Override
    public final void onRenderedFirstFrame() {
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the image is hidden, and the warning
        // logged, only for a first frame that finds it still showing.
        if (photoView.getVisibility() == 0) {
            // Logs only when Warn ranks at or after LogConfig.level; onPlayerError applies the
            // same test for Error.
            if (LogLevel.Warn.compareTo(LogConfig.level) >= 0) {
                Log.w("FLog.Player", "onRenderedFirstFrame", null);
            }
            photoView.setVisibility(8);
        }
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        // State 4 is Player.STATE_ENDED and repeat mode 0 is REPEAT_MODE_OFF; showing the
        // controller at the end lets the user replay. A null playerView is skipped.
        if (i == 4) {
            if (player.getRepeatMode() == 0) {
                PlayerView pv = previewFragment.playerView;
                if (pv != null) {
                    pv.showController();
                }
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        LogLevel level = LogLevel.Error;
        if (level.compareTo(LogConfig.level) < 0) {
            return;
        }
        Log.e("FLog.Player", "onPlayerError", error);
    }

    public PreviewPlayerListener(PhotoView photoView, ExoPlayer exoPlayer, PreviewFragment previewFragment) {
        super();
        this.photoView = photoView;
        this.player = exoPlayer;
        this.previewFragment = previewFragment;
    }
}

package adapter;

import android.util.Log;

import androidx.media3.ui.PlayerView;

import com.github.chrisbanes.photoview.PhotoView;

import fun.calrovel.app.ui.message.PreviewFragment;

import f3.j0_2;
import f3.n0_2;
import p3.a0_2;
import app.core.LogLevel;
import app.core.LogConfig;

public final class PreviewPlayerListener implements n0_2 {
    public final PhotoView photoView;
    public final a0_2 player;
    public final PreviewFragment previewFragment;

    // Hides the placeholder image once the first frame is rendered.
    @Override
    public final void t() {
        // 0 is View.VISIBLE and 8 is View.GONE, so the hide and the log happen once per showing of
        // the image.
        if (photoView.getVisibility() == 0) {
            if (LogLevel.Warn.compareTo(LogConfig.level) >= 0) {
                Log.w("FLog.Player", "onRenderedFirstFrame", null);
            }
            photoView.setVisibility(8);
        }
    }

    @Override
    public final void i(int i) {
        if (i == 4) {
            player.d1();
            if (player.L == 0) {
                PlayerView pv = previewFragment.playerView;
                if (pv != null) {
                    pv.i(pv.h());
                }
            }
        }
    }

    @Override
    public final void q(j0_2 error) {
        LogLevel level = LogLevel.Error;
        // Errors are logged only when LogLevel.Error compares at or above LogConfig.level;
        // otherwise the callback returns silently.
        if (level.compareTo(LogConfig.level) < 0) {
            return;
        }
        Log.e("FLog.Player", "onPlayerError", error);
    }

    public PreviewPlayerListener(PhotoView photoView, a0_2 exoPlayer, PreviewFragment previewFragment) {
        super();
        this.photoView = photoView;
        this.player = exoPlayer;
        this.previewFragment = previewFragment;
    }
}

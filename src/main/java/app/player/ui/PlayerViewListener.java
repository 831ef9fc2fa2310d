package app.player.ui;

import android.os.Build;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import androidx.media3.common.BasePlayer;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Player.PositionInfo;
import androidx.media3.common.Timeline;
import androidx.media3.common.Timeline.Period;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.PlaybackInfo;

import surfacesync.SurfaceSyncHelper;

import androidx.media3.common.text.CueGroup;

public final class PlayerViewListener implements Player.Listener, View.OnClickListener, ViewEventListener, ClearCommand {
    public final PlayerView playerView;
    public Object lastPeriodUid;
    public final Period period;

    public PlayerViewListener(PlayerView playerView) {
        this.playerView = playerView;
        this.period = new Period();
    }

    @Override
    public void onPositionDiscontinuity(PositionInfo positionInfo, PositionInfo positionInfo2, int i) {
        PlayerView playerView = this.playerView;
        int mode = PlayerView.G;
        if (playerView.e() && playerView.D) {
            ControllerHider controllerHider = playerView.l;
            if (controllerHider != null) {
                controllerHider.hide();
            }
        }
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        PlayerView playerView = this.playerView;
        View view = playerView.d;
        Handler handler = playerView.o;
        // Applies only on API level 34, with a SurfaceView, when F is set; the work is posted to
        // the view's handler instead of running inline.
        if (Build.VERSION.SDK_INT == 34 && (view instanceof SurfaceView) && playerView.F) {
            SurfaceSyncHelper surfaceSyncHelper = playerView.f;
            surfaceSyncHelper.getClass();
            SurfaceView surfaceView = (SurfaceView) view;
            LogConstants logConstants = new LogConstants(1, playerView);
            handler.post(new androidx.fragment.app.j(12, surfaceSyncHelper, surfaceView, logConstants));
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        PlayerView playerView = this.playerView;
        // Parameters equal to PlaybackParameters.d are ignored, as is any change while there is no
        // player or F0() returns 1.
        if (playbackParameters.equals(PlaybackParameters.DEFAULT)) {
            return;
        }
        Player player = playerView.s;
        if (player == null || ((ExoPlayer) player).getPlaybackState() == 1) {
            return;
        }
        playerView.k();
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
        PlayerView playerView = this.playerView;
        int mode = PlayerView.G;
        // l() always runs. If e() and D are true the controller is hidden and f(false) is skipped
        // even when there is no controller.
        playerView.l();
        if (playerView.e() && playerView.D) {
            ControllerHider controllerHider = playerView.l;
            if (controllerHider != null) {
                controllerHider.hide();
                return;
            }
            return;
        }
        playerView.f(false);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        PlayerView playerView = this.playerView;
        int mode = PlayerView.G;
        playerView.l();
        // Same as f, except n() also runs.
        playerView.n();
        if (playerView.e() && playerView.D) {
            ControllerHider controllerHider = playerView.l;
            if (controllerHider != null) {
                controllerHider.hide();
                return;
            }
            return;
        }
        playerView.f(false);
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        SubtitleView subtitleView = this.playerView.i;
        if (subtitleView != null) {
            subtitleView.setCues(cueGroup.cues);
        }
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        PlayerView playerView = this.playerView;
        Player player = playerView.s;
        player.getClass();
        BasePlayer playerBase = (BasePlayer) player;
        // Without command 17 the timeline is treated as empty, which clears the stored period uid.
        Timeline timeline = playerBase.isCommandAvailable(17) ? ((ExoPlayer) player).getCurrentTimeline() : Timeline.EMPTY;
        if (timeline.isEmpty()) {
            this.lastPeriodUid = null;
        } else {
            // With command 30 and non-empty tracks, the uid of the current period is stored, using
            // index 0 when the player's timeline is empty.
            if (playerBase.isCommandAvailable(30) && !((ExoPlayer) player).getCurrentTracks().isEmpty()) {
                ExoPlayerImpl exoPlayerImpl = (ExoPlayerImpl) player;
                exoPlayerImpl.verifyApplicationThread();
                int periodIndex;
                if (exoPlayerImpl.playbackInfo.timeline.isEmpty()) {
                    periodIndex = 0;
                } else {
                    PlaybackInfo playbackInfo = exoPlayerImpl.playbackInfo;
                    periodIndex = playbackInfo.timeline.getIndexOfPeriod(playbackInfo.periodId.periodUid);
                }
                this.lastPeriodUid = timeline.getPeriod(periodIndex, this.period, true).uid;
            } else {
                Object obj = this.lastPeriodUid;
                if (obj != null) {
                    int periodIndex = timeline.getIndexOfPeriod(obj);
                    // If the stored period still exists and y0() matches its c, nothing changes
                    // and o(false) is skipped; otherwise the uid is cleared.
                    if (periodIndex != -1 && ((ExoPlayer) player).getCurrentMediaItemIndex() == timeline.getPeriod(periodIndex, this.period, false).windowIndex) {
                        return;
                    } else {
                        this.lastPeriodUid = null;
                    }
                }
            }
        }
        playerView.o(false);
    }

    @Override
    public void onClick(View view) {
        PlayerView playerView = this.playerView;
        int mode = PlayerView.G;
        playerView.j();
    }

    @Override
    public void onRenderedFirstFrame() {
        PlayerView playerView = this.playerView;
        View view = playerView.c;
        if (view != null) {
            // 4 is View.INVISIBLE, so the view keeps its layout space. Nothing happens when c is
            // null.
            view.setVisibility(4);
            if (playerView.b()) {
                ImageView imageView = playerView.g;
                if (imageView != null) {
                    imageView.setVisibility(4);
                }
            } else {
                playerView.d();
            }
        }
    }
}

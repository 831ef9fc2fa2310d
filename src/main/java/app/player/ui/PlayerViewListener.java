/*
 * Relays player and view events to one PlayerView. Discontinuities and playback state changes
 * either hide the controller or call f(false), and cue groups go to the subtitle view. Track
 * changes decide whether o(false) runs by remembering the uid of the period last matched. Each
 * handler reads the view's fields at call time, so it acts on whatever player and child views the
 * view holds then.
 */
package app.player.ui;

import android.os.Build;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import engine.ExoPlayerImpl;
import engine.PlaybackInfo;

import media.PlaybackParameters;
import media.Period;
import media.Player;
import media.PositionInfo;
import media.ProgressSink;
import media.Timeline;
import media.Tracks;

import players.PlayerBase;

import surfacesync.SurfaceSyncHelper;

import text.CueGroup;

public final class PlayerViewListener implements ProgressSink, View.OnClickListener, ViewEventListener, ClearCommand {
    public final PlayerView playerView;
    /**
     * Uid of the period matched when o last ran. It is null when the timeline was empty or the
     * period could no longer be matched.
     */
    public Object lastPeriodUid;
    /**
     * A single Period reused for every timeline lookup in o, so each lookup overwrites its
     * contents.
     */
    public final Period period;

    public PlayerViewListener(PlayerView playerView) {
        this.playerView = playerView;
        this.period = new Period();
    }

    @Override
    public void B(int i, PositionInfo positionInfo, PositionInfo positionInfo2) {
        PlayerView playerView = this.playerView;
        int mode = PlayerView.G;
        // The controller is hidden only when e() and D both hold and l is set; otherwise this
        // event does nothing.
        if (playerView.e() && playerView.D) {
            ControllerHider controllerHider = playerView.l;
            if (controllerHider != null) {
                controllerHider.hide();
            }
        }
    }

    @Override
    public void C(int width, int height) {
        PlayerView playerView = this.playerView;
        View view = playerView.d;
        Handler handler = playerView.o;
        // Runs only on API level 34, with a SurfaceView in d and F set. getClass() throws
        // NullPointerException for a missing helper before any task is posted to o.
        if (Build.VERSION.SDK_INT == 34 && (view instanceof SurfaceView) && playerView.F) {
            SurfaceSyncHelper surfaceSyncHelper = playerView.f;
            surfaceSyncHelper.getClass();
            SurfaceView surfaceView = (SurfaceView) view;
            LogConstants logConstants = new LogConstants(1, playerView);
            handler.post(new androidx.fragment.app.j(12, surfaceSyncHelper, surfaceView, logConstants));
        }
    }

    @Override
    public void a(PlaybackParameters playbackParameters) {
        PlayerView playerView = this.playerView;
        // Parameters equal to PlaybackParameters.d, a missing player, or F0() returning 1 each
        // return without calling k().
        if (playbackParameters.equals(PlaybackParameters.d)) {
            return;
        }
        Player player = playerView.s;
        if (player == null || ((ExoPlayerImpl) player).F0() == 1) {
            return;
        }
        playerView.k();
    }

    @Override
    public void f(int playbackState, boolean playWhenReady) {
        PlayerView playerView = this.playerView;
        int mode = PlayerView.G;
        // l() runs on every call. The controller is then hidden under the same condition as in B,
        // and f(false) runs only when that condition fails.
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
    public void i(int playbackState) {
        PlayerView playerView = this.playerView;
        int mode = PlayerView.G;
        playerView.l();
        // Same flow as f, except that n() also runs before the controller check.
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
    public void m(CueGroup cueGroup) {
        SubtitleView subtitleView = this.playerView.i;
        if (subtitleView != null) {
            // Cues are dropped when the view has no subtitle view.
            subtitleView.setCues(cueGroup.a);
        }
    }

    @Override
    public void o(Tracks tracks) {
        PlayerView playerView = this.playerView;
        Player player = playerView.s;
        // getClass() throws NullPointerException at once if the view has no player.
        player.getClass();
        PlayerBase playerBase = (PlayerBase) player;
        // Without command 17 the empty Timeline.a is used, which clears the stored uid.
        Timeline timeline = playerBase.hasCommand(17) ? ((ExoPlayerImpl) player).B0() : Timeline.a;
        if (timeline.p()) {
            this.lastPeriodUid = null;
        } else {
            // With command 30 and non-empty tracks, the period index comes from r1: 0 for an empty
            // timeline, otherwise the index of r1.b.a in it. That period's uid is stored.
            if (playerBase.hasCommand(30) && !((ExoPlayerImpl) player).C0().a.isEmpty()) {
                ExoPlayerImpl exoPlayerImpl = (ExoPlayerImpl) player;
                exoPlayerImpl.d1();
                int periodIndex;
                if (exoPlayerImpl.r1.a.p()) {
                    periodIndex = 0;
                } else {
                    PlaybackInfo playbackInfo = exoPlayerImpl.r1;
                    periodIndex = playbackInfo.a.b(playbackInfo.b.a);
                }
                this.lastPeriodUid = timeline.f(periodIndex, this.period, true).b;
            } else {
                Object obj = this.lastPeriodUid;
                if (obj != null) {
                    int periodIndex = timeline.b(obj);
                    // The old uid is kept, and o(false) is skipped, only when the uid is still in
                    // the timeline and y0() equals that period's c.
                    if (periodIndex != -1 && ((ExoPlayerImpl) player).y0() == timeline.f(periodIndex, this.period, false).c) {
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
    public void t() {
        PlayerView playerView = this.playerView;
        View view = playerView.c;
        if (view != null) {
            // Visibility 4 is View.INVISIBLE, so the views keep their layout space. g is also
            // hidden when b() holds; otherwise d() runs.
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

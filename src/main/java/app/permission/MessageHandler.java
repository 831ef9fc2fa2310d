package app.permission;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;

import adapter.AnimatorCallbackAdapter;

import app.dialog.ViewAnimListener;
import app.friend.binding.CameraBinding;
import app.map.marker.CaptureListener;
import app.map.marker.IdleState;
import app.map.marker.PressedState;
import app.publish.actions.ResultHandler;
import app.util.CommonUtils;
import app.utils.ImageSurfaceWrapper;

import fun.calrovel.app.ui.perm.LocationPermissionFragment;
import fun.calrovel.app.ui.publish.CaptureFragment;
import fun.calrovel.app.ui.widget.CaptureView;

import i3.m_2;
import i3.n_2;
import i3.o_2;

import il.h_2;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

import sl.a0_2;
import sl.k0_2;

import app.core2.u_2;

import y0.g0_2;
import y0.r_2;
import y0.w_2;
import y0.x_2;
import y0.z_2;

/**
 * The message handling depends on mode. Mode 0 shows text on the permission screen, mode 1 flushes
 * parsers, and any other mode starts a capture from a CaptureView.
 */
public final class MessageHandler implements Handler.Callback {
    public final int mode;
    public final Object target;

    public MessageHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message is reported as handled, including ones that are ignored.
        boolean returnValue = true;
        switch (mode){
            case 0:
                ImageSurfaceWrapper imageSurfaceWrapper;
                LocationPermissionFragment permissionFragment = (LocationPermissionFragment) target;
                h_2.e(msg, "it");
                // Only what 32768 is acted on. Other codes are consumed silently.
                if (msg.what == 32768) {
                    imageSurfaceWrapper = permissionFragment.binding2;
                    // Nothing is shown while binding2 is null.
                    if (imageSurfaceWrapper !=null){
                        Window window = CommonUtils.getWindowOf(permissionFragment);
                        h_2.b(window);
                        // j get text id
                        String string = permissionFragment.j(msg.arg1);
                        h_2.d(string, "getString(...)");
                        imageSurfaceWrapper.showText(window, string);
                    }
                }
                break;
            case 1:
                o_2 info = (o_2) target;
                // Iterating a CopyOnWriteArraySet uses a snapshot, so parsers added or removed
                // during the loop do not disturb it.
                for (n_2 parser:(CopyOnWriteArraySet<n_2>)info.d) {
                    m_2 callback = info.c;
                    // Parsers with d set are skipped. A parser with c set gets a fresh buffer and
                    // is reset before the callback, so data arriving during the callback starts a
                    // new batch.
                    if (!parser.d){
                        if (parser.c){
                            f3.o_2 pois = parser.b.e();
                            parser.b = new f3.n_2();
                            parser.c = false;
                            callback.b(parser.a, pois);
                        }
                    }
                    // Stops early when another message 1 is already queued, since that message
                    // runs this loop again.
                    if (info.b.a.hasMessages(1)){
                        break;
                    }
                }
                break;
            default:
                int STATE_IDLE = CaptureView.STATE_IDLE;
                CaptureView view = (CaptureView) target;
                h_2.e(msg, "it");
                // Only an idle view starts a capture. A press in any other state is ignored.
                if (h_2.a(view.state, IdleState.INSTANCE)){
                    CaptureListener capture = view.captureListener;
                    if (capture != null){
                        hc.LogSink logSink = (hc.LogSink) capture;
                        Context context = ((CaptureFragment) logSink.c).e();
                        // With no context, neither recording nor control changes happen, but the
                        // view still becomes pressed.
                        if (context != null) {
                            g0_2 preview = ((CaptureFragment) logSink.c).preview;
                            // With no preview only the controls change, and no recording starts.
                            if (null != preview) {
                                // J() must return a y0.x_2, or this cast throws.
                                x_2 baseOverlayItem = (x_2) preview.J();
                                CaptureFragment fragment = (CaptureFragment) logSink.c;
                                // Uses external cache when available and falls back to internal
                                // cache.
                                File videoFile = context.getExternalCacheDir();
                                if (videoFile == null) {
                                    videoFile = context.getCacheDir();
                                }
                                videoFile = new File(videoFile, "capture.mp4");
                                // Every capture reuses the same capture.mp4, and an existing file
                                // is passed to el.i.F first.
                                if (videoFile.exists()) {
                                    el.i.F(videoFile);
                                }
                                // deleteOnExit removes the file only on a normal JVM exit.
                                videoFile.deleteOnExit();
                                Executor executor = a0_2.e(k0_2.a);
                                y0.n_2 recordOutput = new y0.n_2(new y0.d_2(0L, 0L, videoFile));
                                Context applicationContext = u_2.m(context);
                                h_2.d(applicationContext, "getApplicationContext(...)");
                                ResultHandler resultHandler = new ResultHandler(context, 0, fragment);

                                y0.i recording = null;
                                IOException error = null;
                                long id = 0L;
                                int status = 0;
                                // Id allocation, the state check and setting the pending recording
                                // stay atomic against other starts on the same recorder.
                                synchronized (baseOverlayItem.g) {
                                    // Every attempt takes a new id, even one that later fails. For
                                    // example, p of 4 gives id 5.
                                    id = baseOverlayItem.p + 1;
                                    baseOverlayItem.p = id;
                                    // Ordinals 1 and 2 put the existing o into recording, and 4
                                    // and 5 put n, which makes the start throw below.
                                    switch (baseOverlayItem.k.ordinal()){
                                        case 0:
                                        case 3:
                                        case 6:
                                        case 7:
                                        case 8:
                                            w_2 value = baseOverlayItem.k;
                                            w_2 value2 = w_2.IDLING;
                                            // In IDLING, both n and o are expected to be null.
                                            if (value == value2) {
                                                wa.a_2.w("Expected recorder to be idle but a recording is either pending or in progress.", (baseOverlayItem.n == null && baseOverlayItem.o == null));
                                            }
                                            // status stays 5 only if building the pending
                                            // recording throws IOException. Success resets it to
                                            // 0.
                                            status = 5;
                                            try {
                                                // lets the IOException handler below stay reachable
                                                if (false) {
                                                    throw (IOException) null;
                                                }
                                                y0.i pending = new y0.i(recordOutput, executor, resultHandler, id);
                                                pending.e.set(false);
                                                pending.u(applicationContext);
                                                baseOverlayItem.o = pending;
                                                w_2 state = baseOverlayItem.k;
                                                // From IDLING, a start task with argument 0 is
                                                // posted on d, and from ERROR one with argument 1.
                                                // Other accepted states only switch to
                                                // PENDING_RECORDING.
                                                if (state == value2) {
                                                    baseOverlayItem.B(w_2.PENDING_RECORDING);
                                                    baseOverlayItem.d.execute(new r_2(baseOverlayItem, 0));
                                                } else if (state == w_2.ERROR) {
                                                    baseOverlayItem.B(w_2.PENDING_RECORDING);
                                                    baseOverlayItem.d.execute(new r_2(baseOverlayItem, 1));
                                                } else {
                                                    baseOverlayItem.B(w_2.PENDING_RECORDING);
                                                }
                                                status = 0;
                                                error = null;
                                                recording = null;
                                            } catch (IOException e) {
                                                error = e;
                                                recording = null;
                                            }
                                            break;
                                        case 1:
                                        case 2:
                                            recording = baseOverlayItem.o;
                                            recording.getClass();
                                            break;
                                        case 4:
                                        case 5:
                                            recording = baseOverlayItem.n;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // A pending or active recording makes this press throw instead of
                                // starting a second recording.
                                if (recording != null) {
                                    throw new IllegalStateException("A recording is already in progress. Previous recordings must be stopped before a new recording can be started.");
                                }
                                z_2 newRecording;
                                // On failure a recording is still created and stored, flagged
                                // true, after baseOverlayItem.j receives the status and the error.
                                if (status != 0) {
                                    o9.b_2.l("Recorder", "Recording was started when the Recorder had encountered error " + error);
                                    y0.i failedRecord = new y0.i(recordOutput, executor, resultHandler, id);
                                    failedRecord.e.set(false);
                                    baseOverlayItem.j(failedRecord, status, error);
                                    newRecording = new z_2(baseOverlayItem, id, recordOutput, true);
                                } else {
                                    newRecording = new z_2(baseOverlayItem, id, recordOutput, false);
                                }
                                fragment.videoCapture = newRecording;
                            }
                            ((CameraBinding) logSink.b).labelOne.setVisibility(View.GONE);
                            ((CameraBinding) logSink.b).group.setVisibility(View.VISIBLE);
                            ((CameraBinding) logSink.b).iconTwo.setVisibility(View.GONE);
                            ((CameraBinding) logSink.b).iconOne.setVisibility(View.GONE);
                            ((CameraBinding) logSink.b).iconThree.setVisibility(View.GONE);
                            ((CameraBinding) logSink.b).button.setVisibility(View.INVISIBLE);
                            ((CameraBinding) logSink.b).button.setClickable(false);
                        }
                    }
                    // Runs even when recording was skipped, so the view always leaves the idle
                    // state here.
                    view.state = PressedState.INSTANCE;
                    view.invalidate();
                    // Linear from 0 to 360 over 15000 ms, so 7.5 s in the value is 180.
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 360.0F);
                    valueAnimator.setDuration(15000L);
                    valueAnimator.addUpdateListener(new ViewAnimListener(5, view));
                    valueAnimator.addListener(new AnimatorCallbackAdapter(3, view));
                    valueAnimator.setInterpolator(new LinearInterpolator());
                    valueAnimator.start();
                    // Stored on the view, replacing any earlier reference.
                    view.animator = valueAnimator;
                }
                break;
        }
        return returnValue;
    }
}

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

import androidx.camera.core.Logger;
import androidx.camera.core.impl.utils.ContextUtil;
import androidx.camera.video.AutoValue_FileOutputOptions_FileOutputOptionsInternal;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.core.util.Preconditions;
import androidx.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

import kotlin.io.FilesKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

import y0.r_2;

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
            case 1:
                ListenerSet info = (ListenerSet) target;
                // Iterating a CopyOnWriteArraySet uses a snapshot, so parsers added or removed
                // during the loop do not disturb it.
                for (ListenerSet.ListenerHolder parser:(CopyOnWriteArraySet<ListenerSet.ListenerHolder>)info.listeners) {
                    ListenerSet.IterationFinishedEvent callback = info.iterationFinishedEvent;
                    // Parsers with d set are skipped. A parser with c set gets a fresh buffer and
                    // is reset before the callback, so data arriving during the callback starts a
                    // new batch.
                    if (!parser.released){
                        if (parser.needsIterationFinishedEvent){
                            FlagSet pois = parser.flagsBuilder.build();
                            parser.flagsBuilder = new FlagSet.Builder();
                            parser.needsIterationFinishedEvent = false;
                            callback.invoke(parser.listener, pois);
                        }
                    }
                    // Stops early when another message 1 is already queued, since that message
                    // runs this loop again.
                    if (info.handler.hasMessages(1)){
                        break;
                    }
                }
                break;
            default:
                int STATE_IDLE = CaptureView.STATE_IDLE;
                CaptureView view = (CaptureView) target;
                Intrinsics.checkNotNullParameter(msg, "it");
                // Only an idle view starts a capture. A press in any other state is ignored.
                if (Intrinsics.areEqual(view.state, IdleState.INSTANCE)){
                    CaptureListener capture = view.captureListener;
                    if (capture != null){
                        hc.LogSink logSink = (hc.LogSink) capture;
                        Context context = ((CaptureFragment) logSink.c).getContext();
                        // With no context, neither recording nor control changes happen, but the
                        // view still becomes pressed.
                        if (context != null) {
                            VideoCapture preview = ((CaptureFragment) logSink.c).preview;
                            // With no preview only the controls change, and no recording starts.
                            if (null != preview) {
                                // J() must return a y0.x_2, or this cast throws.
                                Recorder baseOverlayItem = (Recorder) preview.getOutput();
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
                                    FilesKt.deleteRecursively(videoFile);
                                }
                                // deleteOnExit removes the file only on a normal JVM exit.
                                videoFile.deleteOnExit();
                                Executor executor = ExecutorsKt.asExecutor(Dispatchers.getDefault());
                                FileOutputOptions recordOutput = new FileOutputOptions(new AutoValue_FileOutputOptions_FileOutputOptionsInternal(0L, 0L, videoFile));
                                Context applicationContext = ContextUtil.getApplicationContext(context);
                                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                                ResultHandler resultHandler = new ResultHandler(context, 0, fragment);

                                Recorder.RecordingRecord recording = null;
                                IOException error = null;
                                long id = 0L;
                                int status = 0;
                                // Id allocation, the state check and setting the pending recording
                                // stay atomic against other starts on the same recorder.
                                synchronized (baseOverlayItem.mLock) {
                                    // Every attempt takes a new id, even one that later fails. For
                                    // example, p of 4 gives id 5.
                                    id = baseOverlayItem.mLastGeneratedRecordingId + 1;
                                    baseOverlayItem.mLastGeneratedRecordingId = id;
                                    // Ordinals 1 and 2 put the existing o into recording, and 4
                                    // and 5 put n, which makes the start throw below.
                                    switch (baseOverlayItem.mState.ordinal()){
                                        case 0:
                                        case 3:
                                        case 6:
                                        case 7:
                                        case 8:
                                            Recorder.State value = baseOverlayItem.mState;
                                            Recorder.State value2 = Recorder.State.IDLING;
                                            // In IDLING, both n and o are expected to be null.
                                            if (value == value2) {
                                                Preconditions.checkState((baseOverlayItem.mActiveRecordingRecord == null && baseOverlayItem.mPendingRecordingRecord == null), "Expected recorder to be idle but a recording is either pending or in progress.");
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
                                                Recorder.RecordingRecord pending = new Recorder.RecordingRecord(recordOutput, executor, resultHandler, id);
                                                pending.mInitialized.set(false);
                                                pending.initializeRecording(applicationContext);
                                                baseOverlayItem.mPendingRecordingRecord = pending;
                                                Recorder.State state = baseOverlayItem.mState;
                                                // From IDLING, a start task with argument 0 is
                                                // posted on d, and from ERROR one with argument 1.
                                                // Other accepted states only switch to
                                                // PENDING_RECORDING.
                                                if (state == value2) {
                                                    baseOverlayItem.setState(Recorder.State.PENDING_RECORDING);
                                                    baseOverlayItem.mSequentialExecutor.execute(new r_2(baseOverlayItem, 0));
                                                } else if (state == Recorder.State.ERROR) {
                                                    baseOverlayItem.setState(Recorder.State.PENDING_RECORDING);
                                                    baseOverlayItem.mSequentialExecutor.execute(new r_2(baseOverlayItem, 1));
                                                } else {
                                                    baseOverlayItem.setState(Recorder.State.PENDING_RECORDING);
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
                                            recording = baseOverlayItem.mPendingRecordingRecord;
                                            recording.getClass();
                                            break;
                                        case 4:
                                        case 5:
                                            recording = baseOverlayItem.mActiveRecordingRecord;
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
                                Recording newRecording;
                                // On failure a recording is still created and stored, flagged
                                // true, after baseOverlayItem.j receives the status and the error.
                                if (status != 0) {
                                    Logger.e("Recorder", "Recording was started when the Recorder had encountered error " + error);
                                    Recorder.RecordingRecord failedRecord = new Recorder.RecordingRecord(recordOutput, executor, resultHandler, id);
                                    failedRecord.mInitialized.set(false);
                                    baseOverlayItem.finalizePendingRecording(failedRecord, status, error);
                                    newRecording = new Recording(baseOverlayItem, id, recordOutput, true);
                                } else {
                                    newRecording = new Recording(baseOverlayItem, id, recordOutput, false);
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

package app.permission;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;

import adapter.AnimatorCallbackAdapter;

import androidx.camera.core.impl.utils.ContextUtil;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.Recorder;
import androidx.camera.video.VideoCapture;

import app.dialog.WidgetAnimListener;
import app.friend.binding.CameraBinding;
import app.map.marker.IdleState;
import app.map.marker.PressedState;
import app.publish.actions.ResultHandler;

import fun.calrovel.app.ui.publish.CaptureFragment;
import fun.calrovel.app.ui.widget.CaptureView;

import java.io.File;
import java.util.concurrent.Executor;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

import logging.LogSink;

import uikit.CaptureListener;

/**
 * The record button's long press (the default mode of MessageHandler, moved to a class of its
 * own): CaptureView posts message 1 when a press has lasted a long press; an idle button starts a
 * video recording into capture.mp4, hides the other controls and sweeps its ring over 15 s.
 * Constructor as MessageHandler's, so the caller only changes the class name.
 */
public final class RecordStartHandler implements Handler.Callback {
    public final int mode;
    public final Object target;

    public RecordStartHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int STATE_IDLE = CaptureView.STATE_IDLE;
        CaptureView view = (CaptureView) target;
        Intrinsics.checkNotNullParameter(msg, "it");
        // Only an idle view starts a capture. A press in any other state is ignored.
        if (Intrinsics.areEqual(view.state, IdleState.INSTANCE)){
            CaptureListener capture = view.captureListener;
            if (capture != null){
                LogSink logSink = (LogSink) capture;
                Context context = ((CaptureFragment) logSink.second).getContext();
                // With no context, neither recording nor control changes happen, but the
                // view still becomes pressed.
                if (context != null) {
                    VideoCapture preview = ((CaptureFragment) logSink.second).videoCapture;
                    // With no preview only the controls change, and no recording starts.
                    if (null != preview) {
                        Recorder baseOverlayItem = (Recorder) preview.getOutput();
                        CaptureFragment fragment = (CaptureFragment) logSink.second;
                        // Uses external cache when available and falls back to internal
                        // cache.
                        File videoFile = context.getExternalCacheDir();
                        if (videoFile == null) {
                            videoFile = context.getCacheDir();
                        }
                        videoFile = new File(videoFile, "capture.mp4");
                        // Every capture reuses the same capture.mp4; an existing one is deleted first.
                        if (videoFile.exists()) {
                            FilesKt.deleteRecursively(videoFile);
                        }
                        // deleteOnExit removes the file only on a normal JVM exit.
                        videoFile.deleteOnExit();
                        Executor executor = ExecutorsKt.asExecutor(Dispatchers.getDefault());
                        FileOutputOptions recordOutput = new FileOutputOptions.Builder(videoFile).build();
                        Context applicationContext = ContextUtil.getApplicationContext(context);
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        ResultHandler resultHandler = new ResultHandler(context, 0, fragment);

                        // A recording already pending or in progress makes the recorder throw
                        // instead of starting a second one.
                        fragment.recording = baseOverlayItem.prepareRecording(applicationContext, recordOutput).start(executor, resultHandler);
                    }
                    ((CameraBinding) logSink.first).labelOne.setVisibility(View.GONE);
                    ((CameraBinding) logSink.first).group.setVisibility(View.VISIBLE);
                    ((CameraBinding) logSink.first).iconTwo.setVisibility(View.GONE);
                    ((CameraBinding) logSink.first).iconOne.setVisibility(View.GONE);
                    ((CameraBinding) logSink.first).iconThree.setVisibility(View.GONE);
                    ((CameraBinding) logSink.first).button.setVisibility(View.INVISIBLE);
                    ((CameraBinding) logSink.first).button.setClickable(false);
                }
            }
            // Runs even when recording was skipped, so the view always leaves the idle
            // state here.
            view.state = PressedState.INSTANCE;
            view.invalidate();
            // Linear from 0 to 360 over 15000 ms, so 7.5 s in the value is 180.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 360.0F);
            valueAnimator.setDuration(15000L);
            valueAnimator.addUpdateListener(new WidgetAnimListener(5, view));
            valueAnimator.addListener(new AnimatorCallbackAdapter(3, view));
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.start();
            // Stored on the view, replacing any earlier reference.
            view.animator = valueAnimator;
        }
        return true;
    }
}

/*
 * Serves as one Consumer for several camera callbacks, choosing the behavior by caseIndex and
 * casting receiver and argument to the types that case needs. Case 0 handles video recording
 * events: on a successful finalize it reads the video's size and rotation, derives a "W:H" ratio
 * and hands the file to CaptureFragment. Cases 1 to 3 release surfaces, with 2 and 3 detaching a
 * SurfaceOutput from a CameraX surface processor and its GL renderer through reflective access to
 * their private fields. The default case records the first audio error on a Recorder, and all
 * throwables leave accept unchanged through rethrow.
 */
package app.publish.actions;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import androidx.camera.video.OutputResults;
import androidx.camera.video.VideoRecordEvent;
import androidx.core.util.Consumer;

import app.executor.LogConfig;
import app.core.LogLevel;
import app.core.ToastUtil;

import fun.calrovel.app.ui.publish.CaptureFragment;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.camera.video.Recorder;
import androidx.camera.video.internal.encoder.EncodeException;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.OpenGlRenderer;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.camera.core.processing.util.GLUtils;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import adapter.LibraryAccess;
import adapter.LibraryCalls;

import java.util.Map;

public final class ResultHandler implements Consumer {
    /**
     * 0 is a recording event, 1 releases a surface and texture, 2 and 3 detach an output from a
     * single or dual surface processor, and any other value is an audio error.
     */
    public final int caseIndex;
    /**
     * Its type depends on caseIndex: Context, Surface, DefaultSurfaceProcessor,
     * DualSurfaceProcessor or Recorder.
     */
    public final Object receiver;
    /**
     * Its type depends on caseIndex: CaptureFragment, SurfaceTexture, SurfaceOutput, or a future
     * completer.
     */
    public final Object argument;

    public ResultHandler(Object receiver, int caseIndex, Object argument) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void accept(Object event) {
        try {
            switch (this.caseIndex) {
                case 0: {
                    VideoRecordEvent recordEvent = (VideoRecordEvent) event;
                    Context context = (Context) (this.receiver);
                    CaptureFragment fragment = (CaptureFragment) (this.argument);
                    // Events other than Start and Finalize are ignored.
                    if (recordEvent instanceof VideoRecordEvent.Start) {
                        // Logs only when the configured level does not rank below Debug in
                        // LogLevel's order.
                        if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
                            Log.d("FLog.Capture", "recording Start");
                        }
                    } else if (recordEvent instanceof VideoRecordEvent.Finalize) {
                        VideoRecordEvent.Finalize fin = (VideoRecordEvent.Finalize) recordEvent;
                        int code = fin.getError();
                        OutputResults output = fin.getOutputResults();
                        Throwable err = fin.getCause();

                        // A nonzero error code means the recording failed; the user gets a toast
                        // and nothing is submitted.
                        if (code != 0) {
                            if (LogLevel.Error.compareTo(LogConfig.level) >= 0) {
                                Log.e("FLog.Capture", "recording error " + code + " " + err, err);
                            }
                            ToastUtil.showToast("录制出错");
                        } else {
                            // Nanoseconds to milliseconds; for example, 2_500_000_000 ns gives
                            // 2500 ms. The value is used only for logging.
                            long durationMs = fin.getRecordingStats().getRecordedDurationNanos() / 1_000_000;
                            if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
                                Log.d("FLog.Capture", "recording Finalize " + output.getOutputUri() + " " + durationMs);
                            }

                            Uri videoUri = output.getOutputUri();
                            String ratioString;
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();

                            // 核心加载 1.加载视频及特征
                            retriever.setDataSource(context, videoUri);

                            // 获取宽、高、旋转信息
                            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

                            // Both dimensions must be present and non-empty; otherwise the ratio
                            // falls back to "1:1".
                            if (width != null && !width.isEmpty() && height != null && !height.isEmpty()) {
                                // 如果视频存在旋转（常见于竖屏拍摄），则需要交换宽高
                                if ("90".equals(rotation) || "270".equals(rotation)) {
                                    // For example, a 1920 x 1080 stream with rotation "90" yields
                                    // "1080:1920".
                                    ratioString = (height + ":" + width);
                                } else {
                                    ratioString = (width + ":" + height);
                                }
                            } else {
                                ratioString = "1:1";
                            }

                            // The front-camera flag is reset before submitting, and true marks the
                            // capture as video.
                            fragment.isFrontCamera = false;
                            fragment.submitCapture(videoUri, ratioString, true);

                            // The retriever is released only on this success path, after the
                            // submit call returns.
                            retriever.release();
                        }
                    }
                    break;
                }
                case 1: {
                    SurfaceTexture texture = (SurfaceTexture) (argument);
                    Surface surface = (Surface) (receiver);
                    // The Surface is released before the SurfaceTexture it was created from.
                    surface.release();
                    texture.release();
                    break;
                }
                case 2: {
                    DefaultSurfaceProcessor processor = (DefaultSurfaceProcessor) (this.receiver);
                    SurfaceOutput output = (SurfaceOutput) (this.argument);
                    // The output is closed before its surface is looked up, whether or not a
                    // surface was mapped to it.
                    output.close();
                    // Removing the entry means a repeat call for the same output finds nothing and
                    // skips the renderer work.
                    Surface surface = (Surface) ((Map) LibraryAccess.field(processor, DefaultSurfaceProcessor.class, "mOutputSurfaces")).remove(output);
                    if (surface != null) {
                        OpenGlRenderer renderer = (OpenGlRenderer) LibraryAccess.field(processor, DefaultSurfaceProcessor.class, "mGlRenderer");
                        // Throws unless the renderer is initialized and this code runs on the
                        // renderer's GL thread, before the surface is removed from it.
                        GLUtils.checkInitializedOrThrow((AtomicBoolean) LibraryAccess.field(renderer, OpenGlRenderer.class, "mInitialized"), true);
                        GLUtils.checkGlThreadOrThrow((Thread) LibraryAccess.field(renderer, OpenGlRenderer.class, "mGlThread"));
                        LibraryCalls.callWith(renderer, OpenGlRenderer.class, "removeOutputSurfaceInternal", new Class<?>[] {Surface.class, boolean.class}, surface, true);
                    }
                    break;
                }
                case 3: {
                    DualSurfaceProcessor processor = (DualSurfaceProcessor) (receiver);
                    SurfaceOutput output = (SurfaceOutput) (argument);
                    output.close();
                    // Same detach steps as case 2, applied to the dual processor's own map and
                    // renderer.
                    Surface surface = (Surface) ((Map) LibraryAccess.field(processor, DualSurfaceProcessor.class, "mOutputSurfaces")).remove(output);
                    if (surface != null) {
                        OpenGlRenderer renderer = (OpenGlRenderer) LibraryAccess.field(processor, DualSurfaceProcessor.class, "mGlRenderer");
                        GLUtils.checkInitializedOrThrow((AtomicBoolean) LibraryAccess.field(renderer, OpenGlRenderer.class, "mInitialized"), true);
                        GLUtils.checkGlThreadOrThrow((Thread) LibraryAccess.field(renderer, OpenGlRenderer.class, "mGlThread"));
                        LibraryCalls.callWith(renderer, OpenGlRenderer.class, "removeOutputSurfaceInternal", new Class<?>[] {Surface.class, boolean.class}, surface, true);
                    }
                    break;
                }
                default: {
                    CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) (argument);
                    Recorder owner = (Recorder) (receiver);
                    Throwable t = (Throwable) event;
                    // Only the first audio error is recorded; once a cause is stored, later errors
                    // leave the state, status and completer untouched.
                    if (LibraryAccess.field(owner, Recorder.class, "mAudioErrorCause") == null) {
                        if (t instanceof EncodeException) {
                            // Encoder failures and all other throwables map to two different
                            // audio-state constants.
                            LibraryCalls.callWith(owner, Recorder.class, "setAudioState", new Class<?>[] {audioState()}, audioState().getEnumConstants()[4]); // ERROR_ENCODER
                        } else {
                            LibraryCalls.callWith(owner, Recorder.class, "setAudioState", new Class<?>[] {audioState()}, audioState().getEnumConstants()[5]); // ERROR_SOURCE
                        }
                        LibraryAccess.set(owner, Recorder.class, "mAudioErrorCause", t);
                        // The state and cause are stored before the status update, so the update
                        // sees the error; the completer is then completed with null.
                        LibraryCalls.callWith(owner, Recorder.class, "updateInProgressStatusEvent", new Class<?>[] {boolean.class}, true);
                        completer.set(null);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any throwable from the cases above, including checked exceptions from reflection,
            // leaves accept as the same object, not wrapped.
            throw rethrow(thrown);
        }
    }

    // Recorder's (package-private) AudioState enum, whose constants setAudioState takes.
    private static Class<?> audioState() throws ClassNotFoundException {
        return Class.forName("androidx.camera.video.Recorder$AudioState");
    }

    // Passes checked exceptions (e.g. from MediaMetadataRetriever.release()) through unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original object is thrown as is; the RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}

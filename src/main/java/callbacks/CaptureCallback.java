package callbacks;

import android.util.Log;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.lifecycle.LifecycleOwnerKt;

import app.core.LogLevel;
import app.core.ToastUtil;
import app.executor.LogConfig;
import app.task.PublishActions;

import fun.calrovel.app.ui.publish.CaptureFragment;

import java.io.File;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * In-memory callbacks of ImageCapture.takePicture, selected by kind. Kind 6: the capture screen's
 * photo; the picture is written to outputFile on the IO dispatcher by SuspendActionLambda kind 14,
 * which then hands the file on to the fragment. The camera copies read fragment and outputFile.
 */
public final class CaptureCallback extends ImageCapture.OnImageCapturedCallback {
    public final int kind;
    public final Object fragment;
    public final Object outputFile;

    public CaptureCallback(Object fragment, int kind, Object outputFile) {
        this.kind = kind;
        this.fragment = fragment;
        this.outputFile = outputFile;
    }

    @Override
    public void onCaptureSuccess(ImageProxy image) {
        CaptureFragment captureFragment = (CaptureFragment) this.fragment;
        File imageFile = (File) this.outputFile;
        // The image is closed by the save step, on every path.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(captureFragment), Dispatchers.getIO(),
                CoroutineStart.DEFAULT, new PublishActions(image, imageFile, captureFragment, null, 14));
    }

    @Override
    public void onError(ImageCaptureException exception) {
        if (LogLevel.Error.compareTo(LogConfig.level) >= 0) {
            Log.e("FLog.Capture", "takePicture error " + exception.getImageCaptureError(), exception);
        }
        ToastUtil.showToast("\u62cd\u7167\u51fa\u9519");
    }
}

package app.location;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.camera.core.ImageProxy;
import camera.RefHolder;
import camera.Pipeline;
import camera.CaptureWorker;
import app.device2.DeviceHelper;
import app.camera.capture.CaptureRequest2;
import app.camera.capture.q_2;
import ref.Ref;

/**
 * The camera kinds of the merged DispatchTask (copies of CameraX internals): completing the
 * pending open request (0), draining the analysis worker (7), updating the pipeline (8) and
 * marking a capture as taken (16). Kinds keep their numbers.
 */
public final class CameraDispatchTask implements Runnable {
    public final int variant;
    public final Object target;

    public CameraDispatchTask(int variant, Object obj) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                // Completes the pending request with null and clears it, so a later failure or
                // completion cannot reach the same completer twice.
                LocationHub locationHub = (LocationHub) this.target;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) locationHub.pendingCompleter;
                if (completer != null) {
                    completer.set(null);
                    locationHub.pendingCompleter = null;
                }
                return;
            case 7:
                CaptureWorker captureWorker = (CaptureWorker) this.target;
                synchronized (captureWorker.lock) {
                    // The image is taken and the field nulled while holding the lock, so the same
                    // image is never analyzed twice. analyze also runs under the lock.
                    captureWorker.pendingTask = null;
                    ImageProxy imageProxy = captureWorker.pendingImage;
                    if (imageProxy != null) {
                        captureWorker.pendingImage = null;
                        captureWorker.analyze(imageProxy);
                        return;
                    }
                    return;
                }
            case 8:
                ((Pipeline) this.target).update();
                return;
            case 16:
                CaptureRequest2 captureRequest2 = (CaptureRequest2) ((Ref) ((RefHolder) this.target).ref).value;
                if (captureRequest2 != null) {
                    q_2 captureSession = captureRequest2.state;
                    // Checked before reading the capture state. imageCaptured is set only once,
                    // and never after completion.
                    DeviceHelper.checkThread();
                    if (!captureSession.completed && !captureSession.imageCaptured) {
                        captureSession.imageCaptured = true;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

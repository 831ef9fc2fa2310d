package app.camera.capture;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import callbacks.CaptureCallback;

import java.util.concurrent.Executor;

/**
 * One takePicture call as the capture copies see it (CameraX's TakePictureRequest, under the name
 * the copies use): the app executor the results go to, the in-memory callback, the crop rect and
 * sensor-to-buffer transform, the two output sizes, and whether a JPEG and a RAW image are taken
 * together (shared), in which case the request is only done once both formats were processed.
 */
public final class f_2 {
    /** Executor the callback runs on. */
    public final Executor c;
    /** In-memory callback; null when the picture goes to disk. */
    public final CaptureCallback d;
    public final Rect e;
    public final Matrix f;
    public final int g;
    public final int h;
    /** Simultaneous capture of two formats. */
    public final boolean j;
    private boolean firstFormatDone;
    private boolean secondFormatDone;

    public f_2(Executor executor, CaptureCallback callback, Rect cropRect, Matrix sensorToBuffer,
               int height, int width, boolean shared) {
        this.c = executor;
        this.d = callback;
        this.e = cropRect;
        this.f = sensorToBuffer;
        this.g = height;
        this.h = width;
        this.j = shared;
    }

    /** Marks one format of a shared capture as processed; second == true for the RAW one. */
    public final void markProcessed(boolean second) {
        if (second) {
            this.secondFormatDone = true;
        } else {
            this.firstFormatDone = true;
        }
    }

    /** True once every format of a shared capture has been processed. */
    public final boolean a() {
        return this.firstFormatDone && this.secondFormatDone;
    }

    /** Hands a postview bitmap to the callback. */
    public final void deliverPostview(Bitmap bitmap) {
        if (this.d != null) {
            this.d.onPostviewBitmapAvailable(bitmap);
        }
    }
}

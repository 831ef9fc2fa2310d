package app.camera.capture;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * One capture's processing request as the capture copies see it (CameraX's ProcessingRequest, under
 * the name the copies use): the crop rect (c), the rotation in degrees the output should have (d)
 * and the sensor-to-buffer transform (f).
 */
public final class o_2 {
    public final Rect c;
    public final int d;
    public final Matrix f;

    public o_2(Rect cropRect, int rotationDegrees, Matrix sensorToBufferTransform) {
        this.c = cropRect;
        this.d = rotationDegrees;
        this.f = sensorToBufferTransform;
    }
}

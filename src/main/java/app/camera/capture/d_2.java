package app.camera.capture;

import androidx.camera.core.ImageProxy;

/**
 * A captured image with the request it answers, as the processing steps receive it (CameraX's
 * ProcessingNode.InputPacket, under the name the copies use).
 */
public final class d_2 {
    public final o_2 a;
    public final ImageProxy b;

    public d_2(o_2 request, ImageProxy imageProxy) {
        this.a = request;
        this.b = imageProxy;
    }
}

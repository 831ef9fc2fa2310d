package app.camera.capture;

import android.graphics.Bitmap;

/** Runs on the request's executor: hands the postview bitmap to the request's callback. */
public final class t_2 implements Runnable {
    public final f_2 request;
    public final Bitmap bitmap;

    public t_2(f_2 request, Bitmap bitmap) {
        this.request = request;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        this.request.deliverPostview(this.bitmap);
    }
}

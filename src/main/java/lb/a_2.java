package lb;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.impl.utils.futures.FutureCallback;

/**
 * Two values a and b. Made with a surface and its texture, it is the callback of the surface's
 * termination future: once the surface is no longer in use, both are released (the surface
 * first). Made empty, it is a plain pair (app.stats.DefaultConfigHolder's default).
 */
public final class a_2 implements FutureCallback<Object> {
    public Object a;
    public Object b;

    public a_2() {
    }

    public a_2(Surface surface, SurfaceTexture surfaceTexture) {
        this.a = surface;
        this.b = surfaceTexture;
    }

    @Override
    public void onSuccess(Object result) {
        ((Surface) this.a).release();
        ((SurfaceTexture) this.b).release();
    }

    @Override
    public void onFailure(Throwable t) {
        throw new IllegalStateException("Future should never fail. Did it get completed by GC?", t);
    }
}

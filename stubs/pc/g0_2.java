package pc;

import android.opengl.GLSurfaceView;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;

/**
 * Stand-in, under the tree's name, for the Baidu map SDK's GL map view as its EGL helper reads it
 * (not served): the view (weakly, a), its config chooser (g), context factory (h) and window
 * surface factory (i).
 */
public class g0_2 {
    public final WeakReference<SurfaceView> a;
    public c0_2 g;
    public GLSurfaceView.EGLContextFactory h;
    public nd.b_2 i;

    public g0_2(SurfaceView view) {
        this.a = new WeakReference<>(view);
    }
}

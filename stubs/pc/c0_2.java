package pc;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Stand-in, under the tree's name, for the Baidu map SDK's EGL config chooser of its GL map view
 * (not served; GLSurfaceView's component-size chooser): the config spec (a), the wanted red,
 * green, blue and alpha sizes (d, e, f, g), the least depth and stencil sizes (h, i) and the
 * wanted sample count (j).
 */
public class c0_2 {
    public final int[] a;
    public final int d;
    public final int e;
    public final int f;
    public final int g;
    public final int h;
    public final int i;
    public final int j;

    public c0_2(int red, int green, int blue, int alpha, int depth, int stencil, int samples) {
        this.d = red;
        this.e = green;
        this.f = blue;
        this.g = alpha;
        this.h = depth;
        this.i = stencil;
        this.j = samples;
        // EGL_RED_SIZE, EGL_GREEN_SIZE, EGL_BLUE_SIZE, EGL_ALPHA_SIZE, EGL_DEPTH_SIZE,
        // EGL_STENCIL_SIZE, EGL_RENDERABLE_TYPE (4 = OpenGL ES 2), EGL_NONE
        this.a = new int[] {12324, red, 12323, green, 12322, blue, 12321, alpha, 12325, depth, 12326, stencil, 12352, 4, 12344};
    }

    /** The value of attribute of config, or 0 when EGL cannot tell it. */
    public int a(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {
        int[] value = new int[1];
        if (egl.eglGetConfigAttrib(display, config, attribute, value)) {
            return value[0];
        }
        return 0;
    }
}

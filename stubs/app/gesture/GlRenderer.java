package app.gesture;

import android.view.View;

/**
 * Stand-in, under the tree's name, for the renderer state of media3's SphericalGLSurfaceView
 * (its Renderer is package-private there): the view it draws into, the device roll from the
 * orientation sensor, the pitch set by touch and the pitch and yaw rotation matrices that touch
 * input (app/gesture/RotationTouchListener) writes under the renderer's lock.
 */
public class GlRenderer {
    public final View view;
    public final float[] pitchMatrix = new float[16];
    public final float[] yawMatrix = new float[16];
    public float touchPitch;
    public float deviceRoll;

    public GlRenderer(View view) {
        this.view = view;
    }
}

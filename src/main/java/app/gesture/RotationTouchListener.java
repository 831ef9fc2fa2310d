/*
 * Turns one-finger drags into accumulated yaw and pitch angles for a renderer. onTouch passes
 * every event to a GestureDetector. The detector calls onDown to record the touch point and
 * onScroll to convert each move into degrees, rotate it by the current roll and write rotation
 * matrices into the renderer under its lock. Taps become clicks on the renderer's view.
 */
package app.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class RotationTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, FlagCommand {
    
    public final GlRenderer renderer;
    
    // Touch distance in pixels that maps to one degree of rotation.
    public final float pixelsPerDegree;
    
    public final GestureDetector detector;
    
    /**
     * Roll in radians, used to rotate screen deltas; volatile so a value written through setAngle
     * is visible to onScroll on another thread.
     */
    public volatile float roll;
    public final PointF lastTouch = new PointF();
    public final PointF rotation = new PointF();

    public RotationTouchListener(Context context, GlRenderer renderer) {
        this.renderer = renderer;
        pixelsPerDegree = 25;
        detector = new GestureDetector(context, this);
        // Starts at pi, so before setAngle runs, a rightward drag of 50 pixels (2 degrees) adds
        // about 2 to rotation.x instead of subtracting it.
        roll = 3.1415927f;
    }

    @Override
    public final void setAngle(float[] unused, float angle) {
        roll = -angle;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        lastTouch.set(x, y);
        // Returning true lets the detector go on to report scrolls for this gesture.
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float dX, float dY) {
        float deltaX = (e2.getX() - lastTouch.x) / pixelsPerDegree;
        float deltaY = (e2.getY() - lastTouch.y) / pixelsPerDegree;
        lastTouch.set(e2.getX(), e2.getY());
        double angle = roll;
        float cos = (float)Math.cos(angle);
        float sin = (float)Math.sin(angle);
        // Rotate the touch delta by the current roll before accumulating it.
        rotation.x -= deltaX * cos - deltaY * sin;
        // Pitch in rotation.y is clamped to the range -45 to 45 degrees, while yaw in rotation.x
        // has no bound.
        rotation.y = Math.max(-45f, Math.min(45f, rotation.y + deltaX * sin + deltaY * cos));
        GlRenderer target = renderer;
        PointF offset = rotation;
        // Pitch and both matrices are set together under the renderer's monitor; the pitch axis
        // follows the renderer's deviceRoll, not the local roll.
        synchronized(target) {
            float pitch = offset.y;
            target.touchPitch = pitch;
            float axisX = (float)Math.cos(target.deviceRoll);
            float axisY = (float)Math.sin(target.deviceRoll);
            Matrix.setRotateM(target.pitchMatrix, 0, -pitch, axisX, axisY, 0f);
            Matrix.setRotateM(target.yawMatrix, 0, -offset.x, 0f, 1f, 0f);
            return true;
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return renderer.view.performClick();
    }

    @Override
    public final boolean onTouch(View unused, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}

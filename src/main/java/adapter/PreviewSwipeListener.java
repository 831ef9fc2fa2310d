/*
 * Turns a vertical drag on a preview into a progress value for the PreviewFragment. A gesture is
 * tracked only if it starts more than 100 pixels above the bottom of the display. The first
 * movement beyond the touch slop decides its fate: a downward drag reports progress through
 * applyProgress, and any other direction drops the gesture. Lifting, cancelling or adding a second
 * finger during a downward drag calls onDragReleased.
 */
package adapter;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import fun.calrovel.app.ui.message.PreviewFragment;

import base.AppContextProvider;
import androidx.core.math.MathUtils;

public final class PreviewSwipeListener implements android.view.View.OnTouchListener {
    public float downX;
    public float downY;
    /**
     * Display height captured at ACTION_DOWN, used as the bottom reference for progress.
     */
    public int screenHeight;
    public final PreviewFragment fragment;
    // null until the drag direction is decided; true for a downward drag, false for a horizontal one.
    public Boolean axisLocked;
    /**
     * Doubles as the return value of onTouch: while it is true this listener consumes the events,
     * and once it is false the rest of the gesture falls through to the view.
     */
    public boolean touchEnabled;
    public final int touchSlop;

    @Override
    public final boolean onTouch(android.view.View view, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.axisLocked = null;
                this.downX = motionEvent.getRawX();
                this.downY = motionEvent.getRawY();
                this.screenHeight = view.getDisplay().getHeight();
                // Example: on a 2000-pixel display, a touch at y 1950 leaves only 50 pixels, so it
                // is ignored. This check also keeps the progress denominator above 100.
                this.touchEnabled = this.screenHeight - this.downY > (float) 100;
                return this.touchEnabled;
            case MotionEvent.ACTION_MOVE:
                if (this.touchEnabled) {
                    if (this.axisLocked == null) {
                        float adx = Math.abs(motionEvent.getRawX() - this.downX);
                        float ady = Math.abs(motionEvent.getRawY() - this.downY);
                        // Vertical motion wins only once it exceeds the slop; an upward drag is
                        // set to false here and is dropped like a horizontal one.
                        if (adx < ady) {
                            if (ady > (float) this.touchSlop) {
                                this.axisLocked = motionEvent.getRawY() > this.downY;
                            }
                        } else if (adx >= (float) this.touchSlop) {
                            this.axisLocked = false;
                        }
                    }
                    Boolean locked = this.axisLocked;
                    if (Boolean.TRUE.equals(locked)) {
                        float rawY = motionEvent.getRawY();
                        int i = this.screenHeight;
                        float dragRawY = rawY;
                        // Progress is the remaining distance to the bottom relative to the
                        // starting distance. With height 2000 and down at 1000, y 1500 gives 0.5,
                        // y 1900 gives 0.1, and y 900 gives 1.1, which is clamped to 1.
                        float p = (((float) i) - dragRawY) / (((float) i) - this.downY);
                        float progress = MathUtils.clamp(p, 0.0F, 1.0F);
                        this.fragment.applyProgress(progress);
                    } else if (Boolean.FALSE.equals(locked)) {
                        // A horizontal or upward drag turns tracking off until the next
                        // ACTION_DOWN.
                        this.touchEnabled = false;
                        return this.touchEnabled;
                    }
                }
                return this.touchEnabled;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // touchEnabled keeps its value here, and axisLocked is cleared only after a
                // downward drag; ACTION_DOWN resets both for the next gesture.
                if (this.touchEnabled && Boolean.TRUE.equals(this.axisLocked)) {
                    this.axisLocked = null;
                    this.fragment.onDragReleased();
                    break;
                }
                break;
            // A second pointer ends the gesture for good and releases any drag already in
            // progress.
            case MotionEvent.ACTION_POINTER_DOWN:
                this.touchEnabled = false;
                if (Boolean.TRUE.equals(this.axisLocked)) {
                    this.fragment.onDragReleased();
                }
                break;
        }
        return this.touchEnabled;
    }

    public PreviewSwipeListener(PreviewFragment fragment) {
        super();
        this.fragment = fragment;
        this.touchEnabled = true;
        this.touchSlop = ViewConfiguration.get(AppContextProvider.getContext()).getScaledTouchSlop();
    }
}

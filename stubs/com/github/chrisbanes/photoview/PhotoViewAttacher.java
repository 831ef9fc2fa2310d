// Stand-in for com.github.chrisbanes:PhotoView's PhotoViewAttacher (see PhotoView.java): fits the
// drawable into the view (centre inside) and applies pinch zoom (1x to 3x) and drag on top.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class PhotoViewAttacher implements View.OnTouchListener {
    private static final float MAX_SCALE = 3f;

    private final PhotoView view;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /** The gesture state; callers read its isScaling()/isDragging() (by reflection). */
    private final CustomGestureDetector mScaleDragDetector;

    PhotoViewAttacher(PhotoView view) {
        this.view = view;
        this.mScaleDragDetector = new CustomGestureDetector(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.view.getDrawable() == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = this.mScaleDragDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Zoom below the fitted size snaps back at once here, while the library animates back
            // to its minimum scale.
            if (getScale() < 1f) {
                this.suppMatrix.reset();
                apply();
            }
        }
        return handled;
    }

    /** The zoom on top of the fitted picture (1 = fitted). */
    public float getScale() {
        float[] values = new float[9];
        this.suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    boolean setDisplayMatrix(Matrix matrix) {
        if (matrix == null) {
            throw new IllegalArgumentException("Matrix cannot be null");
        }
        this.suppMatrix.set(matrix);
        apply();
        return true;
    }

    void update() {
        Drawable d = this.view.getDrawable();
        int vw = this.view.getWidth() - this.view.getPaddingLeft() - this.view.getPaddingRight();
        int vh = this.view.getHeight() - this.view.getPaddingTop() - this.view.getPaddingBottom();
        this.baseMatrix.reset();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, vw, vh);
            this.baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        this.suppMatrix.reset();
        apply();
    }

    void onScale(float factor, float fx, float fy) {
        float scale = getScale();
        // A pinch may shrink the picture to 0.75 before it is refused, while the library stops at
        // its minimum of 1.
        if ((scale < MAX_SCALE || factor < 1f) && (scale > 0.75f || factor > 1f)) {
            this.suppMatrix.postScale(factor, factor, fx, fy);
            apply();
        }
    }

    void onDrag(float dx, float dy) {
        // Only a zoomed picture moves here, and it can be dragged past the view edges, while the
        // library drags at any zoom and keeps the picture inside the bounds.
        if (getScale() > 1f) {
            this.suppMatrix.postTranslate(dx, dy);
            apply();
        }
    }

    private void apply() {
        this.drawMatrix.set(this.baseMatrix);
        this.drawMatrix.postConcat(this.suppMatrix);
        this.view.applyMatrix(this.drawMatrix);
    }

    /** Pinch and drag recognition, as in the library: isScaling() and isDragging() tell the state. */
    public static class CustomGestureDetector {
        private final PhotoViewAttacher attacher;
        private final ScaleGestureDetector scaleDetector;
        private float lastX;
        private float lastY;
        private boolean dragging;

        CustomGestureDetector(final PhotoViewAttacher attacher) {
            this.attacher = attacher;
            this.scaleDetector = new ScaleGestureDetector(attacher.view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float factor = detector.getScaleFactor();
                    if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                        return false;
                    }
                    attacher.onScale(factor, detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            });
        }

        public boolean isScaling() {
            return this.scaleDetector.isInProgress();
        }

        public boolean isDragging() {
            return this.dragging;
        }

        /**
         * Only pinch and drag are recognised, while the library also handles fling and double-tap
         * zoom.
         */
        boolean onTouchEvent(MotionEvent event) {
            this.scaleDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    this.lastX = event.getX();
                    this.lastY = event.getY();
                    this.dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!isScaling() && event.getPointerCount() == 1) {
                        float dx = event.getX() - this.lastX;
                        float dy = event.getY() - this.lastY;
                        // A drag begins after 8 pixels of movement, while the library uses the
                        // platform's scaled touch slop.
                        this.dragging = this.dragging || Math.hypot(dx, dy) > 8;
                        if (this.dragging) {
                            this.attacher.onDrag(dx, dy);
                        }
                    }
                    this.lastX = event.getX();
                    this.lastY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    this.dragging = false;
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}

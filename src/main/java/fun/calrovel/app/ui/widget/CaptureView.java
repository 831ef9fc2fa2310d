/*
 * Draws and drives a round capture button for a camera screen: a filled inner disc, an outer ring,
 * and a small rounded square while the capture is locked. Touches move a state field between
 * IdleState, PressedState and LockedState. A main-looper Handler times the long press through
 * message 1. A release before that message fires counts as a tap and takes a photo, while the
 * other ending paths go through resetCapture, which closes any running Recording and restores the
 * surrounding controls. The listener is cast to LogSink, whose first and second fields are used as
 * the CameraBinding and CaptureFragment.
 */
package fun.calrovel.app.ui.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.Group;

import androidx.camera.core.ImageCapture;

import app.friend.binding.CameraBinding;

import callbacks.CaptureCallback;

import kotlin.io.FilesKt;

import fun.calrovel.app.ui.publish.CaptureFragment;

import app.permission.RecordStartHandler;

import java.io.File;
import java.util.Objects;

import logging.LogSink;

import kotlin.math.MathKt;

import app.state.UiState;

import logging.Logger2;

import uikit.CaptureListener;
import app.map.marker.IdleState;
import app.map.marker.LockedState;
import app.map.marker.PressedState;

import androidx.camera.video.Recording;

@SuppressLint("ClickableViewAccessibility")
public final class CaptureView extends View {
    public static final int STATE_IDLE = 0;

    /**
     * Square the outer ring is drawn in; recomputed in onSizeChanged so the ring is centred and
     * fits inside the view.
     */
    public final RectF arcBounds;
    /**
     * Cancelled by resetCapture when leaving a non-idle state; may be null.
     */
    public ValueAnimator animator;
    public CaptureListener captureListener;
    public float downX;
    public float downY;
    public LinearGradient gradientShader;
    /**
     * Colours and stops for the diagonal gradient built in onSizeChanged; both arrays must have
     * the same length.
     */
    public final int[] gradientColors = {-352185, -1167063, -1302609};
    public final float[] gradientPositions = {0.1f, 0.5f, 0.9f};
    public final Handler handler;
    public final float innerRadius;
    public final Paint paint;
    public final float radius;
    /**
     * Degrees of the outer ring drawn clockwise from the top; the starting 360 draws a closed
     * circle.
     */
    public float sweepAngle;
    public final float strokeWidth;
    /**
     * Kept squared so move events can compare squared distances without a square root.
     */
    public final int touchSlopSquared;
    /**
     * Decides the drawing mode and how each touch is handled; always compared by equals with the
     * singleton instances.
     */
    public UiState state = IdleState.INSTANCE;

    public CaptureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Sizes are fixed at construction from the display density, so onMeasure, onSizeChanged
        // and onDraw all see the same pixel values.
        float dpToPx = dpToPx(5);
        this.strokeWidth = dpToPx;
        float dpToPx2 = dpToPx((int) 36);
        this.radius = dpToPx2;
        this.innerRadius = dpToPx((int) 30);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, smoothing the circle, square and arc edges.
        Paint paint = new Paint(1);
        this.paint = paint;
        this.sweepAngle = 360.0f;
        int scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.touchSlopSquared = scaledTouchSlop * scaledTouchSlop;
        this.arcBounds = new RectF();
        // On the main looper, message 1 is handled on the UI thread, the same thread that delivers
        // touch events.
        this.handler = new Handler(Looper.getMainLooper(), new RecordStartHandler(2, this));
    }

    /**
     * Multiplies by the screen density, e.g. 36 dp at density 2.75 gives 99 px.
     */
    public final float dpToPx(int dp) {
        return ((float) dp) * getResources().getDisplayMetrics().density;
    }

    public final void resetCapture() {
        // Only a non-idle state has anything to undo, so calling this while idle just redraws.
        if (!Objects.equals(this.state, IdleState.INSTANCE)) {
            this.state = IdleState.INSTANCE;
            ValueAnimator valueAnimator = this.animator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            CaptureListener captureListener2 = this.captureListener;
            if (captureListener2 != null) {
                // Any listener that is not a LogSink holding a CameraBinding and a CaptureFragment
                // would fail these casts.
                LogSink logSink = (LogSink) captureListener2;
                CameraBinding binding = (CameraBinding) logSink.first;
                CaptureFragment fragment = (CaptureFragment) logSink.second;
                Recording recording = fragment.recording;
                if (recording != null) {
                    recording.close();
                }
                // Cleared after closing so a later reset does not close the same Recording again.
                fragment.recording = null;
                Group recordHintGroup = binding.recordHintGroup;
                View backButton = binding.backButton;
                // 8 is View.GONE and 0 is View.VISIBLE: the record hint hides and the switch, top
                // bar, gallery and back controls return.
                recordHintGroup.setVisibility(8);
                binding.switchButton.setVisibility(0);
                binding.topBar.setVisibility(0);
                binding.galleryButton.setVisibility(0);
                backButton.setVisibility(0);
                backButton.setClickable(true);
            }
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While idle the disc carries the gradient; in other states it is drawn flat and the
        // gradient moves to the ring below.
        if (Objects.equals(this.state, IdleState.INSTANCE)) {
            LinearGradient linearGradient = this.gradientShader;
            this.paint.setShader(linearGradient);
            this.paint.setColor(-1);
        } else {
            this.paint.setShader(null);
            this.paint.setColor(-1711276033);
        }
        this.paint.setStyle(Paint.Style.FILL);
        float width = ((float) getWidth()) / 2.0f;
        float f = this.innerRadius;
        float top = (((float) getHeight()) / 2.0f) - f;
        int saveCircle = canvas.save();
        // Translating to the disc's top-left corner and drawing at (r, r) puts the centre at the
        // view centre: width 154 and r 60 give an offset of 17 and a centre at 77.
        canvas.translate(width - f, top);
        try {
            canvas.drawCircle(f, f, f, this.paint);
        } finally {
            canvas.restoreToCount(saveCircle);
        }
        if (Objects.equals(this.state, LockedState.INSTANCE)) {
            float f2 = this.innerRadius;
            float f3 = 2;
            // Half-side is innerRadius / 4, so a 30 dp disc gets a 15 dp square with 4 dp corners,
            // centred by the translate below.
            float f4 = (f2 / f3) / f3;
            float dpToPx = dpToPx((int) 4);
            this.paint.setColor(-1167063);
            float width2 = ((float) getWidth()) / 2.0f;
            float height = ((float) getHeight()) / 2.0f;
            int save = canvas.save();
            canvas.translate(width2, height);
            try {
                float f5 = -f4;
                canvas.drawRoundRect(f5, f5, f4, f4, dpToPx, dpToPx, this.paint);
            } finally {
                canvas.restoreToCount(save);
            }
        }
        // The one paint is shared by all shapes, so the shader is swapped again before the ring:
        // plain while idle, gradient otherwise.
        if (Objects.equals(this.state, IdleState.INSTANCE)) {
            this.paint.setShader(null);
        } else {
            LinearGradient linearGradient2 = this.gradientShader;
            this.paint.setShader(linearGradient2);
        }
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setColor(-1);
        // -90 degrees starts the arc at twelve o'clock; useCenter false draws only the stroke, not
        // a pie slice.
        canvas.drawArc(this.arcBounds, -90.0f, this.sweepAngle, false, this.paint);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Preferred side is the ring diameter plus one stroke width, since half the stroke lies
        // outside the radius: at density 2 that is 72 * 2 + 10 = 154 px.
        int roundToInt = MathKt.roundToInt((this.radius * 2.0f) + this.strokeWidth);
        int mode = View.MeasureSpec.getMode(i);
        int size = View.MeasureSpec.getSize(i);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST and 1073741824 is MeasureSpec.EXACTLY: at-most
        // caps the preferred size, exactly keeps the given size, unspecified takes the preferred
        // size.
        if (mode == Integer.MIN_VALUE) {
            size = Math.min(roundToInt, size);
        } else if (mode != 1073741824) {
            size = roundToInt;
        }
        int mode2 = View.MeasureSpec.getMode(i2);
        int size2 = View.MeasureSpec.getSize(i2);
        if (mode2 == Integer.MIN_VALUE) {
            size2 = Math.min(roundToInt, size2);
        } else if (mode2 != 1073741824) {
            size2 = roundToInt;
        }
        setMeasuredDimension(size, size2);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Skips the work when the size is unchanged, so the existing gradient object is kept.
        if (width >= 0 && height >= 0 && (oldWidth != width || oldHeight != height)) {
            float f = ((float) width) / 2.0f;
            float f2 = ((float) height) / 2.0f;
            // For 154 x 154 at density 2 the ring radius is min(77, 77, 72) = 72, bounds run 5 to
            // 149, and the 10 px stroke reaches exactly the edges.
            float min = Math.min(f, Math.min(f2, this.radius));
            this.arcBounds.left = f - min;
            this.arcBounds.top = f2 - min;
            this.arcBounds.right = f + min;
            this.arcBounds.bottom = f2 + min;
            // Gradient runs from bottom-left (0, s) to top-right (s, 0), where s is the shorter
            // side, clamping beyond those points.
            this.gradientShader = new LinearGradient(0.0f, (float) Math.min(width, height), (float) Math.min(width, height), 0.0f, this.gradientColors, this.gradientPositions, Shader.TileMode.CLAMP);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int longPressTimeout = ViewConfiguration.getLongPressTimeout();
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_CANCEL) {
                if (actionMasked == MotionEvent.ACTION_MOVE) {
                    // A pending message 1 means the long press has not fired yet; dragging past
                    // the slop, e.g. 12 px against a 10 px slop, cancels it, so the touch becomes
                    // neither tap nor long press.
                    if (this.handler.hasMessages(1)) {
                        float f = this.downX;
                        float x = motionEvent.getX();
                        float y = this.downY;
                        float y2 = motionEvent.getY();
                        float f2 = (f - x) * (f - x);
                        float f3 = (y - y2) * (y - y2);
                        if (((float) this.touchSlopSquared) < f2 + f3) {
                            this.handler.removeCallbacksAndMessages((Object) null);
                        }
                    } else if (Objects.equals(this.state, PressedState.INSTANCE)) {
                        float f4 = this.downX;
                        float x2 = motionEvent.getX();
                        float y3 = this.downY;
                        float y4 = motionEvent.getY();
                        // A leftward swipe while recording locks the recording
                        if (Math.abs(f4 - x2) > Math.abs(y3 - y4) && f4 - x2 > dpToPx((int) 50)) {
                            this.state = LockedState.INSTANCE;
                            invalidate();
                            CaptureListener captureListener2 = this.captureListener;
                            if (captureListener2 != null) {
                                ((CameraBinding) ((LogSink) captureListener2).first).recordHintGroup.setVisibility(8);
                            }
                        }
                    }
                }
            } else if (this.handler.hasMessages(1)) {
                // A release while message 1 is pending is a tap: when locked it ends the capture,
                // when idle it takes a photo. CANCEL only drops the pending long press.
                this.handler.removeCallbacksAndMessages((Object) null);
                if (actionMasked == MotionEvent.ACTION_CANCEL) {
                    // Not a tap; nothing else to do.
                } else if (Objects.equals(this.state, LockedState.INSTANCE)) {
                    resetCapture();
                } else if (Objects.equals(this.state, IdleState.INSTANCE)) {
                    this.state = IdleState.INSTANCE;
                    invalidate();
                    CaptureListener captureListener3 = this.captureListener;
                    if (captureListener3 != null) {
                        LogSink logSink = (LogSink) captureListener3;
                        ((CameraBinding) logSink.first).tipView.setVisibility(8);
                        CaptureFragment fragment = (CaptureFragment) logSink.second;
                        // A fragment without a context skips the capture without any feedback.
                        Context context = fragment.getContext();
                        if (context != null) {
                            File externalCacheDir = context.getExternalCacheDir();
                            // getExternalCacheDir returns null when external storage is
                            // unavailable, so the internal cache is used instead.
                            File cacheDir = externalCacheDir == null ? context.getCacheDir() : externalCacheDir;
                            File captureFile = new File(cacheDir, "capture.jpg");
                            // Removes the previous photo so each capture writes a fresh
                            // capture.jpg at the same path.
                            if (captureFile.exists()) {
                                FilesKt.deleteRecursively(captureFile);
                            }
                            captureFile.deleteOnExit();
                            ImageCapture imageCapture = fragment.imageCapture;
                            if (imageCapture != null) {
                                // The callback runs on the main executor; nothing is taken if the
                                // fragment has no ImageCapture yet.
                                imageCapture.takePicture(context.getMainExecutor(), new CaptureCallback(fragment, 6, captureFile));
                            }
                        }
                    }
                }
            } else if (Objects.equals(this.state, PressedState.INSTANCE)) {
                // A release after the long press fired, while still pressed and not locked by a
                // swipe, ends the capture.
                resetCapture();
            }
        } else if (!Logger2.hasPermission(getContext(), "android.permission.CAMERA")) {
            CaptureListener captureListener4 = this.captureListener;
            if (captureListener4 != null) {
                LogSink logSink2 = (LogSink) captureListener4;
                ((CameraBinding) logSink2.first).tipView.setVisibility(8);
                CaptureFragment.requestCameraPermission((CaptureFragment) logSink2.second);
                return false;
            }
            return false;
        } else {
            // Stored so MOVE events can measure distance from where the finger went down.
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            // Message 1 fires once the press has lasted long enough to count as a long press
            this.handler.sendEmptyMessageAtTime(1, motionEvent.getDownTime() + ((long) longPressTimeout));
        }
        // True keeps the gesture coming to this view while a long press is pending or a capture is
        // active; an idle view with nothing pending lets it go.
        return !Objects.equals(this.state, IdleState.INSTANCE) || this.handler.hasMessages(1);
    }

    public final void setCaptureListener(CaptureListener captureListener2) {
        this.captureListener = captureListener2;
    }
}

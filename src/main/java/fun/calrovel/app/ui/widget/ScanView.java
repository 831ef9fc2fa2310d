/*
 * Draws a horizontal gradient line shifted down by scanOffset, and runs an endlessly repeating
 * animator while attached and visible. Attach, detach and setVisibility all go through setAnim,
 * which cancels any earlier animator before it may build a new one. The start is posted rather
 * than run at once.
 */
package fun.calrovel.app.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.location.DispatchTask;
import app.location.ScreenViewTask;
import app.location.ScanLineStartTask;

import app.dialog.WidgetAnimListener;

public final class ScanView extends View {

	public final Paint paint;

	public float scanOffset;
	public final float strokeWidth;
	private ValueAnimator anim;
	private Runnable animStart;

	/**
	 * Each call cancels the animator last built and drops its posted start if that has not run yet.
	 * True then builds a new 3 s linear animator that restarts endlessly, and posts its start.
	 */
	private void setAnim(boolean z) {
		if (this.anim != null) {
			this.anim.cancel();
			removeCallbacks(this.animStart);
		}
		if (z) {
			ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
			anim.addUpdateListener(new WidgetAnimListener(7, this));
			anim.setDuration(3000L);
			anim.setInterpolator(new LinearInterpolator());
			anim.setRepeatMode(ValueAnimator.RESTART);
			anim.setRepeatCount(ValueAnimator.INFINITE);
			this.anim = anim;
			this.animStart = new ScanLineStartTask(anim);
			post(this.animStart);
		}
	}

	// Entry point for the posted task that starts the animator.
	public static void startOrResumeAnimator(ValueAnimator valueAnimator) {
		startOrResume(valueAnimator);
	}

	private static final void startOrResume(final ValueAnimator valueAnimator) {
		// An animator that was never started is started and a paused one is resumed. A running one
		// is left alone, so a repeated post does not restart it.
		if (!valueAnimator.isStarted()) {
			valueAnimator.start();
		} else if (valueAnimator.isPaused()) {
			valueAnimator.resume();
		}
	}

	public ScanView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		// 4 dp. For example, density 2.75 gives 11 px.
		this.strokeWidth = 4.0f * getResources().getDisplayMetrics().density;

		Paint paint2 = new Paint();
		paint2.setAntiAlias(true);
		paint2.setStyle(Paint.Style.STROKE);
		paint2.setAlpha(150);
		paint2.setStrokeWidth(strokeWidth);
		paint2.setStrokeCap(Paint.Cap.ROUND);
		this.paint = paint2;
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		setAnim(getVisibility() == View.VISIBLE);
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		setAnim(false);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float y = scanOffset;
		int save = canvas.save();
		canvas.translate(0.0f, y);
		try {
			// Half the stroke width is inset so the thick round-capped line stays inside the top
			// and side edges. At scanOffset 0 the line's centre sits at that half width.
			float f = strokeWidth / 2;
			canvas.drawLine(f, f, canvas.getWidth() - f, f, paint);
		} finally {
			canvas.restoreToCount(save);
		}
	}

	@Override
	public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);

		if (width >= 0 && height >= 0) {
			// The gradient runs from the left edge at stroke height to the right edge at the top,
			// so the colour shifts along the line's length. It is rebuilt here because it depends
			// on the width.
			paint.setShader(new LinearGradient(
					0f, strokeWidth, width, 0f,
					0xFF94FEFC, 0xFFC294FF,
					Shader.TileMode.CLAMP
			));
			invalidate();
		}
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Animation runs only if the view is both visible and attached, so hiding or detaching
		// stops it, and a call made before attach does not start it.
		boolean z = visibility == View.VISIBLE && isAttachedToWindow();
		setAnim(z);
	}
}

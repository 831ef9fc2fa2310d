/*
 * Draws a loading placeholder: a translucent dark fill limited to a clip path of rounded blocks,
 * with a diagonal shimmer band moved by shimmerProgress. The path is rebuilt on size and padding
 * changes. An endless 2 s animator is created on each attach, started by a posted
 * SkeletonShimmerStart and cancelled on detach.
 */
package fun.calrovel.app.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.location.DispatchTask;
import app.location.SkeletonShimmerStart;

import app.dialog.SkeletonShimmerListener;

public final class SkeletonView extends View {

	public final float density;

	public ValueAnimator shimmerAnimator;

	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public float shimmerProgress;

	public final Path clipPath = new Path();

	public final RectF bounds = new RectF();

	public final float widthRatio = 0.5f;

	public final int skeletonColor = 0x40000000;

	public final int highlightColor = 0x60FFFFFF;

	public SkeletonView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		density = context.getResources().getDisplayMetrics().density;
	}

	public final void buildClipPath() {
		clipPath.reset();

		// Below 2 px in either direction the path stays empty, and clipping to an empty path draws
		// nothing.
		if (getWidth() <= 1 || getHeight() <= 1) return;

		// Five 32 dp squares run down the right side, 24 dp from the right edge, the first 24 dp
		// below the top padding, each 48 dp apart, leaving 16 dp gaps. At density 2 and width 720:
		// left is 720 - 64 - 48 = 608 and right is 672.
		float left = getWidth() - (32 * density) - (24 * density);
		float top = getPaddingTop() + 24 * density;
		bounds.set(left, top, getWidth() - 24 * density, top + 32 * density);
		for (int i = 0; i < 5; i++) {
			clipPath.addRoundRect(bounds, 4 * density, 4 * density, Path.Direction.CW);
			bounds.offset(0, 48 * density);
		}

		// Three 56 by 64 dp blocks sit 24 dp above the bottom: a centred one, then one shifted
		// right by 84 dp and one shifted left by 84 dp, leaving 28 dp gaps.
		bounds.left = getWidth() / 2f - 28 * density;
		bounds.right = bounds.left + 56 * density;

		bounds.bottom = getHeight() - 24 * density;
		bounds.top = bounds.bottom - 64 * density;
		clipPath.addRoundRect(bounds, 8 * density, 8 * density, Path.Direction.CW);

		float d = 56 * density + 28 * density;
		bounds.offset(d, 0);
		clipPath.addRoundRect(bounds, 8 * density, 8 * density, Path.Direction.CW);

		bounds.offset(-2 * d, 0);
		clipPath.addRoundRect(bounds, 8 * density, 8 * density, Path.Direction.CW);
	}

	@Override
	public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);

		if (width > 1 && height > 1) {
			// Goes from transparent at x = 0 to the highlight at a quarter of the width, mirrored.
			// For width 800: transparent at 0, highlight at 200, transparent again at 400.
			Shader shader = new LinearGradient(0f, 0f,
					width * widthRatio / 2, 0,
					Color.TRANSPARENT, highlightColor,
					Shader.TileMode.MIRROR);
			paint.setShader(shader);

			// The path is rebuilt only when the size really differs from the previous one.
			if (width != oldWidth || height != oldHeight) {
				buildClipPath();
			}
		}
	}

	@Override
	public final void setPadding(int left, int top, int right, int bottom) {
		super.setPadding(left, top, right, bottom);
		buildClipPath();

		invalidate();
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Any previous animator is cancelled before a new one replaces it.
		if (shimmerAnimator != null) {
			shimmerAnimator.cancel();
		}
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.RESTART);
		animator.addUpdateListener(new SkeletonShimmerListener(this));
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(2000);
		shimmerAnimator = animator;

		post(new SkeletonShimmerStart(this));
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		if (shimmerAnimator != null) {
			shimmerAnimator.cancel();
		}
		shimmerAnimator = null;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// restore undoes the clip, rotation and translation, so nothing carries over to later
		// drawing.
		canvas.save();

		canvas.clipPath(clipPath);

		canvas.drawColor(skeletonColor);

		// The band is half the view wide and full height, rotated 30 degrees about the centre and
		// shifted right by shimmerProgress times the height. bounds is reused here after the clip
		// path has been built from it.
		float width = getWidth() * widthRatio;
		float height = getHeight();
		canvas.rotate(30f, getWidth() / 2f, getHeight() / 2f);
		canvas.translate(shimmerProgress * height, 0);

		bounds.set(0, 0, width, height);
		canvas.drawRect(bounds, paint);

		canvas.restore();
	}
}

/*
 * Clips its children to a rounded rectangle. The corner radius comes from an XML dimension, the
 * path is rebuilt on each size change, and dispatchDraw clips the canvas to it before the children
 * draw.
 */
package fun.calrovel.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.init.StyleableIds;

public final class RoundFrameLayout extends FrameLayout {

	public final Path clipPath = new Path();
	public final float cornerRadius;

	public RoundFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attrs, StyleableIds.iconAttrs);

		// An absent attribute gives 0, which means square corners.
		cornerRadius = (float) typedArrayObtainStyledAttributes.getDimensionPixelSize(0, 0);
		typedArrayObtainStyledAttributes.recycle();
	}

	@Override
	public final void dispatchDraw(Canvas canvas) {
		canvas.clipPath(clipPath);
		super.dispatchDraw(canvas);
	}

	@Override
	public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		clipPath.reset();
		// The radius is capped at half the smaller side. For 100 by 40 with a radius of 30, the
		// result is 20, so the short ends become fully round.
		float min = Math.min(((float) width) / 2.0F, Math.min(((float) height) / 2.0F, this.cornerRadius));
		clipPath.addRoundRect(0, 0, width, height, min, min, Path.Direction.CCW);
	}
}

/*
 * Image view forced to a square that clips its drawing to a rounded rectangle. The corner radius
 * is either a fixed pixel value or a fraction of half the shorter side, and each setter clears the
 * other mode. The clip path is rebuilt whenever the size or radius changes, and onDraw clips only
 * when the path has content.
 */
package app.map.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import androidx.appcompat.widget.AppCompatImageView;

public final class RoundImageView extends AppCompatImageView {
    public final Path clipPath;
    public Integer radius;
    public Float radiusPercent;

    public RoundImageView(Context context) {
        super(context, null, 0);
        this.clipPath = new Path();
    }

    public final void updateClipPath(int width, int height) {
        // Without a size or with no radius mode set, the current path is kept and nothing is
        // redrawn.
        if (width <= 0 || height <= 0 || (this.radius == null && this.radiusPercent == null)) {
            return;
        }
        Path path = this.clipPath;
        path.reset();
        float half = Math.min(width, height) / 2.0f;
        Float percent = this.radiusPercent;
        Float value;
        if (percent != null) {
            // A fraction scales half the shorter side: for 100 by 100 and 0.5 the radius is 25,
            // and 1.0 gives a full circle of radius 50.
            value = percent * half;
        } else {
            Integer fixedRadius = this.radius;
            value = fixedRadius != null ? Float.valueOf(fixedRadius.intValue()) : null;
        }
        // Clamped to between zero and half the shorter side, so a fixed radius of 80 on a
        // 100-pixel view becomes 50.
        Float clamped = value != null ? androidx.core.math.MathUtils.clamp(value, 0.0f, half) : null;
        // A zero radius leaves the path empty after the reset, so the image is drawn unclipped.
        if (clamped != null && clamped.floatValue() == 0.0f) {
            invalidate();
            return;
        }
        if (clamped != null) {
            path.addRoundRect(0.0f, 0.0f, width, height, clamped.floatValue(), clamped.floatValue(), Path.Direction.CCW);
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Path path = this.clipPath;
        if (!path.isEmpty()) {
            // The canvas state is restored in finally so the clip never leaks into later drawing,
            // even if drawing throws.
            int save = canvas.save();
            try {
                canvas.clipPath(path);
                super.onDraw(canvas);
                return;
            } finally {
                canvas.restoreToCount(save);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured with the width spec on both axes to stay square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        if (getMeasuredWidth() != getMeasuredHeight()) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        updateClipPath(width, height);
    }

    public final void setRadius(int radius) {
        this.radius = Integer.valueOf(radius);
        this.radiusPercent = null;
        updateClipPath(getWidth(), getHeight());
    }

    public final void setRadiusPercent(float percent) {
        this.radiusPercent = Float.valueOf(percent);
        this.radius = null;
        updateClipPath(getWidth(), getHeight());
    }
}

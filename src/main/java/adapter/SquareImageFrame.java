/*
 * A frame that holds one 56dp image centred in it and measures itself as a square from the width
 * it is given, with its height capped at 80dp.
 */
package adapter;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import util.Density;

public final class SquareImageFrame extends FrameLayout {
    public final int maxHeight = Density.dpToPx(80);
    public final AppCompatImageView imageView;

    public SquareImageFrame(Context context) {
        super(context);
        this.imageView = new AppCompatImageView(context, null);
        // Gravity 17 is Gravity.CENTER, which keeps the image in the middle whatever size the
        // frame ends up.
        addView(this.imageView, new FrameLayout.LayoutParams(Density.dpToPx(56), Density.dpToPx(56), 17));
    }

    // Square by width, but never taller than maxHeight
    @Override
    public final void onMeasure(int n, int n2) {
        // The width spec is passed for both dimensions, so children are measured as if the frame
        // were square. For example, with maxHeight at 240px, a 300px width ends up 300 by 240,
        // while a 150px width stays 150 by 150.
        super.onMeasure(n, n);
        if (getMeasuredWidth() > this.maxHeight) {
            setMeasuredDimension(getMeasuredWidth(), this.maxHeight);
        } else {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        }
    }
}

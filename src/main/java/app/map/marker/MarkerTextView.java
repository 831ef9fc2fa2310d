/*
 * Text view with two behaviours chosen by mode. Mode 0 measures against a third of the screen
 * width as an unbounded width hint. Mode 1 wraps its context in the Material theme overlay. When
 * the theme enables line height from text appearances, mode 1 takes a line height from its text
 * appearance, both at construction and whenever setTextAppearance is called. Other modes act as a
 * plain AppCompatTextView.
 */
package app.map.marker;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import fun.calrovel.app.R;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class MarkerTextView extends AppCompatTextView {
    public final int mode;

    public MarkerTextView(Context context, AttributeSet attributeSet, int i) {
        // The overlay is applied inside the super call, before any attribute is read, so the reads
        // below see the overlaid theme.
        super(i == 1 ? MaterialThemeOverlay.wrap(context, attributeSet, android.R.attr.textViewStyle, 0) : context, attributeSet, android.R.attr.textViewStyle);
        this.mode = i;
        if (i == 1) {
            final Context context2 = getContext();
            // Defaults to true when the theme does not define this attribute.
            if (MaterialAttributes.resolveBoolean(context2, R.attr.textAppearanceLineHeightEnabled, true)) {
                int dimensionPixelSize = -1;
                Resources.Theme theme = context2.getTheme();
                int[] iArr = com.google.android.material.R.styleable.MaterialTextView;
                TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, iArr, android.R.attr.textViewStyle, 0);
                // Tries the styleable entries at indices 1 and then 2, keeping the first
                // non-negative size; -1 means neither was set.
                for (final int i3 : new int[]{1, 2}) {
                    if (dimensionPixelSize >= 0) {
                        break;
                    }
                    dimensionPixelSize = MaterialResources.getDimensionPixelSize(context2, obtainStyledAttributes, i3, -1);
                }
                obtainStyledAttributes.recycle();
                // Only when the view's own attributes give no line height does it look inside the
                // text appearance named at index 0.
                if (dimensionPixelSize == -1) {
                    TypedArray obtainStyledAttributes2 = theme.obtainStyledAttributes(attributeSet, iArr, android.R.attr.textViewStyle, 0);
                    int resourceId = obtainStyledAttributes2.getResourceId(0, -1);
                    obtainStyledAttributes2.recycle();
                    if (resourceId != -1) {
                        TypedArray obtainStyledAttributes3 = theme.obtainStyledAttributes(resourceId, com.google.android.material.R.styleable.MaterialTextAppearance);
                        int dimensionPixelSize2 = -1;
                        // Same first-found rule on the appearance's entries at indices 2 and 4; a
                        // size that is found becomes the line height in pixels.
                        for (final int i5 : new int[]{2, 4}) {
                            if (dimensionPixelSize2 >= 0) {
                                break;
                            }
                            dimensionPixelSize2 = MaterialResources.getDimensionPixelSize(context2, obtainStyledAttributes3, i5, -1);
                        }
                        obtainStyledAttributes3.recycle();
                        if (dimensionPixelSize2 >= 0) {
                            setLineHeight(dimensionPixelSize2);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        switch (this.mode) {
            case 0:
                // A 1080 px wide screen gives 360. The spec mode 0 is MeasureSpec.UNSPECIFIED, so
                // this size is a hint rather than a limit, and the width spec from the parent is
                // replaced.
                int i3 = getContext().getResources().getDisplayMetrics().widthPixels / 3;
                i = View.MeasureSpec.makeMeasureSpec(i3, 0);
                break;
        }
        super.onMeasure(i, i2);
    }

    @Override
    public void setTextAppearance(Context context, int i) {
        switch (this.mode) {
            case 1:
                // Super runs first, so the appearance's ordinary attributes apply before the line
                // height is set on top of them.
                super.setTextAppearance(context, i);
                if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
                    TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(i, com.google.android.material.R.styleable.MaterialTextAppearance);
                    final Context context2 = getContext();
                    int i3 = -1;
                    // Reads entries 2 and then 4 of the appearance; if neither gives a size, the
                    // current line height is kept.
                    for (final int i4 : new int[]{2, 4}) {
                        if (i3 >= 0) {
                            break;
                        }
                        i3 = MaterialResources.getDimensionPixelSize(context2, obtainStyledAttributes, i4, -1);
                    }
                    obtainStyledAttributes.recycle();
                    if (i3 >= 0) {
                        setLineHeight(i3);
                        return;
                    }
                    return;
                }
                return;
            default:
                super.setTextAppearance(context, i);
                return;
        }
    }
}

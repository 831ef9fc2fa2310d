/*
 * Span that sets both text size and color for marker labels, with kind choosing the pair. Kinds 0
 * and 2 use 12 sp at the given color; kind 1 and every other kind use 8 sp at a color with the
 * alpha's top bit cleared. Sizes are converted through the view's display metrics, so they follow
 * the user's font scale.
 */
package app.map.marker;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.TypedValue;

import fun.calrovel.app.ui.widget.AnimMarkerView;

public final class MarkerTextSpan extends MetricAffectingSpan {
    public final int kind;
    public final int color;
    public final AnimMarkerView view;

    public MarkerTextSpan(int i, AnimMarkerView animMarkerView, int i2) {
        this.kind = i2;
        this.color = i;
        this.view = animMarkerView;
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(tp, "tp");
                // Applies the size again before drawing, so size and color stay together even when
                // only the draw state is updated.
                updateMeasureState(tp);
                tp.setColor(this.color);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(tp, "tp");
                updateMeasureState(tp);
                // Masking with Integer.MAX_VALUE clears the top bit of the alpha. For example,
                // 0xFF336699 becomes 0x7F336699, about half opaque, while a color whose alpha is
                // already below 0x80 keeps it unchanged.
                tp.setColor(this.color & Integer.MAX_VALUE);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(tp, "tp");
                updateMeasureState(tp);
                tp.setColor(this.color);
                break;
            default:
                int i = this.color;
                Intrinsics.checkNotNullParameter(tp, "tp");
                updateMeasureState(tp);
                tp.setColor(i & Integer.MAX_VALUE);
                break;
        }
    }

    @Override
    public final void updateMeasureState(TextPaint tp) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(tp, "tp");
                // Unit 2 is scaled pixels, so 12 sp is multiplied by density and font scale; at
                // density 3 and scale 1 that gives 36 px.
                tp.setTextSize(TypedValue.applyDimension(2, 12.0f, this.view.getResources().getDisplayMetrics()));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(tp, "tp");
                tp.setTextSize(TypedValue.applyDimension(2, 8.0f, this.view.getResources().getDisplayMetrics()));
                return;
            case 2:
                Intrinsics.checkNotNullParameter(tp, "tp");
                tp.setTextSize(TypedValue.applyDimension(2, 12.0f, this.view.getResources().getDisplayMetrics()));
                return;
            default:
                Intrinsics.checkNotNullParameter(tp, "tp");
                tp.setTextSize(TypedValue.applyDimension(2, 8.0f, this.view.getResources().getDisplayMetrics()));
                return;
        }
    }
}

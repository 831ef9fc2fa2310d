/*
 * Character style that sets the paint to one fixed color each time the covered text is drawn.
 */
package app.relation;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import kotlin.jvm.internal.Intrinsics;

public final class HighlightSpan extends CharacterStyle {
    @Override
    public final void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        ds.setColor(-8655129);
    }
}

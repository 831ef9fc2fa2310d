package app.relation;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import il.h_2;

/**
 * Span that changes only the text colour; every other paint setting passes through unchanged.
 */
public final class HighlightSpan extends CharacterStyle {
    @Override
    public final void updateDrawState(TextPaint ds) {
        h_2.e(ds, "ds");
        ds.setColor(-8655129);
    }
}

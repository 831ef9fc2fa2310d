/*
 * One-shot layout listener for a text view. After the next layout pass it removes itself. If the
 * view still has no Layout, it gives the current text straight to the updater. Otherwise it posts
 * a LayoutMeasureRunnable carrying its fields, so the measuring runs from the view's message queue
 * after the current layout pass completes.
 */
package app.invite.share;

import android.text.Layout;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import callbacks.SuspendFunction2;

import measure.MeasureFunction;

public final class LayoutChangeListener implements View.OnLayoutChangeListener
{
    public final AppCompatTextView textView;
    public final ShareClickAction updater;
    public final CharSequence text;
    public final CharSequence fallbackText;
    public final int maxLines;
    public final SuspendFunction2 continuation;
    public final CharSequence originalText;
    public final ResultAction action;

    public LayoutChangeListener(final AppCompatTextView textView, final ShareClickAction updater, final CharSequence text, final String fallbackText, final int maxLines, final MeasureFunction elvisContinuation, final CharSequence originalText, final ResultAction action) {
        this.textView = textView;
        this.updater = updater;
        this.text = text;
        this.fallbackText = fallbackText;
        this.maxLines = maxLines;
        this.continuation = elvisContinuation;
        this.originalText = originalText;
        this.action = action;
    }

    @Override
    public final void onLayoutChange(final View view, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        final AppCompatTextView textView = this.textView;
        // Removing first makes this fire once; otherwise every later layout, including those
        // caused by the text changes made downstream, would start another measure.
        textView.removeOnLayoutChangeListener((View.OnLayoutChangeListener)this);
        final Layout layout = textView.getLayout();
        final ShareClickAction updater = this.updater;
        // With no Layout there is nothing to measure, so the text is passed on unchanged.
        if (layout == null) {
            final Object text = textView.getText();
            updater.invoke(text);
        }
        else {
            // The three CharSequence values are positional in the runnable's constructor, so their
            // order here decides which slot each one fills.
            textView.post(new LayoutMeasureRunnable(this.maxLines, textView, this.action, updater, this.continuation, this.text, this.fallbackText, this.originalText));
        }
    }
}

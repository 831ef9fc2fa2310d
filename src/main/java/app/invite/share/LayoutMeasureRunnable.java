/*
 * Runs after layout. It builds a layout result for the view from the text, original text, line
 * limit and continuation through AppConstants.computeLayout. It then hands that result, with the
 * view, handlers and texts, to AppConstants.applyLayout.
 */
package app.invite.share;

import androidx.appcompat.widget.AppCompatTextView;

import callbacks.SuspendFunction2;

import share.auth.AppConstants;

public final class LayoutMeasureRunnable implements Runnable
{
    public final AppCompatTextView textView;
    public final CharSequence text;
    public final CharSequence originalText;
    public final int maxLines;
    public final SuspendFunction2 continuation;
    public final ShareClickAction updater;
    public final CharSequence fallbackText;
    public final ResultAction changeHandler;

    /**
     * text, originalText and fallbackText share one type, so the compiler cannot catch swapped
     * arguments; each caller must keep this exact order.
     */
    public LayoutMeasureRunnable(final int maxLines, final AppCompatTextView textView, final ResultAction changeHandler, final ShareClickAction updater, final SuspendFunction2 continuation, final CharSequence text, final CharSequence originalText, final CharSequence fallbackText) {
        this.textView = textView;
        this.text = text;
        this.originalText = originalText;
        this.maxLines = maxLines;
        this.continuation = continuation;
        this.updater = updater;
        this.fallbackText = fallbackText;
        this.changeHandler = changeHandler;
    }

    @Override
    public final void run() {
        System.currentTimeMillis();
        // computeLayout must finish before applyLayout, since its result is applyLayout's first
        // argument.
        AppConstants.applyLayout(AppConstants.computeLayout(this.textView, this.text, this.originalText, this.maxLines, this.continuation), this.textView, this.changeHandler, this.updater, this.continuation, this.fallbackText, this.text, this.originalText);
        System.currentTimeMillis();
    }
}

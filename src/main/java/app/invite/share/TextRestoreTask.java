/*
 * Undoes a text swap once a transition finishes. It detaches itself, lets the view's height wrap
 * its content again, puts back the stored text and then passes the other text to the UiCallback.
 * ResultAction uses it with the view's earlier text and the text that was handed to it.
 */
package app.invite.share;

import androidx.appcompat.widget.AppCompatTextView;

import app.task.UiCallback;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

public final class TextRestoreTask extends TransitionListenerAdapter
{
    public final AppCompatTextView textView;
    public final CharSequence text;
    public final UiCallback listener;
    public final CharSequence fallbackText;

    public TextRestoreTask(final AppCompatTextView textView, final CharSequence text, final UiCallback listener, final CharSequence fallbackText) {
        this.textView = textView;
        this.text = text;
        this.listener = listener;
        this.fallbackText = fallbackText;
    }

    @Override
    public final void onTransitionCancel(final Transition transition) {
        // On cancel the view is restored and the listener invoked just as on end.
        onTransitionEnd(transition);
    }

    @Override
    public final void onTransitionEnd(final Transition transition) {
        // Detaching first keeps the listener from running again if the same transition is started
        // later.
        transition.removeListener(this);
        final AppCompatTextView textView = this.textView;
        // -2 is WRAP_CONTENT, undoing the height pinned before the transition.
        textView.getLayoutParams().height = -2;
        textView.setLayoutParams(textView.getLayoutParams());
        textView.setText(this.text);
        // The callback runs only after the view has been restored.
        this.listener.invoke(this.fallbackText);
    }
}

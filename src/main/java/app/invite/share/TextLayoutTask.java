/*
 * Two transition listeners share this class, and the constructor picks which one. For kind 0, view
 * is the text view and data a FlagCommand giving the line limit and text to restore. For kind 1,
 * view is a map from scene roots to lists of running transitions, and data supplies the scene
 * root.
 */
package app.invite.share;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

import transition.SceneTransitionListener;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

/**
 * Kind 0 restores a text view once its transition ends; kind 1 drops an ended
 * transition from the running transitions of its scene root.
 */
public final class TextLayoutTask extends TransitionListenerAdapter
{
    public final int kind;
    public final Object view;
    public final Object data;

    public TextLayoutTask(final SceneTransitionListener data, final ArrayMap view) {
        this.kind = 1;
        this.data = data;
        this.view = view;
    }

    public TextLayoutTask(final AppCompatTextView view, final FlagCommand data) {
        this.kind = 0;
        this.view = view;
        this.data = data;
    }

    @Override
    public void onTransitionCancel(final Transition transition) {
        switch (this.kind) {
            case 0: {
                // Kind 0 only detaches on cancel, without restoring the view as it does on end;
                // kind 1 does nothing on cancel, so the list keeps the transition.
                transition.removeListener(this);
            }
            default: {}
        }
    }

    @Override
    public final void onTransitionEnd(final Transition transition) {
        switch (this.kind) {
            case 0: {
                transition.removeListener(this);
                final AppCompatTextView appCompatTextView = (AppCompatTextView)this.view;
                // -2 is WRAP_CONTENT, releasing any pinned height; setLayoutParams is called again
                // so the change requests a new layout.
                appCompatTextView.getLayoutParams().height = -2;
                appCompatTextView.setLayoutParams(appCompatTextView.getLayoutParams());
                final FlagCommand flagCommand = (FlagCommand)this.data;
                appCompatTextView.setMaxLines(flagCommand.maxLines);
                appCompatTextView.setText(flagCommand.text);
                return;
            }
            // The map must hold a list for the scene root, since a missing entry would fail on the
            // null returned by get; the listener is detached after the transition is removed.
            default: {
                ((ArrayList)((ArrayMap)this.view).get(((SceneTransitionListener)this.data).sceneRoot)).remove(transition);
                transition.removeListener(this);
            }
        }
    }
}

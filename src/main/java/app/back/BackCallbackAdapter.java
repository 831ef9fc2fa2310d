/*
 * Bridges the platform's back animation callbacks to a BackAnimationListener, wrapping each
 * platform BackEvent in a BackEventCompat. Start, progress and cancel are forwarded only while the
 * registrar holds a registered callback. Invocation is forwarded unconditionally.
 */
package app.back;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import androidx.activity.BackEventCompat;

public final class BackCallbackAdapter implements OnBackAnimationCallback {
    public final BackCallbackRegistrar controller;
    public final BackAnimationListener delegate;

    public BackCallbackAdapter(final BackCallbackRegistrar predictiveBackController, final BackAnimationListener listener) {
        this.controller = predictiveBackController;
        this.delegate = listener;
    }

    public final void onBackCancelled() {
        // The registrar sets its callback to null on unregister, so gesture events that arrive
        // after that are ignored here.
        if (this.controller.callback != null) {
            this.delegate.cancelBack();
        }
    }

    public final void onBackInvoked() {
        // Not gated on the registrar's callback, so a commit reaches the listener even after
        // unregistration.
        this.delegate.commitBack();
    }

    public final void onBackProgressed(final BackEvent backEvent) {
        if (this.controller.callback != null) {
            final BackEventCompat eventWrapper = new BackEventCompat(backEvent);
            this.delegate.updateProgress(eventWrapper);
        }
    }

    public final void onBackStarted(final BackEvent backEvent) {
        if (this.controller.callback != null) {
            final BackEventCompat backEvent2 = new BackEventCompat(backEvent);
            this.delegate.startBack(backEvent2);
        }
    }

}

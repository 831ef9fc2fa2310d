/*
 * Its own registry mirrors the lifecycle of the view tree's owner. It observes that owner and
 * copies each event's target state into the registry. With AttachStateListener it starts observing
 * on attach, stops on detach and ends DESTROYED.
 */
package app.invite.share;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewTreeLifecycleOwner;

/** Follows the lifecycle of the view's tree owner while the view is attached. */
public final class ViewLifecycleOwner implements LifecycleOwner, LifecycleEventObserver
{
    public final LifecycleRegistry registry;

    public ViewLifecycleOwner(final View view) {
        this.registry = new LifecycleRegistry(this);
        // The attach callback fires only on later attachments, so an already attached view is
        // subscribed here; addObserver then replays events so the registry catches up at once.
        if (view.isAttachedToWindow()) {
            final LifecycleOwner d = ViewTreeLifecycleOwner.get(view);
            if (d != null) {
                final Lifecycle lifecycle = d.getLifecycle();
                if (lifecycle != null) {
                    lifecycle.addObserver(this);
                }
            }
        }
        view.addOnAttachStateChangeListener((View.OnAttachStateChangeListener)new AttachStateListener(view, this, this));
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.registry;
    }

    @Override
    public final void onStateChanged(final LifecycleOwner source, final Lifecycle.Event event) {
        // Each event maps to the state it leads to; for example ON_PAUSE sets STARTED and
        // ON_DESTROY sets DESTROYED.
        this.registry.setCurrentState(event.getTargetState());
    }
}

/*
 * Ties a ViewLifecycleOwner to the window attachment of its view. On attach it subscribes the
 * observer to the lifecycle of the tree's owner. On detach it unsubscribes, then drives the
 * owner's registry to DESTROYED. ViewLifecycleOwner passes itself as both observer and owner.
 */
package app.invite.share;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewTreeLifecycleOwner;

public final class AttachStateListener implements View.OnAttachStateChangeListener
{
    public final View view;
    public final ViewLifecycleOwner observer;
    public final ViewLifecycleOwner owner;

    public AttachStateListener(final View view, final ViewLifecycleOwner observer, final ViewLifecycleOwner owner) {
        this.view = view;
        this.observer = observer;
        this.owner = owner;
    }

    @Override
    public final void onViewAttachedToWindow(final View view) {
        // The lookup uses the stored view, not the callback argument, and yields null when no
        // owner is set on the tree; in that case nothing is subscribed.
        final LifecycleOwner d = ViewTreeLifecycleOwner.get(this.view);
        if (d != null) {
            final Lifecycle lifecycle = d.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this.observer);
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(final View view) {
        final LifecycleRegistry registry = this.owner.registry;
        final LifecycleOwner d = ViewTreeLifecycleOwner.get(this.view);
        if (d != null) {
            final Lifecycle lifecycle = d.getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this.observer);
            }
        }
        // A registry still at INITIALIZED is left alone, because LifecycleRegistry refuses to move
        // from INITIALIZED straight to DESTROYED.
        if (registry.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) > 0) {
            registry.setCurrentState(Lifecycle.State.DESTROYED);
        }
    }
}

/*
 * Undoes one registration. It first reports event 32790 for the owner's context, then removes this
 * task from the shared ListenerRegistry list.
 */
package app.device2;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

import app.environment.AppEnvironment;
import app.registry.ListenerRegistry;

public final class UnregisterTask {
    public final IProvider owner;

    public UnregisterTask(IProvider iProvider) {
        this.owner = iProvider;
    }

    public final void unregister() {
        Context context = this.owner.context;
        // Without a context no event is sent, but removal from the registry still runs.
        if (context != null) {
            AppEnvironment.sendEvent(context, 32790, (IProvider) ProviderHolder.getInstance(context).target, null);
        }
        String tag = ListenerRegistry.tag;
        // Drop this task from the registered listeners.
        synchronized (ListenerRegistry.class) {
            // The class lock serializes this removal with other code that synchronizes on
            // ListenerRegistry.class. A null list is skipped, and any exception is swallowed,
            // leaving the list unchanged.
            try {
                CopyOnWriteArrayList listeners = ListenerRegistry.listeners;
                if (listeners != null) {
                    listeners.remove(this);
                }
            } catch (Exception e) {
            }
        }
    }
}

/*
 * Registers at most one back-invoked callback per instance with a view's dispatcher and removes it
 * again. The callback field doubles as the registered flag that BackCallbackAdapter reads.
 */
package app.back;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;



import java.util.Objects;

public class BackCallbackRegistrar {

    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback createCallback(final BackAnimationListener listener) {
        Objects.requireNonNull(listener);
        // This callback only commits. The listener is null-checked first, so a null listener fails
        // here rather than when back is pressed.
        return listener::commitBack;
    }

    public void register(BackAnimationListener listener, View view, boolean priority) {
        // Repeat calls while registered do nothing. If the view has no dispatcher, nothing is
        // stored, so a later call can try again.
        if (this.callback == null) {
            OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                this.callback = this.createCallback(listener);
                // 1,000,000 is the platform's overlay priority, which puts this callback ahead of
                // callbacks registered at the default priority 0.
                dispatcher.registerOnBackInvokedCallback(priority ? 1_000_000 : 0, this.callback);
            }
        }
    }

    public void unregister(View view) {
        if (this.callback != null) {
            OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
            if ((dispatcher) != null) {
                dispatcher.unregisterOnBackInvokedCallback(this.callback);
                // Cleared only after a successful unregister, which also stops the adapter from
                // forwarding further gesture events.
                this.callback = null;
            }
        }
    }
}

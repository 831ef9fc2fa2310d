package androidx.fragment.app;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

import adapter.LibraryAccess;

/**
 * The lifecycle observer FragmentManager adds for a result listener (the tree names it
 * androidx.fragment.app.q0_2): once the owner is started, a result stored for the key goes to the
 * listener and is cleared; when the owner is destroyed, the observer detaches and the key's
 * listener is dropped. The manager's result maps are not public, so they are read by reflection.
 */
public final class q0_2 implements LifecycleEventObserver {
    public final FragmentManager fragmentManager;
    public final String requestKey;
    public final i0_2 listener;
    public final Lifecycle lifecycle;

    public q0_2(FragmentManager fragmentManager, String requestKey, i0_2 listener, Lifecycle lifecycle) {
        this.fragmentManager = fragmentManager;
        this.requestKey = requestKey;
        this.listener = listener;
        this.lifecycle = lifecycle;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            Map results = (Map) LibraryAccess.field(fragmentManager, FragmentManager.class, "mResults");
            Bundle stored = (Bundle) results.get(requestKey);
            if (stored != null) {
                listener.a(requestKey, stored);
                fragmentManager.clearFragmentResult(requestKey);
            }
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this);
            Map listeners = (Map) LibraryAccess.field(fragmentManager, FragmentManager.class, "mResultListeners");
            listeners.remove(requestKey);
        }
    }
}

package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * A result listener bound to a lifecycle, as FragmentManager keeps one per request key (its
 * LifecycleAwareResultListener; the tree names it androidx.fragment.app.u0_2): the lifecycle (a),
 * the listener (b) and the observer that delivers stored results and detaches it (c).
 */
public final class u0_2 {
    public final Lifecycle a;
    public final i0_2 b;
    public final LifecycleEventObserver c;

    public u0_2(Lifecycle lifecycle, i0_2 listener, LifecycleEventObserver observer) {
        this.a = lifecycle;
        this.b = listener;
        this.c = observer;
    }
}

package app.work;

import il.Intrinsics;

import o5.n_2;
import o5.v_2;
import o5.y_2;

import vl.j1_2;

/**
 * On every navigation change, emits true to sink when the new destination equals the tracked one,
 * and false otherwise.
 */
public final class DestinationChangeListener implements n_2 {
    public final j1_2 sink;
    public final v_2 destination;

    public DestinationChangeListener(j1_2 sink, v_2 nvDestination) {
        this.sink = sink;
        this.destination = nvDestination;
    }

    @Override
    public final void a(y_2 controller, v_2 destination) {
        Intrinsics.checkNotNullParameter(destination, "destination");
        Boolean visible = Intrinsics.areEqual(this.destination, destination);
        this.sink.m(null, visible);
    }
}

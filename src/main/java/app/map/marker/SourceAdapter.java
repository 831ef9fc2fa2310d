/*
 * Flow that forwards a state flow's values to a collector wrapped in a ContinuationSwitch whose
 * variant depends on kind: 0 picks variant 9, and any other kind picks 12. MapViewModel uses kind
 * 0 for its bounds flow.
 */
package app.map.marker;

import app.flow2.ContinuationSwitch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SourceAdapter implements Flow {
    public final int kind;
    public final kotlinx.coroutines.flow.MutableStateFlow flow;

    public SourceAdapter(kotlinx.coroutines.flow.MutableStateFlow flow, int kind) {
        this.kind = kind;
        this.flow = flow;
    }

    // Collecting a state flow never completes normally, so the result is always suspended
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                this.flow.collect(new ContinuationSwitch(flowCollector, 9), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                this.flow.collect(new ContinuationSwitch(flowCollector, 12), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}

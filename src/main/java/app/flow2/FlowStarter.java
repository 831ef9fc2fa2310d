/*
 * Exposes a MutableSharedFlow as a plain Flow whose collection feeds each shared value through a
 * ContinuationSwitch around the downstream collector, with the switch mode chosen by kind.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class FlowStarter implements Flow {
    public final MutableSharedFlow flow;
    public final int kind;

    public FlowStarter(MutableSharedFlow sharedFlow, int i) {
        this.kind = i;
        this.flow = sharedFlow;
    }

    // Collecting a shared flow never completes normally, so the call always ends suspended.
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // kind 0 uses mode 1, kind 1 uses mode 2 and every other kind uses mode 8; whatever the
        // shared flow's collect returns is discarded.
        switch (this.kind) {
            case 0:
                this.flow.collect(new ContinuationSwitch(flowCollector, 1), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                this.flow.collect(new ContinuationSwitch(flowCollector, 2), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                this.flow.collect(new ContinuationSwitch(flowCollector, 8), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}

/*
 * Wraps a source flow so that each collection sends its values through a ContinuationSwitch built
 * around the downstream collector. caseIndex only picks the ContinuationSwitch mode; the source is
 * collected the same way in every case.
 */
package app.flow2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCaseCollector implements Flow {
    public final int caseIndex;
    public final Flow source;

    public FlowCaseCollector(Flow flow, int i) {
        this.caseIndex = i;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // caseIndex maps to a mode as 0→0, 1→3, 2→4, 3→7 and 4→10, and any other value, negative
        // ones included, maps to 13. So FlowCaseCollector(src, 3) collects src through
        // ContinuationSwitch(collector, 7).
        switch (this.caseIndex) {
            case 0:
                Object collect = this.source.collect(new ContinuationSwitch(flowCollector, 0), continuation);
                // If the source collection suspended, the suspension marker is passed up to the
                // caller; otherwise the collection has finished and Unit is the result.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = this.source.collect(new ContinuationSwitch(flowCollector, 3), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            case 2:
                Object collect3 = this.source.collect(new ContinuationSwitch(flowCollector, 4), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
            case 3:
                Object collect4 = this.source.collect(new ContinuationSwitch(flowCollector, 7), continuation);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect4 : Unit.INSTANCE;
            case 4:
                Object collect5 = this.source.collect(new ContinuationSwitch(flowCollector, 10), continuation);
                return collect5 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect5 : Unit.INSTANCE;
            default:
                Object collect6 = this.source.collect(new ContinuationSwitch(flowCollector, 13), continuation);
                return collect6 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect6 : Unit.INSTANCE;
        }
    }
}

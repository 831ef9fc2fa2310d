package app.flow;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The state of SourceFlow's array emit across a suspension (what the compiler would generate):
 * d = the resumed result, e = the label (sign bit set on resume), g = the flow, h = the collector,
 * i = the index of the item that suspended, j = the array size.
 */
public final class SourceFlowContinuation extends ContinuationImpl {
    public Object d;
    public int e;
    public SourceFlow g;
    public FlowCollector<Object> h;
    public int i;
    public int j;
    private final SourceFlow flow;

    public SourceFlowContinuation(SourceFlow flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.d = result;
        this.e |= Integer.MIN_VALUE;
        return this.flow.collectCps(null, this);
    }

    /** kotlin.Result's throwOnFailure for a result held as Object. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}

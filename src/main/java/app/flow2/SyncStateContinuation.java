/*
 * Carries a suspended ContinuationSwitch.emit; on resumption invokeSuspend stores the result,
 * flags the label's sign bit and re-enters emit with a null value and this object.
 */
package app.flow2;

import app.net2.DataSources;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class SyncStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * The collector, data sources, nested continuation, four ints and a long are kept as fields so
     * their values survive suspensions.
     */
    public FlowCollector L$0;
    public DataSources L$1;
    public SyncStateContinuation L$2;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public long J$0;
    public final ContinuationSwitch this$0;

    public SyncStateContinuation(ContinuationSwitch continuationSwitch, Continuation continuation) {
        super(continuation);
        this.this$0 = continuationSwitch;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}

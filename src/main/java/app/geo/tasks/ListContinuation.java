/*
 * Holds the state of a suspended ResultCollector.updateEmptyView call: items across the
 * suspension, the resumed value and label. On resume it stores the value, sets label's top bit and
 * re-enters updateEmptyView with a null first argument and this frame.
 */
package app.geo.tasks;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
    public List items;
    public Object result;
    public int label;
    public final ResultCollector outer;

    public ListContinuation(ResultCollector resultCollector, Continuation continuation) {
        super(continuation);
        this.outer = resultCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.outer.updateEmptyView(null, this);
    }
}

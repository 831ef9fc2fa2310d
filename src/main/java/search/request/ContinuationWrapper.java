/*
 * Resumes a suspended ContinuationOwner call: invokeSuspend stores the incoming value in obj and
 * sets label's sign bit, keeping its lower bits. It then re-enters owner.call with null and this
 * same object.
 */
package search.request;

import coroutines.ContinuationStep;

import saved.SavedState;

public final class ContinuationWrapper extends ContinuationStep {
    public SavedState savedState;
    public final ContinuationOwner owner;
    public Object obj;
    public int label;

    public ContinuationWrapper(ContinuationOwner continuationOwner, ContinuationStep continuation) {
        super(continuation);
        owner = continuationOwner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.obj = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.call(null, this);
    }
}

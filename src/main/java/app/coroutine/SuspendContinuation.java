/*
 * Continuation for a suspending PageCache.loadPage call: q keeps the resumed value in result, sets
 * label's sign bit and calls loadPage again with null and itself.
 */
package app.coroutine;

import zk.c_2;

public final class SuspendContinuation extends c_2 {
    public Object result;
    public int label;
    public final PageCache outer;

    public SuspendContinuation(PageCache pageCache, c_2 continuationImpl) {
        super(continuationImpl);
        this.outer = pageCache;
    }

    @Override
    public final Object q(Object obj) {
        Object obj3;
        PageCache pageCache = this.outer;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        obj3 = pageCache.loadPage(null, this);
        return obj3;
    }
}

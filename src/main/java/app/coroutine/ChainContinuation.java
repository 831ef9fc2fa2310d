/*
 * Continuation for a suspending PageCache.refreshPages call: q stores the resumed value in result,
 * sets the sign bit of label, and calls refreshPages again with null, 0 and itself.
 */
package app.coroutine;

import app.paging.PageResult;

import zk.c_2;

public final class ChainContinuation extends c_2 {
    public PageResult page;
    public Object result;
    public int label;
    public final PageCache outer;

    public ChainContinuation(PageCache pageCache, c_2 continuationImpl) {
        super(continuationImpl);
        this.outer = pageCache;
    }

    @Override
    public final Object q(Object obj) {
        Object obj3;
        PageCache pageCache = this.outer;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        obj3 = pageCache.refreshPages(null, 0, this);
        return obj3;
    }
}

package app.coroutine;

import s5.r2_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChainContinuation extends ContinuationImpl {
    public r2_2 source;
    public Object result;
    public int label;
    public final PageCache outer;

    public ChainContinuation(PageCache pageCache, Continuation continuationImpl) {
        super(continuationImpl);
        this.outer = pageCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj3;
        PageCache pageCache = this.outer;
        this.result = obj;
        // Setting the sign bit tells refreshPages it is being resumed, so it continues from label
        // with result rather than starting over.
        this.label |= Integer.MIN_VALUE;
        obj3 = pageCache.refreshPages(null, 0, this);
        return obj3;
    }
}

package app.render;

import app.host.RenderHost;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LayoutContinuation extends ContinuationImpl {
    public RenderStep step;
    public RenderHost layout;
    public Object resumeValue;
    public int stateBits;
    public final RenderHost owner;

    public LayoutContinuation(RenderHost holder, ContinuationImpl completion) {
        super(completion);
        this.owner = holder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        // This sets only the sign bit, then resumes through the owning host's apply with a null
        // first argument.
        return this.owner.apply(null, this);
    }
}

/*
 * Resume frame for RenderPipeline.transform that keeps a holder and a context. q saves the resumed
 * value, sets the top bit of stateBits, and calls transform on the owner with null and this frame.
 */
package app.render;

import app.host.RenderHost;

import zk.c_2;

public final class StoreContinuation extends c_2 {
    public RenderHost holder;
    public RenderPipeline context;
    public Object resumeValue;
    public final RenderPipeline owner;
    public int stateBits;

    public StoreContinuation(RenderPipeline decoder, c_2 completion) {
        super(completion);
        this.owner = decoder;
    }

    @Override
    public final Object q(Object obj) {
        this.resumeValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.transform(null, this);
    }
}

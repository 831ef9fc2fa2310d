/*
 * Resume frame for RenderHost.apply. q saves the resumed value, marks stateBits with the top bit,
 * and calls apply on the owner with null and this frame.
 */
package app.render;

import app.host.RenderHost;

import zk.c_2;

public final class LayoutContinuation extends c_2 {
    public RenderStep step;
    public RenderHost layout;
    public Object resumeValue;
    public int stateBits;
    public final RenderHost owner;

    public LayoutContinuation(RenderHost holder, c_2 completion) {
        super(completion);
        this.owner = holder;
    }

    @Override
    public final Object q(Object obj) {
        this.resumeValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.apply(null, this);
    }
}

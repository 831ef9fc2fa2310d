/*
 * Resume frame for the static RenderPipeline.fetch, with two object slots, four FetchResult slots
 * and state. q records the resumed value, ORs Integer.MIN_VALUE into stateBits, then calls fetch
 * with the owner, four nulls and this frame.
 */
package app.render;

import app.fetch.FetchResult;
import app.state.ProcessState;

import zk.c_2;

public final class FetchContinuation extends c_2 {
    public ProcessState state;
    public RenderPipeline context;
    public Object first;
    public Object second;
    public FetchResult firstResult;
    public FetchResult secondResult;
    public FetchResult thirdResult;
    public FetchResult fourthResult;
    public Object resumeValue;
    public int stateBits;
    public final RenderPipeline owner;

    public FetchContinuation(RenderPipeline decoder, c_2 completion) {
        super(completion);
        this.owner = decoder;
    }

    @Override
    public final Object q(Object obj) {
        this.resumeValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return RenderPipeline.fetch(this.owner, null, null, null, null, this);
    }
}

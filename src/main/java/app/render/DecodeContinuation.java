/*
 * Resume frame for RenderPipeline.decode whose fields hold the values kept across suspension. q
 * stores the resumed value, sets the sign bit of stateBits, and re-enters decode on the owner with
 * five nulls and this frame.
 */
package app.render;

import app.service.ServiceRegistry;
import app.service.StateFetcher;
import app.state.ProcessState;
import app.state.SnapshotHolder;

import zk.c_2;

public final class DecodeContinuation extends c_2 {
    public ServiceRegistry cursor;
    public RenderPipeline context;
    public ProcessState state;
    public SnapshotHolder snapshot;
    public Object source;
    public int offset;
    public StateFetcher fetchState;
    public Object resumeValue;
    public int stateBits;
    public final RenderPipeline owner;

    public DecodeContinuation(RenderPipeline decoder, c_2 completion) {
        super(completion);
        this.owner = decoder;
    }

    @Override
    public final Object q(Object obj) {
        this.resumeValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.decode(null, null, null, null, null, this);
    }
}

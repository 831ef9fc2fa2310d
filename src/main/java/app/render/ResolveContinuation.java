/*
 * Resume frame for the static RenderPipeline.resolve, with slots for a registry, a snapshot, a
 * process state, a decode config, a fetcher, an offset and a pending object. q keeps the resumed
 * value in resumeValue, sets bit 31 of stateBits, and re-enters resolve with the owner, six nulls
 * and itself.
 */
package app.render;

import app.decode.DecodeConfig;
import app.service.ServiceRegistry;
import app.service.StateFetcher;
import app.state.ProcessState;
import app.state.SnapshotHolder;

import zk.c_2;

public final class ResolveContinuation extends c_2 {
    public RenderPipeline decoder;
    public ServiceRegistry source;
    public Object pending;
    public SnapshotHolder reader;
    public ProcessState buffer;
    public DecodeConfig cursor;
    public StateFetcher chunk;
    public int offset;
    public Object resumeValue;
    public int stateBits;
    public final RenderPipeline owner;

    public ResolveContinuation(RenderPipeline decoder, c_2 completion) {
        super(completion);
        this.owner = decoder;
    }

    @Override
    public final Object q(Object obj) {
        this.resumeValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return RenderPipeline.resolve(this.owner, null, null, null, null, null, null, this);
    }
}

package app.render;

import app.host.RenderHost;

import kotlin.coroutines.Continuation;

public interface RenderStep {
    /**
     * Takes the host to act on and a continuation to resume through.
     */
    Object transform(RenderHost holder, Continuation continuation);
}

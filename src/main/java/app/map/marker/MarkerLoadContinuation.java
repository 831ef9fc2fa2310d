/*
 * Holds the suspended state of StatusUpdateHandler.onZoomChanged: the zoom, cluster data and map
 * item kept across suspension, the resume result and the step label.
 */
package app.map.marker;

public final class MarkerLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Float zoom;
    public ClusterData data;
    public MapItem item;
    public Object result;
    public int label;
    public final StatusUpdateHandler handler;

    public MarkerLoadContinuation(StatusUpdateHandler markerLoadHandler, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.handler = markerLoadHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before calling back into onZoomChanged with this frame and a
        // null argument; under the Kotlin coroutine convention, that bit marks a resumed call.
        this.label |= 0x80000000;
        return this.handler.onZoomChanged(null, this);
    }
}

package app.map.marker;

/**
 * Holds the locals of onZoomChanged (zoom, data, item) and the resumed value while that call is
 * suspended.
 */
public final class MarkerLoadContinuation extends zk.c_2 {
    public Float zoom;
    public ClusterData data;
    public MapItem item;
    public Object result;
    public int label;
    public final MarkerLoadHandler handler;

    public MarkerLoadContinuation(MarkerLoadHandler markerLoadHandler, xk.c_2 continuation) {
        super(continuation);
        this.handler = markerLoadHandler;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // The top bit of label marks this frame as being resumed. The result is stored before
        // re-entering onZoomChanged.
        this.label |= 0x80000000;
        return this.handler.onZoomChanged(null, this);
    }
}

package app.map.marker2;

import com.baidu.mapapi.model.LatLng;

/**
 * A change of the map's status, applied by the map (the map SDK's status update): kind 1 moves to
 * a whole status (owner, a MapStatusInfo); kind 4 centres on a position at a zoom level (position,
 * scale).
 */
public final class MarkerPlacement {
    public final int kind;
    public Object owner;
    public LatLng position;
    public float scale;

    public MarkerPlacement(int kind) {
        this.kind = kind;
    }
}

package app.map.marker;

/** Marker-layer state: one marker (user id) is focused (its view alone is shown). */
public final class FocusedMarker extends MapItem {
    public final long id;

    public FocusedMarker(long id) {
        this.id = id;
    }
}

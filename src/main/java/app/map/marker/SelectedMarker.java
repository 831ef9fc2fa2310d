package app.map.marker;

/** Marker-layer state: one marker (user id) is selected (its view alone is shown). */
public final class SelectedMarker extends MapItem {
    public final long id;

    public SelectedMarker(long id) {
        this.id = id;
    }
}

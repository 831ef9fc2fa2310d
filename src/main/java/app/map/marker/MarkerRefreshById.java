package app.map.marker;

/** Asks the marker layer to refresh the marker of one id. */
public final class MarkerRefreshById extends MarkerState {
    public final long id;

    public MarkerRefreshById(long id) {
        this.id = id;
    }
}

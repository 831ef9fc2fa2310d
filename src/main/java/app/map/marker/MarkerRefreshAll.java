package app.map.marker;

/** Asks the marker layer to refresh every marker view that has a cached status. */
public final class MarkerRefreshAll extends MarkerState {
    public static final MarkerRefreshAll INSTANCE = new MarkerRefreshAll();

    private MarkerRefreshAll() {
    }
}

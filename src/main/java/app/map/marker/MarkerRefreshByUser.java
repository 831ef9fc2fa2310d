package app.map.marker;

/** Asks the marker layer to refresh the marker of one user. */
public final class MarkerRefreshByUser extends MarkerState {
    public final long userId;

    public MarkerRefreshByUser(long userId) {
        this.userId = userId;
    }
}

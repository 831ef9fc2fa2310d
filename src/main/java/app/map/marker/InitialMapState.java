package app.map.marker;

/** Map state before the map has loaded; cluster results are not applied yet. */
public final class InitialMapState {
    public static final InitialMapState INSTANCE = new InitialMapState();

    private InitialMapState() {
    }

    @Override
    public String toString() {
        return "Initial";
    }
}

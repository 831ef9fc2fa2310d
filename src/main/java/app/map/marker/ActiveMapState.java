package app.map.marker;

/** Map state once the map has loaded and shows markers; cluster results are applied. */
public final class ActiveMapState {
    public static final ActiveMapState INSTANCE = new ActiveMapState();

    private ActiveMapState() {
    }

    @Override
    public String toString() {
        return "Active";
    }
}

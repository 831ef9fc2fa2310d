package app.flow2;

/**
 * The map screen's area view model (MainFragment.permissionViewModel): the state is all in
 * MapAreaViewModel (stay-point count, address line, labels, map-status events); this is the name
 * the map screen and its helpers create and cast it by.
 */
public final class MainViewModel extends MapAreaViewModel {
    /** The name MapEventDispatcher hands map events in by. */
    public final void dispatch(FlagCommand flagCommand) {
        handleMapEvent(flagCommand);
    }

    /** The name ViewActionHandler case 0 (a geo search restarted after its job) hands events in by. */
    public final void submit(FlagCommand flagCommand) {
        handleMapEvent(flagCommand);
    }
}

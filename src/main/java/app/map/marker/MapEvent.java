package app.map.marker;

/**
 * An event handed to MapViewModel.dispatch: map status changing/changed, closest marker, switch of
 * the selected item, cluster update.
 */
public interface MapEvent {
}

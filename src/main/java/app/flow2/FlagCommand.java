package app.flow2;

/**
 * An event for the map area view model (MapAreaViewModel.handleMapEvent): LogSink (look the
 * location up again) or MapStatusChange (the map moved).
 */
public interface FlagCommand {
}

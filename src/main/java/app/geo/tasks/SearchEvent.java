package app.geo.tasks;

/**
 * An event of the point-search screen, handed to PointSearchViewModel.handleEvent: focus of the
 * create field or the search field, a new query text, a new nearby centre.
 */
public interface SearchEvent {
}

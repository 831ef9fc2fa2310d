package home

/** Asks the map screen's lists (friends, stay points) to load again. */
object RefreshEvent

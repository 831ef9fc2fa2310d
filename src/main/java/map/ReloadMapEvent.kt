package map

/** Asks the map view model to load the map's markers again. */
object ReloadMapEvent

package home

/** What the map shows (friend filter of the map screen). */
interface MapFilter

/** A marker or group picked on the map. */
interface MapSelection

/** Turns the map screen's filter, time and mode flag into the map state it shows. */
fun interface MapStateTransform {
    suspend operator fun invoke(filter: MapFilter, time: Long, flag: Boolean): Any?
}

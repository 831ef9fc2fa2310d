@file:JvmName("DateFormatFactory")

package app.time

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/** A server timestamp in epoch seconds as local date-time in the device's zone. */
fun Long.secondToLocalDateTime(): LocalDateTime =
    LocalDateTime.ofInstant(Instant.ofEpochSecond(this), ZoneId.systemDefault())

/** Same as [secondToLocalDateTime], for callers that read it as a conversion of epoch seconds. */
fun Long.toLocalDateTime(): LocalDateTime = secondToLocalDateTime()

/** Local date-time of a server timestamp in epoch seconds (Java callers). */
fun toDateTime(epochSecond: Long): LocalDateTime = epochSecond.secondToLocalDateTime()

/** Local date-time of epoch seconds, like [Instant.ofEpochSecond] in the device's zone. */
fun ofEpochSecond(epochSecond: Long): LocalDateTime = epochSecond.secondToLocalDateTime()

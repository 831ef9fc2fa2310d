@file:JvmName("DateFormatFactory")

package app.time

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/** A server timestamp in epoch seconds as local date-time in the device's zone. */
fun Long.secondToLocalDateTime(): LocalDateTime =
    LocalDateTime.ofInstant(Instant.ofEpochSecond(this), ZoneId.systemDefault())

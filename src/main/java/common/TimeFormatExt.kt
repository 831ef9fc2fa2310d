package common

import app.core.DateFormats
import java.time.LocalDateTime

/** The time of day of this moment in the app's time format (DateFormats.timeFormatter). */
val LocalDateTime.timeFormatter: String
    get() = format(DateFormats.timeFormatter)

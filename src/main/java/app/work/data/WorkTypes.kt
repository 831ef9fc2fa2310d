package app.work.data

/** The work database's names for WorkManager's state and data types. */
typealias WorkState = androidx.work.WorkInfo.State
typealias WorkData = androidx.work.Data

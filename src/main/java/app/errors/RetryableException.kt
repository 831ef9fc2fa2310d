package app.errors

/**
 * The retry branches of the Kotlin callers name Retrofit's HTTP error under this name
 * (decisions: *.RetryableException -> retrofit2.HttpException).
 */
typealias RetryableException = retrofit2.HttpException

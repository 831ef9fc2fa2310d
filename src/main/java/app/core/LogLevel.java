/*
 * Five log severities, declared Verbose through Error, so ordinal comparisons follow that order.
 */
package app.core;

public enum LogLevel {
    Verbose,
    Debug,
    Info,
    Warn,
    Error;

}

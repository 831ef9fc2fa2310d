/*
 * Three constants in declaration order, Unreported, Reporting and Reported, with no fields or
 * behavior.
 */
package app.lifecycle;

/**
 *  用于跟踪报告状态。
 */
public enum ReportState {

    Unreported,

    Reporting,

    Reported

}

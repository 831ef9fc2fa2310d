/*
 * Declares two callbacks, report and record, each taking a string and a description.
 */
package app.auth;

public interface StringPairSink {
    void report(String s, String description);

    void record(String s, String description);
}

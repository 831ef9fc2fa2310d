/*
 * Static wrappers over android.os.Trace that take the cookie or counter value first and the name
 * second, the reverse of the order the Trace methods use.
 */
package app.trace;

import android.os.Trace;

public abstract class TraceSections {
    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }

    public static void beginAsyncTrace(int cookie, String sectionName) {
        Trace.beginAsyncSection(sectionName, cookie);
    }

    public static void endAsyncTrace(int cookie, String sectionName) {
        Trace.endAsyncSection(sectionName, cookie);
    }

    public static void setTraceCounter(int value, String counterName) {
        Trace.setCounter(counterName, value);
    }
}

package app.ice;

import java.util.HashMap;

/**
 * Stand-in, under the tree's name, for the Baidu mshield SDK's "ice" throttle state (an SDK class,
 * not served), which app.monitor.Monitor reads and updates under the class lock: the log level,
 * the minimum interval in seconds (-1 until read from preferences), the last run time and the
 * triggers seen.
 */
public final class IceState {
    public static int level;
    public static long interval = -1L;
    public static long lastTime;
    public static final HashMap triggered = new HashMap();

    private IceState() {
    }
}

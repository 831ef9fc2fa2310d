package app.util5;

import android.content.Context;

/**
 * Process-wide state of the Baidu mshield copy: set once by its init (TaskRunnable kind 1), read by
 * the JNI calls (app.util6.AppUtils.callNative).
 */
public final class ShieldState {
    /** The application context given to the first init. */
    public static volatile Context context;

    /** Raised before the first init runs, so init runs once per process. */
    public static volatile boolean initialized;

    /** The callback the init was given. */
    public static volatile Object listener;

    private ShieldState() {
    }

    /** Called before each use of the state: whether the init has given the context yet. */
    public static boolean ensureInitialized() {
        return context != null;
    }
}

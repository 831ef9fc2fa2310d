package logging;

/**
 * Stand-in for the Baidu mshield SDK's log switch (the SDK is not served): its copies in the tree
 * (database.SdkUtil, app.handler.TaskHandler) read the level before each log line R8 stripped;
 * 0 = off. Not the app's log level (that is app.executor.LogConfig).
 */
public final class LogConfig {
    public static int level = 0;

    private LogConfig() {
    }
}

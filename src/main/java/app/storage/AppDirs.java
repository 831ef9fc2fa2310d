package app.storage;

/**
 * Root directory under which app.log.LogConfig places its "logs" folder. It is read once, when
 * LogConfig loads; until something sets it, it is null (LogConfig then builds "null/logs").
 */
public final class AppDirs {
    public static String rootPath;

    private AppDirs() {
    }
}

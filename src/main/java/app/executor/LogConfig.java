package app.executor;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;

public final class LogConfig {
    public static LogConfig instance;
    public static Context context;
    public static File cacheDir;
    public static final BoundedExecutor queue;
    public static long maxCacheSize;

    static {
        // The shared instance is reused and is created here only if it is still null.
        if (BoundedExecutor.instance == null) {
            BoundedExecutor.instance = new BoundedExecutor();
        }
        queue = BoundedExecutor.instance;
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 5 * 1024 * 1024 bytes, which is 5 MiB.
        maxCacheSize = 5242880L;
    }
}

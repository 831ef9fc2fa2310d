package app.module;

import android.content.Context;

/**
 * Stand-in, under the tree's name, for the Baidu mshield SDK's plug-in module manager (an SDK
 * class, not served): start(kind, force) would load and start the SDK's detection modules, which
 * are not part of the stand-in; it records the last start request.
 */
public final class ModuleManager {
    private static ModuleManager instance;

    public final Context context;
    public volatile int lastKind = -1;

    private ModuleManager(Context context) {
        this.context = context;
    }

    public static synchronized ModuleManager getInstance(Context context) {
        if (instance == null) {
            instance = new ModuleManager(context);
        }
        return instance;
    }

    public void start(int kind, boolean force) {
        lastKind = kind;
    }
}

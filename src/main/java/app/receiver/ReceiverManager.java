package app.receiver;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Core state of the Baidu mshield copy: the host's app id/token and shared parameters, the values
 * the SDK caches for its reports, and the zid config saves (app.job.ThrottledTask). started is set
 * once the SDK is shutting down its task queue (app.runtime.EventBus drops tasks while it is set).
 */
public final class ReceiverManager {
    private static ReceiverManager instance;

    public static volatile boolean started;
    public static String appId;
    public static String appToken;
    public static String param;
    public static final HashMap params = new HashMap();

    public final Context context;

    private ReceiverManager(Context context) {
        this.context = context;
    }

    public static synchronized ReceiverManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReceiverManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** A cached parameter as text, "" when absent. */
    public static String getCachedValue(String key) {
        synchronized (params) {
            Object value = params.get(key);
            return value == null ? "" : String.valueOf(value);
        }
    }

    public static void cacheAll(Map map) {
        synchronized (params) {
            params.putAll(map);
        }
    }

    /** Records a zid config request (code, mode) with its time in the SDK's preferences. */
    public void saveZidConfig(int code, int mode) {
        SharedPreferences prefs = context.getSharedPreferences("leroadcfg", Context.MODE_PRIVATE);
        prefs.edit().putInt("zid_cfg_code", code).putInt("zid_cfg_mode", mode).putLong("zid_cfg_time", System.currentTimeMillis()).apply();
    }
}

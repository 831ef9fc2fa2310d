package engine;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The id engine of the Baidu mshield copy: the user's policy answer (agreePolicy), whether the
 * engine answers for the platform check (enabled, app.util3.AppHelper.checkPlatformAvailable), the
 * user data the host uploads, and the ids it keeps ("arid" and the values reports read), stored in
 * the SDK's preferences once init has a context.
 */
public final class IdStore {
    public static volatile boolean agreePolicy;
    public static volatile boolean enabled;
    public static final HashMap values = new HashMap();
    private static volatile Context context;

    private IdStore() {
    }

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        enabled = true;
        SharedPreferences prefs = prefs();
        String arid = prefs.getString("arid", "");
        if (arid == null || arid.isEmpty()) {
            arid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("arid", arid).apply();
        }
        synchronized (values) {
            values.put("arid", arid);
        }
    }

    public static void updateUserData(Context ctx, HashMap<String, String> data) {
        synchronized (values) {
            values.putAll(data);
        }
    }

    /** A kept value, "" when there is none. */
    public static String get(String key) {
        synchronized (values) {
            Object value = values.get(key);
            if (value != null) {
                return String.valueOf(value);
            }
        }
        if (context != null) {
            String stored = prefs().getString(key, "");
            return stored == null ? "" : stored;
        }
        return "";
    }

    public static String getValue(String key) {
        return get(key);
    }

    public static Map snapshot() {
        synchronized (values) {
            return new HashMap(values);
        }
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences("leroadmshieldcfg", Context.MODE_PRIVATE);
    }
}

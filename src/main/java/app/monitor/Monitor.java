/*
 * Holds a process-wide singleton that binds an Android Context to report and license preference
 * stores, plus static helpers that schedule timers, share configuration and run a periodic
 * collection pass. getInstance must run first, because scheduleTimer, storeConfig, cacheConfig and
 * collectAndReport all read the static appContext it sets. Configuration given to storeConfig or
 * cacheConfig is copied into the static cache and into ReceiverManager, and getCachedValue reads
 * it back. collectAndReport reads JSON policies from shared preferences, keeps a bounded history
 * queue, rotates a stored token and submits ThrottledTask work, with IceState fields holding
 * throttle state across calls. Failures are swallowed by catch blocks that only read
 * ErrorHolder.level.
 */
package app.monitor;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.mshield.ac.F;

import app.alarm.AlarmReceiver;
import app.config.AnalyticsConfig;
import app.errors.ErrorHolder;
import app.handler.ReportManager;
import app.ice.IceState;
import app.job.ThrottledTask;
import app.core2.SdkUtils;
import app.module.ModuleManager;
import app.overlay.OverlayLayerManager;
import app.receiver.ReceiverManager;
import license.auth.LicenseStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Monitor {

    public static final String VERSION = "4.2.6";

    /**
     * Set by storeConfig together with the same values in ReceiverManager and AnalyticsConfig.
     */
    public static String appId = "";
    public static String appToken = "";

    public static Monitor instance;

    public static boolean initialized;

    /**
     * Writes and keyed lookups synchronize on this map itself.
     */
    public static final HashMap cache = new HashMap<>();

    /**
     * Assigned only when getInstance creates the singleton, so a Context passed to later
     * getInstance calls is ignored.
     */
    public static Context appContext;

    /**
     * collectAndReport casts its storage and contextRef fields to SharedPreferences and its
     * callbackTarget field to SharedPreferences.Editor.
     */
    public ReportManager prefs;

    public AlarmReceiver receiver;

    public IntentFilter filter;

    /**
     * Its preferences and editor come from the platform shared preferences; if those calls throw,
     * the fields keep whatever was assigned before the throw.
     */
    public LicenseStore editors;

    /**
     * Synchronized so that concurrent first calls build exactly one instance.
     */
    public static synchronized Monitor getInstance(Context context) {
        if (null == instance) {
            Monitor monitor = new Monitor();
            appContext = context;
            monitor.prefs = new ReportManager(context);
            LicenseStore store = new LicenseStore();
            try {
                store.preferences = F.getInstance().getPlatformSharedSharedPreferences(context);
                store.editor = store.preferences.edit();
                F.getInstance().getPlatformPrivateSharedPreferences(context).edit();
            } catch (Throwable th) {
                int level = ErrorHolder.level;
            }
            monitor.editors = store;
            instance = monitor;
        }
        return instance;
    }

    /**
     * Gives "" when the cache is empty, the key is absent, or the value is not a String (the cast
     * throws into the catch); a key mapped to null gives null.
     */
    public static String getCachedValue(String key) {
        try {
            // The size is read without the lock only as a quick empty check; containsKey and get
            // run together under the lock.
            if (cache.size() > 0) {
                synchronized (cache) {
                    if (cache.containsKey(key)) {
                        return (String)cache.get(key);
                    }
                }
            }
        } catch (Throwable th) {
            int level = ErrorHolder.level;
        }

        return "";
    }

    public static void scheduleTimer() {
        try {
            Context context = appContext;
            SharedPreferences sharedPreferences = null;
            SharedPreferences.Editor commonEdit = null;

            SharedPreferences sp = null;
            try {
                // Mode 4 is Context.MODE_MULTI_PROCESS, so values written by another process are
                // read again.
                sp = context.getSharedPreferences("msgzpfc", 4);
                commonEdit = sp.edit();
                context.getSharedPreferences("msre_po_rt", 4);
                context.getSharedPreferences("msfffppcfg", 4).edit();
            } catch (Throwable th) {
                int level = ErrorHolder.level;
            }

            SdkUtils.enabled = false;
            try {
                sharedPreferences = context.getSharedPreferences("msgzpfc", 4);
                sharedPreferences.edit();
                context.getSharedPreferences("msre_po_rt", 4);
                context.getSharedPreferences("msfffppcfg", 4).edit();
            } catch (Throwable th) {
                int level = ErrorHolder.level;
            }

            // The stored interval is in minutes, and the long literal keeps the product in long;
            // the default 180 gives 180 * 60000 = 10,800,000 ms.
            SdkUtils.schedulePldTask(context, "com.baidu.mshield.x0.timer.pp.action", sharedPreferences.getInt("pl_p_p_itl", 180) * 60000L, 0);

            SdkUtils.scheduleDetection(context);
            SdkUtils.enabled = false;

            // s_al_tri_t stores the absolute time of the next alarm, not an interval.
            long lastTrigger = sp.getLong("s_al_tri_t", 0L);
            long alarmTime;

            // First run: with a detect interval of 30 minutes, alarmTime is 1,800,000 ms and now +
            // 1,800,000 is stored; later runs schedule for the time that remains, or 50 ms if that
            // time has already passed.
            if (lastTrigger == 0L) {
                alarmTime = SdkUtils.getDetectInterval(appContext) * 60000L;
                commonEdit.putLong("s_al_tri_t", System.currentTimeMillis() + alarmTime);
                commonEdit.commit();
            } else {
                long nextAlarm = lastTrigger - System.currentTimeMillis();
                alarmTime = nextAlarm;
                if (nextAlarm < 0) {
                    alarmTime = 50;
                }
            }

            SdkUtils.scheduleAlarm(appContext, alarmTime);

        } catch (Throwable th) {
            int level = ErrorHolder.level;
        }
    }

    /**
     * Even when params is null, the id and token are still assigned in all three places; only the
     * map copies are skipped. The getInstance calls run before the static assignments so those
     * singletons exist first.
     */
    public static void storeConfig(HashMap params, String appId, String appToken) {
        try {
            int level = ErrorHolder.level;

            ReceiverManager.getInstance(appContext);
            ReceiverManager.appId = appId;
            ReceiverManager.appToken = appToken;
            if (params != null) {
                synchronized (ReceiverManager.params) {
                    ReceiverManager.params.putAll(params);
                }
            }
            Context context = appContext;
            AnalyticsConfig.getInstance();
            AnalyticsConfig.context = context;
            AnalyticsConfig.appId = appId;
            AnalyticsConfig.appToken = appToken;
            if (params != null) {
                synchronized (AnalyticsConfig.params) {
                    AnalyticsConfig.params.putAll(params);
                }
            }

            Monitor.appId = appId;
            Monitor.appToken = appToken;

            if (params != null) {
                synchronized (cache) {
                    cache.putAll(params);
                }
            }

        } catch (Throwable th) {
            int level = ErrorHolder.level;
        }
    }

    /**
     * An empty map does nothing, and a null map or a non-String key ends in the catch, keeping
     * whatever entries were already copied.
     */
    public static void cacheConfig(HashMap map) {
        try {
            if (map.size() != 0) {
                synchronized (cache) {
                    for (String key : (Set<String>) map.keySet()) {
                        cache.put(key, map.get(key));
                    }
                }

                ReceiverManager.getInstance(appContext);
                ReceiverManager.cacheAll(map);
            }
        } catch (Throwable th) {
            int level = ErrorHolder.level;
        }
    }

    /**
     * Runs two independent phases: token and queue upkeep gated by the plc95 policy, then the
     * event throttle under the IceState lock, which runs even if the first phase fails.
     */
    public final void collectAndReport() {
        String plcResp;
        LicenseStore store = editors;
        ReportManager storage = prefs;

        try {
            ReportManager reader = storage;
            if (null == reader) {
                reader = new ReportManager(appContext);
            }
            plcResp = ((SharedPreferences) reader.storage).getString("plc95", "");
            if (!TextUtils.isEmpty(plcResp)) {
                JSONObject jsonObj = new JSONObject(plcResp);
                // optInt returns 0 when key "1" is missing, so the phase runs only when the policy
                // explicitly holds 1.
                if (1 == jsonObj.optInt("1")) {
                    long ts = System.currentTimeMillis();
                    SharedPreferences sharedPreferences = null;
                    SharedPreferences.Editor editor = null;

                    try {
                        SharedPreferences sp = appContext.getSharedPreferences("msfffppcfg", 4);
                        sharedPreferences = sp;
                        editor = sp.edit();
                    } catch  (Throwable th) {
                        int level = ErrorHolder.level;
                    }

                    String arrayStr = sharedPreferences.getString("h_ca_to_in", "");
                    int maxQueue = sharedPreferences.getInt("s_c_f_o_ttc", 10);
                    int currentTotal = sharedPreferences.getInt("s_c_f_o_qec", 0);

                    JSONArray queueArray = null;

                    if (TextUtils.isEmpty(arrayStr)) {
                        queueArray = new JSONArray();
                    } else {
                        JSONArray temp = new JSONArray(arrayStr);
                        queueArray = temp;
                    }

                    // Keeps at most maxQueue entries: with the default 10 and 10 stored, 11 > 10
                    // drops the oldest, so the length stays 10 after the put.
                    if (queueArray.length() + 1 > maxQueue) {
                        queueArray.remove(0);
                    }

                    // The running total is stored separately and is not reduced when old entries
                    // are dropped, so the first field of each entry keeps increasing.
                    currentTotal += 1;
                    String secondPathParam = store.preferences.getString("xytk", "");

                    // Each entry has the form total#token#millis, for example
                    // "12#abc#1700000000000".
                    queueArray.put(currentTotal + "#" + secondPathParam + "#" + ts);

                    // The counter is committed before the queue, in two separate commits.
                    editor.putInt("s_c_f_o_qec", currentTotal);
                    try {
                        editor.commit();
                    } catch (Throwable th) {
                        int level = ErrorHolder.level;
                    }
                    editor.putString("h_ca_to_in", queueArray.toString());
                    try {
                        editor.commit();
                    } catch (Throwable th) {
                        int level = ErrorHolder.level;
                    }

                    String primaryToken = store.preferences.getString("xytk2", "");
                    long secondKey = ((SharedPreferences)storage.contextRef).getLong("g_u_tk_ti", 0L);
                    long now = System.currentTimeMillis();

                    int pollValue = 0;

                    try {
                        String plc95 = ((SharedPreferences)storage.storage).getString("plc95", "");
                        if(!TextUtils.isEmpty(plc95)) {
                            JSONObject firstJson = new JSONObject(plc95);

                            firstJson.optInt("2");
                            // Key "3" is the rotation interval in minutes; if it is missing,
                            // pollValue is 0 and so is delay.
                            pollValue = firstJson.optInt("3");
                            firstJson.optInt("4");
                        }
                    } catch (Throwable th) {
                        int level = ErrorHolder.level;
                    }

                    long delay = pollValue * 60000L;
                    // With no pending token, a task is submitted and the time is recorded on every
                    // pass.
                    if (TextUtils.isEmpty(primaryToken)) {
                        OverlayLayerManager.getInstance().submit(new ThrottledTask(1, delay, appContext, 6));

                        SharedPreferences.Editor sptEditor = (SharedPreferences.Editor) storage.callbackTarget;
                        sptEditor.putLong("g_u_tk_ti", now);
                        sptEditor.apply();
                    } else {
                        // A pending token in xytk2 is promoted to xytk and cleared only after
                        // delay ms since g_u_tk_ti; with pollValue 5 that is 300,000 ms, and with
                        // 0 it happens on the first pass.
                        if (now - secondKey >= delay) {
                            SharedPreferences.Editor tokenEdit = store.editor;
                            tokenEdit.putString("xytk", primaryToken);
                            tokenEdit.apply();

                            tokenEdit = store.editor;
                            tokenEdit.putString("xytk2", "");
                            tokenEdit.apply();

                            SharedPreferences.Editor sptEditor = (SharedPreferences.Editor) storage.callbackTarget;
                            sptEditor.putLong("g_u_tk_ti", now);
                            sptEditor.apply();

                            OverlayLayerManager.getInstance().submit(new ThrottledTask(1, delay, appContext, 6));
                        }
                    }
                }
            }
        } catch (Throwable th) {
            int level = ErrorHolder.level;
        }

        Context context = appContext;
        Integer eventId = 3041;
        int iceLevel = IceState.level;
        // Locking on the class keeps concurrent passes from racing on IceState.interval, lastTime
        // and triggered.
        synchronized (IceState.class) {
            try {
                int traceLevel = ErrorHolder.level;
                SharedPreferences preferences = null;
                SharedPreferences.Editor editor = null;
                try {
                    preferences = context.getSharedPreferences("msgzpfc", 4);
                    editor = preferences.edit();
                    context.getSharedPreferences("msre_po_rt", 4);
                    context.getSharedPreferences("msfffppcfg", 4).edit();
                } catch (Throwable th) {
                    int level = ErrorHolder.level;
                }

                ArrayList list = new ArrayList<>();
                String ids = "";
                try {
                    String plc104 = preferences.getString("plc104", "");
                    if (!TextUtils.isEmpty(plc104)) {
                        // plc104 -> object "5" -> string "7" holds a JSON array of event ids; a
                        // missing key or bad JSON leaves ids empty, so the event is not handled.
                        JSONObject section = new JSONObject(plc104).getJSONObject("5");
                        if (section.has("7")) {
                            ids = section.optString("7", "");
                        }
                    }
                } catch (Throwable th) {
                    int level = ErrorHolder.level;
                }

                try {
                    if (!TextUtils.isEmpty(ids)) {
                        JSONArray idArray = new JSONArray(ids);
                        for (int i = 0; i < idArray.length(); i++) {
                            // Ids are kept as strings, which is why the check below compares
                            // against String.valueOf(3041).
                            list.add(idArray.getString(i));
                        }
                    }
                } catch (Throwable th) {
                    int level = ErrorHolder.level;
                }

                // The sentinels -1 and 0 mean not yet loaded; the stored interval, in seconds with
                // a default of 60, is read once per process.
                if (IceState.interval == -1L) {
                    IceState.interval = preferences.getInt("ice_inv_int", 60);
                }
                if (IceState.lastTime == 0L) {
                    IceState.lastTime = preferences.getLong("la_ice_in_t", 0L);
                }
                // Runs the task for the first sighting of the event, afterwards at most once per interval (seconds).
                if (list.contains(String.valueOf(3041))) {
                    HashMap triggered = IceState.triggered;
                    // The first-sighting bypass applies only while the map holds 100 or fewer
                    // entries. With interval 60, a later call 30 s after lastTime returns early,
                    // and one 61 s after it runs; the return also releases the lock.
                    if (triggered.get(eventId) == null && triggered.size() <= 100) {
                        triggered.put(eventId, Boolean.TRUE);
                    } else if (System.currentTimeMillis() - IceState.lastTime < IceState.interval * 1000L) {
                        return;
                    }
                    OverlayLayerManager.getInstance().submit(new ThrottledTask(0, 0L, context, 2));
                    ModuleManager.getInstance(ReceiverManager.getInstance(context).context).start(4, false);
                    // Persisting the run time lets the throttle survive a process restart, and the
                    // static copy avoids rereading it.
                    editor.putLong("la_ice_in_t", System.currentTimeMillis());
                    editor.commit();
                    IceState.lastTime = System.currentTimeMillis();
                }
            } catch (Throwable th) {
                int level = ErrorHolder.level;
            }
        }
    }

    /**
     * A new receiver object is created on every call, but registration happens only while filter
     * is null; once the filter is set, later calls replace the field without registering it.
     */
    public final void registerAlarmReceiver() {
        try {
            receiver = new AlarmReceiver(1);
            if (filter == null) {
                filter = new IntentFilter();
                filter.addAction("com.baidu.mshield.x0.alarm.action");
                // From API 33 a receiver needs an export flag; 4 is Context.RECEIVER_NOT_EXPORTED,
                // so only broadcasts from this app reach it.
                if (Build.VERSION.SDK_INT >= 33) {
                    try {
                        appContext.registerReceiver(receiver, filter, 4);
                    } catch (Throwable th) {
                        int level = ErrorHolder.level;
                    }
                    return;
                }
                appContext.registerReceiver(receiver, filter);
            }
        } catch (Throwable th) {
            int level = ErrorHolder.level;
        }
    }
}

package app.locstate;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Stands in for the Baidu location SDK's hotspot/sensor collector (not served; the tree names it
 * app.locstate.SensorCollector): the shared instance, its hotspot database (hstdata, at
 * databasePath), the running flag, the Wi-Fi hotspot cache and the parameter string it records.
 */
public class SensorCollector {
    private static SensorCollector instance;

    public static String databasePath = new File(System.getProperty("java.io.tmpdir", "."), "bd_hst.db").getPath();

    public SQLiteDatabase database;
    public boolean running;
    public Object wifiCache;
    public long lastUpdate;

    public static synchronized SensorCollector getInstance() {
        if (instance == null) {
            instance = new SensorCollector();
        }
        return instance;
    }

    /** Marks the sensors read now (the collector reads none here). */
    public void update() {
        lastUpdate = System.currentTimeMillis();
    }

    /** The collector's parameter string for a hotspot record: the time of the last update. */
    public static String buildParams() {
        return "&t=" + getInstance().lastUpdate;
    }
}

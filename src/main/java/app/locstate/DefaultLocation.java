/*
 * Creates the shared CityInfo defaults at class load. Fixed starting values are set first, then
 * the stored vdrtt time and map city are read through the PrefStore singleton.
 */
package app.locstate;

import android.content.SharedPreferences;

public abstract class DefaultLocation {

    public static final CityInfo defaults;

    static {
        // 1.创建对象并设置默认值
        CityInfo cityInfo = new CityInfo();
        cityInfo.enabled = false;
        cityInfo.vdrTime = 0L;
        cityInfo.handler = null;
        cityInfo.mapCity = null;
        cityInfo.lastCity = null;
        cityInfo.latitude = 0.0D;
        cityInfo.longitude = 0.0D;
        // Each sensor buffer starts as a one-element array holding zero.
        cityInfo.accelBuf = new float[]{0};
        cityInfo.magBuf = new float[]{0};
        cityInfo.gyroBuf = new float[]{0};
        cityInfo.rotBuf = new float[]{0};
        cityInfo.stepBuf = new float[]{0};
        cityInfo.tempBuf = new float[]{0};
        cityInfo.cache1 = null;
        cityInfo.cache2 = null;
        cityInfo.useGps = false;
        cityInfo.useWifi = false;
        cityInfo.useCell = false;
        cityInfo.useSensor = false;
        cityInfo.useVdr = false;
        cityInfo.scanCount = 0;
        cityInfo.scanLimit = 0;
        cityInfo.params = "1,1,300,4,30,10,5,10";
        cityInfo.priority = 1;
        cityInfo.timeout = 30;
        cityInfo.bufferSize = 64;
        cityInfo.minDistance = 0;
        cityInfo.maxAge = 0;
        cityInfo.mode = 1;
        // 86400000 ms is 24 hours.
        cityInfo.expireMillis = 86400000L;

        // 2.读取本地保存的vdrtt
        PrefStore prefStore = PrefStore.getInstance();
        // Locks the same monitor that PrefStore's synchronized getString and putString use, so
        // this read does not interleave with them.
        synchronized(prefStore) {
            long value = 0;
            SharedPreferences prefs = (SharedPreferences) prefStore.store;
            // If no preferences were opened or the read fails, vdrTime stays at 0.
            if (prefs != null) {
                try {
                    value = prefs.getLong("vdrtt", 0);
                } catch (Exception e) {
                }
            }
            cityInfo.vdrTime = value;
        }

        // 3.读取本地保存的mapcity
        String mapCity = PrefStore.getInstance()
                .getString("mapcity", null);
        cityInfo.mapCity = mapCity;

        // The object is published only after both reads finish.
        defaults = cityInfo;
    }
}

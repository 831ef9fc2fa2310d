/*
 * Builds the shared LocationHub at class load, idle and with an empty listener list. It then fills
 * the hub's three-entry LRU spare cache from a JSON array saved in preferences, keyed by each
 * object's mac string.
 */
package app.locstate;

import android.util.LruCache;

import java.util.ArrayList;

import app.location.LocationHub;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BluetoothStore {

    public static final LocationHub cache;
    static {
        // 1.创建缓存对象
        cache = new LocationHub();
        cache.listeners = null;
        cache.enabled = false;
        cache.running = false;
        cache.primary = null;
        cache.secondary = null;
        cache.lock = new Object();
        cache.listeners = new ArrayList<>();
        // With capacity 3, loading an array of five entries leaves only the last three, and a
        // repeated mac replaces the earlier object.
        cache.spare = new LruCache<>(3);

        // 2.读取地图和导航的结束记录（结果未使用）
        String emptyEndString = "";
        PrefStore.getInstance().getString("sp_loc_map_end_str", emptyEndString);
        PrefStore.getInstance().getString("sp_loc_navi_end_str", emptyEndString);
        PrefStore.getInstance().getString("sp_loc_last_navi_end_str", emptyEndString);

        // 3.从SharedPreferences中读出蓝牙缓存数据
        String wifiInfo = PrefStore.getInstance().getString("sp_bluetooth_info", "");
        if (wifiInfo != null && !"".equals(wifiInfo)) {
            try {
                JSONArray jArray = new JSONArray(wifiInfo);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObj = jArray.getJSONObject(i);
                    ((LruCache) cache.spare).put(jObj.getString("mac"), jObj);
                }
            } catch (JSONException e) {
                // A parse error stops the loop, and entries put before it stay in the cache.
                e.printStackTrace();
            }
        }
    }
}

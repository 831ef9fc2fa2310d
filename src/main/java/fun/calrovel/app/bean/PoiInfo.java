package fun.calrovel.app.bean;

import com.squareup.moshi.Json;

/** One place of a POI search result (read by Moshi through its fields). */
public class PoiInfo {
    public String name = "";
    public GeoPoint location = new GeoPoint(0.0, 0.0);
    public String address = "";
    @Json(name = "detail_info")
    public Detail detail;

    public static class Detail {
        public String tag;
        public int distance;
    }
}

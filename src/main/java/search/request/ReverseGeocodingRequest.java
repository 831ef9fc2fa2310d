/*
 * Holds one reverse geocoding query for a point and builds its request parameters. The constructor
 * decodes a flags integer into the settings, and getParams turns the fields into string
 * parameters. The coordinate system is chosen from GridMask at call time. equals compares every
 * field; hashCode and toString also cover the fixed road-extension and page values.
 */
package search.request;

import app.core.GridMask;
import app.util5.MapApiRequest;

import hashing.Hashes;

import java.util.Map;

import kotlin.collections.builders.MapBuilder;

import strings.Strings;

public final class ReverseGeocodingRequest extends MapApiRequest {
    public final double lat, lng;
    public final int radius;
    public final String coordinateType;
    public final boolean extensionsPoi, extensionsTown;
    public final String poiType, language, languageAuto;
    public final int pageSize;

    // Bits of flags select the radius, town extension, POI types, language mode and page size
    public ReverseGeocodingRequest(double lat, double lng, boolean extensionsPoi, int flags) {
        // 4 gives radius 1000 instead of 50, 32 turns the town extension off, 128 drops the POI
        // type list, 512 sets languageAuto to "1", and 2048 raises the page size from 1 to 20. For
        // example, flags 2052 (4 | 2048) yields radius 1000, town extension on, the default POI
        // list, languageAuto "0" and 20 results.
        radius = (flags & 4) != 0 ? 1000 : 50;
        coordinateType = "";
        this.extensionsPoi = extensionsPoi;
        extensionsTown = (flags & 32) == 0;
        poiType = (flags & 128) != 0 ? "" : "\u7f8e\u98df|\u9152\u5e97|\u65c5\u6e38\u666f\u70b9|\u8d2d\u7269|\u4f11\u95f2\u5a31\u4e50|\u8fd0\u52a8\u5065\u8eab|\u6559\u80b2\u57f9\u8bad|\u533b\u7597|\u4ea4\u901a\u8bbe\u65bd|\u623f\u5730\u4ea7";
        language = "zh-CN";
        languageAuto = (flags & 512) != 0 ? "1" : "0";
        pageSize = (flags & 2048) != 0 ? 20 : 1;

        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public Map getParams() {
        String coordinateType = this.coordinateType;
        // The constructor sets coordinateType to empty, so the system is chosen here: gcj02ll
        // inside the GridMask area, wgs84ll outside, and the same value is sent for input and
        // returned coordinates.
        if (coordinateType.length() == 0) {
            coordinateType = GridMask.contains(lat, lng) ? "gcj02ll" : "wgs84ll";
        }
        MapBuilder params = new MapBuilder();
        params.put("location", lat + "," + lng);
        params.put("coordtype", coordinateType);
        params.put("ret_coordtype", coordinateType);
        params.put("page_index", "0");
        params.put("page_size", String.valueOf(pageSize));
        // pois and extensions_poi both follow extensionsPoi as "1" or "0", while the town and road
        // extensions are sent as "true" or "false".
        params.put("pois", extensionsPoi ? "1" : "0");
        params.put("extensions_poi", extensionsPoi ? "1" : "0");
        params.put("extensions_town", String.valueOf(extensionsTown));
        params.put("extensions_road", String.valueOf(false));

        String poi_types = poiType;
        // An empty poiType, which flag bit 128 produces, leaves poi_types out so no POI type
        // filter is sent.
        if (poi_types.length() > 0) {
            params.put("poi_types", poi_types);
        }
        params.put("language", language);
        params.put("language_auto", languageAuto);
        params.put("output", "json");
        params.put("from", "android_map_sdk");
        params.put("latest_admin", "1");
        params.put("radius", String.valueOf(radius));
        return params.build();
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ReverseGeocodingRequest) {
                ReverseGeocodingRequest other = (ReverseGeocodingRequest) o;
                // Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from
                // -0.0, consistent with Double.hashCode.
                if (Double.compare(lat, other.lat) == 0 && Double.compare(lng, other.lng) == 0 && radius == other.radius
                        && coordinateType.equals(other.coordinateType) && extensionsPoi == other.extensionsPoi
                        && extensionsTown == other.extensionsTown && poiType.equals(other.poiType)
                        && language.equals(other.language) && languageAuto.equals(other.languageAuto)
                        && pageSize == other.pageSize) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Double.hashCode(lat) * 31;
        int withLng = (Double.hashCode(lng) + result) * 31;
        // Fields are folded in declaration order, with false and 0 at the positions toString
        // prints as extensionsRoad and page.
        int combined = Strings.combineHash(0,
                Hashes.ofString(Hashes.ofString(Hashes.ofString(Hashes.ofBoolean(Hashes.ofBoolean(Hashes.ofBoolean(
                        Hashes.ofString(Strings.combineHash(radius, withLng, 31), 31, coordinateType), 31, extensionsPoi),
                        31, extensionsTown), 31, false), 31, poiType), 31, language), 31, languageAuto),
                31);
        return Integer.hashCode(pageSize) + combined;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ReverseGeocoding(lat=");
        builder.append(lat);
        builder.append(", lng=");
        builder.append(lng);
        builder.append(", radius=");
        builder.append(radius);
        builder.append(", coordinateType=");
        builder.append(coordinateType);
        builder.append(", extensionsPoi=");
        builder.append(extensionsPoi);
        builder.append(", extensionsTown=");
        builder.append(extensionsTown);
        builder.append(", extensionsRoad=false, poiType=");
        builder.append(poiType);
        Strings.appendPath(builder, ", language=", language, ", languageAuto=", languageAuto);
        return builder.append(", page=0, pageSize=").append(pageSize).append(")").toString();
    }
}

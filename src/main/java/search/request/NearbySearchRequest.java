/*
 * Describes one nearby place search around a point and turns it into request parameters. getParams
 * picks the coordinate system from GridMask, and fixes a radius of 200 with a distance sort and a
 * first page of 20 results. equals compares only lat, lng and query, while hashCode and toString
 * also fold in the fixed values.
 */
package search.request;

import app.core.GridMask;
import app.util5.MapApiRequest;

import hashing.Hashes;

import java.util.BitSet;
import java.util.Map;

import kotlin.collections.builders.MapBuilder;

import strings.Strings;

import kotlin.text.StringsKt;

public final class NearbySearchRequest extends MapApiRequest {
    public final double lat, lng;
    public final String query;

    public NearbySearchRequest(double lat, double lng, String query) {
        this.lat = lat;
        this.lng = lng;
        this.query = query;
    }

    @Override
    public Map getParams() {
        BitSet mask = GridMask.grid;
        // Points inside the GridMask area are sent and returned as gcj02ll with coord_type 2; all
        // other points as wgs84ll with coord_type 1.
        boolean isContains = GridMask.contains(lat, lng);
        String crd = isContains ? "gcj02ll" : "wgs84ll";
        int coordtypeInput = isContains ? 2 : 1;
        MapBuilder params = new MapBuilder();

        params.put("query", query);
        params.put("location", lat + "," + lng);
        params.put("radius", "200");
        params.put("output", "json");
        params.put("page_num", "0");
        params.put("page_size", "20");
        params.put("scope", "2");
        params.put("coord_type", String.valueOf(coordtypeInput));
        params.put("ret_coordtype", crd);
        params.put("radius_limit", "true");
        String s = "sort_name:distance|sort_rule:1";
        if (!StringsKt.isBlank(s)) {
            params.put("filter", s);
        }
        return params.build();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof NearbySearchRequest) {
            NearbySearchRequest other = (NearbySearchRequest) o;
            // Double.compare treats two NaN values as equal and 0.0 and -0.0 as different,
            // consistent with Double.hashCode in hashCode.
            if (Double.compare(lat, other.lat) == 0 && Double.compare(lng, other.lng) == 0 && query.equals(other.query)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = Double.hashCode(lat) * 31;
        // Mixes lat, lng and query with fixed constants, among them 200, 0 and 20, which toString
        // also prints as radius, page and pageSize.
        int withQuery = Hashes.ofBoolean(Strings.combineHash(200, Hashes.ofString((Double.hashCode(lng) + result) * 31, 961, query), 31), 31, true);
        int withPage = Strings.combineHash(0, ((Boolean.hashCode(true) + withQuery) * 31 + 770237851) * 31, 31);
        return Integer.hashCode(20) + withPage;
    }

    @Override
    public final String toString() {
        return "Nearby(lat=" + lat + ", lng=" + lng + ", query=" + query
                + ", tag=null, radius=200, detailPoi=true, radiusLimit=true, filter=sort_name:distance|sort_rule:1, page=0, pageSize=20)";
    }
}

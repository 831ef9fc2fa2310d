/*
 * Fills user statuses with their great-circle (haversine) distance from an origin point, treating
 * the Earth as a sphere.
 */
package geo

import `fun`.calrovel.app.bean.GeoPoint
import `fun`.calrovel.app.bean.UserStatusBean

object DistanceCalculator {
    /** Sets each status's distance (metres, great circle) from [origin]. */
    @JvmStatic
    fun fill(statuses: List<UserStatusBean>, origin: GeoPoint) {
        for (status in statuses) {
            status.distance = meters(origin, status.point)
        }
    }

    @JvmStatic
    fun meters(a: GeoPoint, b: GeoPoint): Double {
        val lat1 = Math.toRadians(a.latitude)
        val lat2 = Math.toRadians(b.latitude)
        val dLat = lat2 - lat1
        val dLng = Math.toRadians(b.longitude - a.longitude)
        val h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2)
        // min(1.0, ...) keeps rounding from pushing asin out of range. 6371008.8 is the mean Earth
        // radius in metres, so one degree of latitude comes to about 111,195 m.
        return 2 * 6371008.8 * Math.asin(Math.min(1.0, Math.sqrt(h)))
    }
}

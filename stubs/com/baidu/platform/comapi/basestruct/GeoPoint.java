package com.baidu.platform.comapi.basestruct;

/**
 * Stand-in for the Baidu map SDK's internal GeoPoint (not served): a point in E6 units
 * (degrees x 1,000,000), latitude and longitude.
 */
public class GeoPoint {
    private double latitudeE6;
    private double longitudeE6;

    public GeoPoint(double latitudeE6, double longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this((double) latitudeE6, (double) longitudeE6);
    }

    public double getLatitudeE6() {
        return latitudeE6;
    }

    public double getLongitudeE6() {
        return longitudeE6;
    }

    public void setLatitudeE6(double latitudeE6) {
        this.latitudeE6 = latitudeE6;
    }

    public void setLongitudeE6(double longitudeE6) {
        this.longitudeE6 = longitudeE6;
    }

    @Override
    public String toString() {
        return "GeoPoint(" + latitudeE6 + ", " + longitudeE6 + ")";
    }
}

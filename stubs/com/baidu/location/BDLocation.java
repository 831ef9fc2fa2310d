/*
 * Holds one location fix as plain fields behind getters and setters; setSpeed and setRadius also
 * raise the hasSpeed and hasRadius flags, and the copy constructor copies every field by
 * assignment, so a copy shares the original's poiList, address and poiRegion objects.
 */
package com.baidu.location;

/** Stand-in for the Baidu location SDK's BDLocation (not served): one location fix. */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private double latitude;
    private double longitude;
    private int locType = TypeServerError;
    private long timeStamp;
    private float speed;
    private boolean hasSpeed;
    private float direction = -1f;
    private float radius;
    private boolean hasRadius;
    private int satelliteNumber = -1;
    private String coorType = "gcj02";
    private String addrStr;
    private String cityCode;
    private String locationDescribe;
    private java.util.List poiList;
    private Object address;
    private Object poiRegion;

    public BDLocation() {
    }

    public BDLocation(BDLocation other) {
        latitude = other.latitude;
        longitude = other.longitude;
        locType = other.locType;
        timeStamp = other.timeStamp;
        speed = other.speed;
        hasSpeed = other.hasSpeed;
        direction = other.direction;
        radius = other.radius;
        hasRadius = other.hasRadius;
        satelliteNumber = other.satelliteNumber;
        coorType = other.coorType;
        addrStr = other.addrStr;
        cityCode = other.cityCode;
        locationDescribe = other.locationDescribe;
        poiList = other.poiList;
        address = other.address;
        poiRegion = other.poiRegion;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    /** Milliseconds since the epoch (0 = unknown). */
    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        this.hasSpeed = true;
    }

    public boolean hasSpeed() {
        return hasSpeed;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        this.hasRadius = true;
    }

    public boolean hasRadius() {
        return hasRadius;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    public void setSatelliteNumber(int satelliteNumber) {
        this.satelliteNumber = satelliteNumber;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    @Override
    public String toString() {
        return "BDLocation(type=" + locType + ", " + latitude + ", " + longitude + ")";
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }

    public java.util.List getPoiList() {
        return poiList;
    }

    public void setPoiList(java.util.List poiList) {
        this.poiList = poiList;
    }

    /**
     * The structured address of the fix (the SDK's Address; the service-side copies in the tree
     * build it under their own class, so it is kept as given).
     */
    public Object getAddress() {
        return address;
    }

    public void setAddr(Object address) {
        this.address = address;
    }

    /** The region the fix lies in (the SDK's PoiRegion, kept as given). */
    public Object getPoiRegion() {
        return poiRegion;
    }

    public void setPoiRegion(Object poiRegion) {
        this.poiRegion = poiRegion;
    }
}

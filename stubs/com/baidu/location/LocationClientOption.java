package com.baidu.location;

/** Stand-in for the Baidu location SDK's LocationClientOption (not served): the request settings. */
public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy,
        Battery_Saving,
        Device_Sensors
    }

    // Public request fields as in the SDK (callers may set them directly); only coorType,
    // openGps and scanSpan change what this stand-in delivers.
    public String coorType = "gcj02";
    public String addrType = "noaddr";
    public boolean openGps;
    public int scanSpan;
    /** GpsFirst 1, NetWorkFirst 2, GpsOnly 3. */
    public int priority;
    public boolean isIgnoreKillProcess = true;
    public boolean mIsNeedDeviceDirect;
    public boolean isNeedAltitude;
    public boolean isNeedAptag;
    public boolean isNeedAptagd;
    public boolean isNeedNewVersionRgc;
    LocationMode locationMode = LocationMode.Hight_Accuracy;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setIsNeedAddress(boolean need) {
        this.addrType = need ? "all" : "noaddr";
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    /** Milliseconds between fixes while started; below 1000 means a single fix per start/request. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setNeedDeviceDirect(boolean need) {
        this.mIsNeedDeviceDirect = need;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        this.isIgnoreKillProcess = ignore;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        this.isNeedAptag = need;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        this.isNeedAptagd = need;
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }

    public void setWifiCacheTimeOut(int millis) {
    }

    public void setIsNeedAltitude(boolean need) {
        this.isNeedAltitude = need;
    }

    public void setNeedNewVersionRgc(boolean need) {
        this.isNeedNewVersionRgc = need;
    }
}

package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's BaiduMapOptions (not served): the initial status and control switches. */
public final class BaiduMapOptions {
    /**
     * The initial status and the switches, also as the SDK's option fields (the parcelable form the
     * tree's copies of SDK code fill directly). The stand-in shows no traffic or indoor layer.
     */
    public MapStatus mapStatus;
    public boolean compassEnabled = true;
    public boolean trafficEnabled;
    public boolean indoorEnabled;
    boolean zoomControlsEnabled = true;
    boolean scaleControlEnabled = true;
    boolean zoomGesturesEnabled = true;
    boolean scrollGesturesEnabled = true;
    boolean rotateGesturesEnabled = true;
    boolean overlookingGesturesEnabled = true;

    public BaiduMapOptions mapStatus(MapStatus status) {
        this.mapStatus = status;
        return this;
    }

    public BaiduMapOptions compassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
        return this;
    }

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        this.scaleControlEnabled = enabled;
        return this;
    }

    public BaiduMapOptions zoomGesturesEnabled(boolean enabled) {
        this.zoomGesturesEnabled = enabled;
        return this;
    }

    public BaiduMapOptions scrollGesturesEnabled(boolean enabled) {
        this.scrollGesturesEnabled = enabled;
        return this;
    }

    public BaiduMapOptions rotateGesturesEnabled(boolean enabled) {
        this.rotateGesturesEnabled = enabled;
        return this;
    }

    public BaiduMapOptions overlookingGesturesEnabled(boolean enabled) {
        this.overlookingGesturesEnabled = enabled;
        return this;
    }
}

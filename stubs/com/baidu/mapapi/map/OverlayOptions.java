package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's OverlayOptions (not served): builds an overlay for a map. */
public abstract class OverlayOptions {
    abstract Overlay build(BaiduMap map);
}

package com.baidu.mapsdkplatform.comapi.map;

import com.baidu.platform.comapi.map.MapController;

/**
 * Stand-in for the Baidu map SDK's map control (com.baidu.mapsdkplatform.comapi.map.a, obfuscated in
 * the SDK, not served): holds the native MapController as k (the name the app reads).
 */
public class a_2 {
    public MapController k = new MapController();
    /** The native base map this control drives (the SDK's obfuscated name); none here. */
    public com.baidu.platform.comjni.map.basemap.AppBaseMap d;
}

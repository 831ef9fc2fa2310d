package com.baidu.platform.comapi.map;

/**
 * Stand-in for the Baidu map SDK's native map controller (com.baidu.platform.comapi.map, not
 * served). The app sets two of its switches (x, y: the SDK's obfuscated names) on maps it shows
 * fixed; the stand-in only keeps them, as it has no native renderer.
 */
public class MapController {
    public boolean x;
    public boolean y;
    /** The native base map this controller drives (the SDK's obfuscated name); none here. */
    public com.baidu.platform.comjni.map.basemap.AppBaseMap d;
}

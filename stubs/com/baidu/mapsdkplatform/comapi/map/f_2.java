package com.baidu.mapsdkplatform.comapi.map;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Baidu map SDK's map-listener registry (obfuscated in the SDK, not served): the
 * native map reports its events for a map handle to the listener registered under it with d. The
 * stand-in has no native map; it keeps the registrations.
 */
public final class f_2 {
    private final ConcurrentHashMap<Long, Object> listeners = new ConcurrentHashMap<>();

    /** Registers the listener of the map with the given handle (replacing an earlier one). */
    public void d(long handle, Object listener) {
        listeners.put(handle, listener);
    }
}

package store;

import com.tencent.mmkv.MMKV;

/**
 * Base of the MMKV-backed key-value stores (app.core.Storage, app.core.UserStore): holds the mode
 * the store was built with and its MMKV instance, and the typed reads and writes callers use on a
 * store.
 */
public class BaseGestureHandler {
    /** 3 for an MMKV store. */
    public final int mode;
    /** The store's MMKV instance; callers cast it to MMKV. */
    public final Object mmkv;

    public BaseGestureHandler(int mode, Object mmkv) {
        this.mode = mode;
        this.mmkv = mmkv;
    }

    /** A flag of the store; a missing key reads as false. */
    public static boolean readFlag(BaseGestureHandler store, String key) {
        return ((MMKV) store.mmkv).decodeBool(key, false);
    }

    /** A long of the store; a missing key reads as 0. */
    public static long getLong(BaseGestureHandler store, String key) {
        return ((MMKV) store.mmkv).decodeLong(key, 0L);
    }

    /** An int of the store; a missing key reads as 0. */
    public final int getInt(String key) {
        return ((MMKV) mmkv).decodeInt(key, 0);
    }

    public final void putString(String key, String value) {
        ((MMKV) mmkv).encode(key, value);
    }
}

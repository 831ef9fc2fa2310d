/*
 * Provides one shared Storage, STORAGE, built on the default MMKV instance with mode 3, with all
 * behaviour inherited from BaseGestureHandler.
 */
package app.core;

import com.tencent.mmkv.MMKV;

import store.BaseGestureHandler;

/**
 * 基于 MMKV 的存储。
 */
public final class Storage extends BaseGestureHandler {
    public static final Storage STORAGE = new Storage(3, MMKV.defaultMMKV());

    public Storage(int mode, Object target) {
        super(mode, target);
    }
}

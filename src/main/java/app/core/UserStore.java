/*
 * Exposes one user store, built at class load over the MMKV instance with ID "user".
 */
package app.core;

import com.tencent.mmkv.MMKV;

import store.BaseGestureHandler;

public final class UserStore extends BaseGestureHandler {
    public static final UserStore USER_STORE;

    static {
        // Class loading throws IllegalStateException unless MMKV was initialized beforehand.
        if (MMKV.getRootDir() == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        USER_STORE = new UserStore(3, MMKV.mmkvWithID("user"));
    }

    public UserStore(int i, Object o) {
        super(i, o);
    }
}

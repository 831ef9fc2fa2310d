/*
 * Holds a PrefStore whose store and password fields are in-memory HashMaps rather than
 * preferences.
 */
package app.locstate;

import java.util.HashMap;

public abstract class MemoryStore {

    /* 内存缓存 */
    public static final PrefStore store;

    static {
        store = new PrefStore();
        store.store = new HashMap<String, Object>();
        store.password = new HashMap<String, Object>();
    }
}

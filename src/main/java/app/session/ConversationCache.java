/*
 * Process-wide string map guarded by a static lock. copyCache returns a new HashMap holding a
 * snapshot of every entry, taken while the lock is held. Writers that also synchronize on lock
 * cannot change cache in the middle of a copy.
 */
package app.session;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class ConversationCache {
    public static final Object lock = new Object();
    public static final HashMap cache = new HashMap();

    public static HashMap copyCache() {
        HashMap map = new HashMap();
        synchronized (lock) {
            try {
                HashMap hashMap = cache;
                // An empty cache skips the loop, and an empty new map is returned.
                if (hashMap.size() > 0) {
                    Set<Map.Entry> set = hashMap.entrySet();
                    for (Map.Entry entry : set) {
                        // Keys and values are cast to String; any Throwable raised while copying
                        // is caught and ignored, and the entries already copied are returned.
                        map.put((String) entry.getKey(), (String) entry.getValue());
                    }
                }
            } catch (Throwable unused) {
            }
        }
        return map;
    }
}

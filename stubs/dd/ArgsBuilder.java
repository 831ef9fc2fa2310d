package dd;

import android.content.Context;

/**
 * Stand-in, under the tree's name, for the device-id SDK copy's feature switch (an obfuscated SDK
 * class, not served): isEnabled(id, ctx) tells whether switch id (42 = write Settings.System,
 * 44 = use the cache file, as app.work.WorkUtils asks) is on. Every switch starts off; the host or
 * a test turns one on with setEnabled.
 */
public final class ArgsBuilder {
    private static final java.util.Set<Integer> ENABLED = new java.util.HashSet<>();

    private ArgsBuilder() {
    }

    public static synchronized boolean isEnabled(int id, Context context) {
        return context != null && ENABLED.contains(id);
    }

    public static synchronized void setEnabled(int id, boolean on) {
        if (on) {
            ENABLED.add(id);
        } else {
            ENABLED.remove(id);
        }
    }
}

/*
 * Lazily creates one process-wide holder of the private preferences file "um_social_azx", using
 * double-checked locking on the volatile instance.
 */
package app.util5;

import android.content.SharedPreferences;

import app.context.ContextProvider;

public final class PrefsHolder {
    public static volatile PrefsHolder instance;
    public SharedPreferences prefs;

    public static PrefsHolder getInstance() {
        if (instance == null) {
            synchronized (PrefsHolder.class) {
                if (instance == null) {
                    PrefsHolder holder = new PrefsHolder();
                    // prefs is set before instance is published, so a thread passing the outer
                    // null check never sees a holder with null prefs; mode 0 is MODE_PRIVATE.
                    holder.prefs = ContextProvider.getContext().getSharedPreferences("um_social_azx", 0);
                    instance = holder;
                }
            }
        }

        return instance;
    }
}

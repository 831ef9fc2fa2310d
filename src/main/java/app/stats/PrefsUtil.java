/*
 * Opens the app-private SharedPreferences file used for stats, whose name is computed once at
 * class load. A null context yields null instead of throwing.
 */
package app.stats;

import android.content.Context;
import android.content.SharedPreferences;

import oh.r_2;

public abstract class PrefsUtil {

    public static final String PREFS_NAME = r_2.a("ugc");

    public static SharedPreferences getPrefs(Context context) {
        if (null != context) {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return null;
    }
}

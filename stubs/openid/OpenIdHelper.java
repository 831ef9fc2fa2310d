// Stand-in for the device-ID SDK's helper for Flyme's open-id provider (obfuscated in the tree as
// in.a_2 where it reads the provider, and uj.a_2 for its reflection cache). It checks whether the
// provider content://com.meizu.flyme.openidsdk/ exists on the device and parses its rows; on any
// other device (and under Robolectric) the provider is missing and no id is read.
package openid;

import android.content.Context;
import android.database.Cursor;

import java.lang.reflect.Method;

public final class OpenIdHelper {
    private static final OpenIdHelper INSTANCE = new OpenIdHelper();

    /** Cached ActivityThread.currentApplication, looked up once. */
    public static Method c;

    /** The cached value of the "oaid" key. */
    public final Object b = new OpenIdValue("oaid");

    private Boolean supported;

    private OpenIdHelper() {
    }

    public static OpenIdHelper b() {
        return INSTANCE;
    }

    /**
     * Whether the open-id provider exists. The answer is kept; force asks the package manager
     * again.
     */
    public synchronized boolean d(Context context, boolean force) {
        if (context == null) {
            return false;
        }
        if (supported == null || force) {
            try {
                supported = context.getPackageManager().resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null;
            } catch (Throwable e) {
                supported = false;
            }
        }
        return supported;
    }

    /** Forgets the support check, so the next d() asks the package manager again. */
    public synchronized void g(Context context) {
        supported = null;
    }

    /** Reads the provider's row: its code, expiry and value columns. */
    public static OpenIdResult a(Cursor cursor) {
        OpenIdResult result = new OpenIdResult();
        if (cursor == null || cursor.isClosed() || !cursor.moveToFirst()) {
            return result;
        }
        int code = cursor.getColumnIndex("code");
        int expired = cursor.getColumnIndex("expired");
        int value = cursor.getColumnIndex("value");
        if (code >= 0) {
            result.b = cursor.getInt(code);
        }
        if (expired >= 0) {
            result.c = cursor.getLong(expired);
        }
        if (value >= 0) {
            result.d = cursor.getString(value);
        }
        return result;
    }
}

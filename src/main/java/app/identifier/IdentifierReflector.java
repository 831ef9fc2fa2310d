/*
 * Resolves a platform identifier provider once, at class load, and keeps its class, an instance
 * and its getOAID method in static fields for reflective calls.
 */
package app.identifier;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class IdentifierReflector {

    public static Class providerClass;
    public static Method oaidMethod;

    public static Object providerInstance;

    // Looks up the system identifier provider by reflection; fields stay null if it is missing.
    static {
        try {
            Class<?> cls = Class.forName("com.android.id.impl.IdProviderImpl");
            providerClass = cls;
            providerInstance = cls.newInstance();
            // The results of the other three lookups are discarded. A missing one lands in the
            // catch after providerClass and providerInstance are set, so oaidMethod may be null
            // while they are not.
            cls.getMethod("getUDID", Context.class);
            oaidMethod = cls.getMethod("getOAID", Context.class);
            cls.getMethod("getVAID", Context.class);
            cls.getMethod("getAAID", Context.class);
        } catch (Exception exception) {
            Log.e("IdentifierManager", "reflect exception!", exception);
        }
    }
}

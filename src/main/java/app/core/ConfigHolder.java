/*
 * Holds one default-configured Moshi instance, built once at class initialization.
 */
package app.core;

import com.squareup.moshi.Moshi;


public abstract class ConfigHolder {
    public static final Moshi moshi;

    static {
        Moshi.Builder factory = new Moshi.Builder();
        moshi = factory.build();
    }
}

package app.env;

import android.content.Context;

/**
 * Stand-in, under the tree's name, for UMeng common's module context holder (the application
 * context UMModuleRegister keeps once the SDK registers it; the SDK's init does not run here, see
 * the UMConfigure stand-in): the context the copied send policies (app/policy/*) read. It stays
 * null until the host sets it.
 */
public final class AppEnvironment {
    public static volatile Context appContext;

    private AppEnvironment() {
    }
}

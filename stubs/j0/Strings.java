// Stand-in for the share SDK's R8-renamed helper that registers a platform needing an app id in
// the platform table (ShareHandlerRegistry): the table maps key to a new entry for platform.
package j0;

import java.util.HashMap;

import ni.PlatformType;
import share.auth.LogConfig;

public final class Strings {
    private Strings() {
    }

    @SuppressWarnings("unchecked")
    public static void putPlatform(PlatformType key, HashMap handlers, PlatformType platform) {
        handlers.put(key, new LogConfig(platform));
    }
}

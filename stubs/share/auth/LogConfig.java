// Stand-in for UMeng share's platform entry (PlatformConfig.Platform, not served), under the name
// the tree's copy of the platform table (ShareHandlerRegistry) gives it: a platform and the app id
// and key set for it. No id is set here, so no platform is configured.
package share.auth;

import ni.PlatformType;

public class LogConfig {
    public final PlatformType platform;
    public String appId = "";
    public String appKey = "";

    public LogConfig(PlatformType platform) {
        this.platform = platform;
    }

    /** Whether an app id and key are set for the platform. */
    public boolean isConfigured() {
        return !appId.isEmpty() && !appKey.isEmpty();
    }
}

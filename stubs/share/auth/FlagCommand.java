// Stand-in for UMeng share's entry of a platform that needs no app id (PlatformConfig's custom
// platform, not served), under the name the tree's platform table gives it.
package share.auth;

import ni.PlatformType;

public class FlagCommand extends LogConfig {
    public FlagCommand(PlatformType platform) {
        super(platform);
    }

    @Override
    public boolean isConfigured() {
        return true;
    }
}

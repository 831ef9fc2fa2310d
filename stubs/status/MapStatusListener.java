package status;

import platform.TokenStore;

/**
 * Stands in for the QQ open SDK's config-refresh task started by Tencent.createInstance (not
 * served): holds the store it refreshes; started, it has nothing to fetch.
 */
public final class MapStatusListener {
    public TokenStore tokenStore;
    public boolean started;

    public static MapStatusListener obtain() {
        return new MapStatusListener();
    }

    public void start() {
        started = true;
    }
}

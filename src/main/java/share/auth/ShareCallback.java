/*
 * Listener for the start, completion or error of a share on a platform.
 */
package share.auth;

import ni.PlatformType;

public interface ShareCallback {
    void onStart(PlatformType type);

    void onComplete(PlatformType type);

    void onError(PlatformType type, Throwable t);
}

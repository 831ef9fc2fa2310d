/*
 * Listener for authorization on one platform; completion, error and cancel also carry an int
 * action, and completion also carries a data map.
 */
package share.auth;

import java.util.Map;

import ni.PlatformType;

public interface AuthCallback {
    void onStart(PlatformType platformType);

    void onComplete(PlatformType platformType, int action, Map data);

    void onError(PlatformType platformType, int action, Throwable t);

    void onCancel(PlatformType platformType, int action);
}

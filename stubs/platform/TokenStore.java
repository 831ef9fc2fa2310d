package platform;

import android.content.Context;

/**
 * Stands in for the QQ open SDK's per-app config/token store (not served): the context and app id
 * it was created for.
 */
public final class TokenStore {
    public final Context context;
    public final String appId;

    private TokenStore(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    public static TokenStore create(Context context, String appId) {
        return new TokenStore(context, appId);
    }
}

package diagnostics;

import android.util.Log;

/**
 * Stands in for the Aliyun number-auth SDK's logger debug print (not served; the tree names it
 * diagnostics.ProviderClient, and client.ProviderClient in data/upload): each step of the log
 * database writes is printed at debug level under one tag.
 */
public final class ProviderClient {
    public static final String TAG = "AlicomLogger";

    private ProviderClient() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}

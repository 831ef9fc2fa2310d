// Stand-in for the WeChat OpenSDK's bundle helper, under the name the tree's WeChat callback
// activity gives it: a string extra, or null without a bundle.
package bundle;

import android.os.Bundle;

public final class BundleReader {
    private BundleReader() {
    }

    public static String readString(String key, Bundle bundle) {
        return bundle == null ? null : bundle.getString(key);
    }
}

package app.util5;

import app.camera.CipherBuffers;
import app.util3.AppHelper;
import prefs.Prefs;
import org.json.JSONObject;
import android.content.Context;
import android.text.TextUtils;

/**
 * The feature-switch check of the merged MapApiRequest, split into a class of their own: a JSON flag
 * gated by the OPPO sign-id platform check of AppHelper. It is a copy of SDK code; nothing in the app
 * calls it.
 */
public final class FeatureSwitch {

    public static boolean isFeatureEnabled(Context context, JSONObject jSONObject, String str, int i, int i2) {
        // The returned instance is discarded; only the call's side effect is used.
        CipherBuffers.getInstance(context);
        boolean isPlatformOfOPPOSignIDAvailable = AppHelper.checkPlatformAvailable(Prefs.platform);
        if (!isPlatformOfOPPOSignIDAvailable) {
            // Integer.toBinaryString has no leading zeros, so the first char is '1' for every
            // nonzero i2, negatives included. Only 0 ("0") fails here; i2 = 5 gives "101" and
            // passes.
            String binary = Integer.toBinaryString(i2);
            if (1 > binary.length() || binary.charAt(0) != '1') {
                return false;
            }
        }
        // An empty key enables the feature. Otherwise the JSON value, defaulting to i when absent,
        // must equal 1.
        return TextUtils.isEmpty(str) || jSONObject.optInt(str, i) == 1;
    }
}

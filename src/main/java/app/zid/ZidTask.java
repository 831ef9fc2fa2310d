/*
 * Background job that either refreshes device identifiers with a server or hands the manager and
 * context to ZIDManager. In mode 0 it reads the umzid_general_config preferences and skips the
 * work while a stored expiry time is still in the future. It then sets manager.b under the
 * manager's lock, returning at once if b was already set, and resets b on every later exit.
 * Current and previously stored identifiers plus proxy and virtual-app checks go into one JSON
 * payload, which is posted. Only a successful reply causes the new values to be stored.
 */
package app.zid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import app.net.HttpPoster;
import app.util5.SocialUtils;
import com.umeng.umzid.Spy;
import com.umeng.umzid.ZIDManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class ZidTask implements Runnable {
    public final ZIDManager manager;
    public final Context context;
    /** 0 = refresh and upload the device identifiers; otherwise hand off to {@link ZIDManager}. */
    public final int mode;

    public ZidTask(ZIDManager manager, Context context, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.context = context;
    }

    /** Reads a value from the umzid config; empty when no preferences are available. */
    private static String readConfig(Context context, String key, String defValue) {
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("umzid_general_config", 0);
        if (prefs == null) {
            return "";
        }
        // A missing key yields defValue, so a caller passing null, as for zdata, can get null
        // back.
        return prefs.getString(key, defValue);
    }

    /** Like {@link #readConfig} with an empty default, decoding values stored in encoded form. */
    private static String readDecodedConfig(Context context, String key) {
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("umzid_general_config", 0);
        if (prefs == null) {
            return "";
        }
        String value = prefs.getString(key, "");
        // Only values that SocialUtils recognises as base64 are decoded; anything else is returned
        // as stored.
        if (SocialUtils.isBase64Encoded(value)) {
            value = SocialUtils.base64Decode(value);
        }
        return value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Context context = this.context;
        ZIDManager manager = this.manager;
        switch (mode) {
            case 0:
                try {
                    // An empty or malformed uabc makes the JSONObject constructor throw, which is
                    // only logged, so the refresh goes ahead; a missing ets reads as 0, which is
                    // never in the future.
                    String uabc = readConfig(context, "uabc", "");
                    // Skip while the stored token has not expired
                    if (new JSONObject(uabc).optLong("ets") > System.currentTimeMillis()) {
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The check and the set happen together under the lock, so two runs cannot both
                // see b as false and proceed.
                synchronized (manager) {
                    if (manager.b) {
                        return;
                    }
                    manager.b = true;
                }
                try {
                    JSONObject payload = new JSONObject();
                    String oldZdata = readConfig(context, "zdata", null);
                    // The native ID is fetched only when Spy.a is true, with the argument true on
                    // API level 29 and above; without an ID, b is cleared and nothing is sent.
                    String nativeID = Spy.a ? Spy.getNativeID(Build.VERSION.SDK_INT >= 29) : null;
                    if (TextUtils.isEmpty(nativeID)) {
                        manager.b = false;
                        return;
                    }
                    payload.put("z", nativeID);
                    // The payload pairs each current value with its stored predecessor: z with
                    // o_z, o with o_o, mc with o_mc.
                    payload.put("o_z", oldZdata);
                    String oldOaid = readDecodedConfig(context, "oaid");
                    String oaidViaReflection = SocialUtils.getOaidViaReflection(context);
                    payload.put("o_o", oldOaid);
                    payload.put("o", oaidViaReflection);
                    String oldMac = readDecodedConfig(context, "mac");
                    String macViaReflection = SocialUtils.getMacViaReflection(context);
                    payload.put("mc", macViaReflection);
                    payload.put("o_mc", oldMac);
                    ZIDManager.c(context, payload);
                    String aaid = SocialUtils.getAaid(context);
                    String uabc = readConfig(context, "uabc", "");
                    payload.put("aaid", aaid);
                    payload.put("uabc", uabc);
                    String resetToken = readConfig(context, "resetToken", "");
                    if (!TextUtils.isEmpty(resetToken)) {
                        payload.put("rt", resetToken);
                    }
                    // The checks are isolated: if one throws, the payload is still sent, and anti
                    // holds only the keys added before the failure.
                    JSONObject anti = null;
                    try {
                        anti = new JSONObject();
                        anti.put("vpn_pxy", SocialUtils.isNetworkConnected(context));
                        anti.put("wifi_pxy", SocialUtils.isProxySet());
                        anti.put("double", SocialUtils.isRunningInVirtualApp(context));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (anti != null) {
                        payload.put("anti", anti);
                    }
                    // A stored inputDomain replaces the default host; the path is appended, so a
                    // stored value X posts to X/anti/updateZdata.
                    String inputDomain = readDecodedConfig(context, "inputDomain");
                    String url = "https://utoken.umeng.com/anti/updateZdata";
                    if (inputDomain.length() > 0) {
                        url = inputDomain + "/anti/updateZdata";
                    }
                    String response = HttpPoster.post(url, payload.toString());
                    // An empty reply skips all storing but still reaches ZIDManager.b; stored
                    // identifiers change only when the reply parses and suc is true.
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject result = new JSONObject(response);
                        if (result.optBoolean("suc")) {
                            SocialUtils.saveZdata(context, nativeID);
                            SocialUtils.saveMac(context, macViaReflection);
                            SocialUtils.saveOaid(context, oaidViaReflection);
                            String newAaid = result.optString("aaid");
                            // Each of aaid, uabc and resetToken is saved only when the reply
                            // carries a non-empty value; otherwise the previously stored one
                            // stays.
                            if (!TextUtils.isEmpty(newAaid)) {
                                SocialUtils.saveAaid(context, newAaid);
                            }
                            String newUabc = result.optString("uabc");
                            if (!TextUtils.isEmpty(newUabc)) {
                                SocialUtils.saveUabc(context, newUabc);
                            }
                            String newResetToken = result.optString("resetToken");
                            if (!TextUtils.isEmpty(newResetToken)) {
                                SocialUtils.saveResetToken(context, newResetToken);
                            }
                        }
                    }
                    ZIDManager.b(context);
                    manager.b = false;
                    return;
                } catch (Throwable e) {
                    manager.b = false;
                    return;
                }
            default:
                // Every mode other than 0 takes this path, with no preference reads and no use of
                // b.
                ZIDManager.a(manager, context);
                return;
        }
    }
}

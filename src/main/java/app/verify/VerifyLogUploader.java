/*
 * Builds the upload request for stored verification log lines. The payload packs every string from
 * the verify_log set, each Base64-encoded, into a JSON object next to a timestamp. It is sent
 * under the single form key data.
 */
package app.verify;

import android.content.SharedPreferences;
import android.util.Base64;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.log.Logger2;
import app.request.LogConstants;
import app.sdk.LogTags;

public final class VerifyLogUploader extends LogConstants {

    @Override
    public final String getRequestUrl() {
        HashMap<String, String> map = new HashMap<>();
        return buildUrl(key, map);
    }

    @Override
    public final HashMap buildPayload() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        SharedPreferences sp = context.getSharedPreferences("umeng_verify", 0);
        // A missing or empty set still produces a payload, with content as an empty array.
        Set<String> set = sp.getStringSet("verify_log", null);
        if (set != null && !set.isEmpty()) {
            Iterator<String> it = set.iterator();
            while (it.hasNext()) {
                // Flag 2 is Base64.NO_WRAP, so each entry is a single line with no trailing
                // newline.
                jsonArray.put(Base64.encodeToString(it.next().getBytes(), 2));
            }
        }
        try {
            jsonObject.put("content", jsonArray);
            jsonObject.put("ts", String.valueOf(System.currentTimeMillis()));
        } catch (JSONException e) {
            // A JSON failure is only logged; the object is still sent with whatever fields were
            // set before the failure.
            Logger2.logError(LogTags.TAG, e);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("data", jsonObject.toString());
        return map;
    }

    @Override
    public final void onUploadFinished() {
    }

    public VerifyLogUploader(String name) {
        super(name);
    }
}

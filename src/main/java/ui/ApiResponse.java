/*
 * Reads a JSON API response on top of BaseResponse, keeping its status code. A status of 0 ends
 * parsing early. Otherwise a non-empty data string is scanned for per-key error objects when the
 * status isn't 200, then parsed as a JSON object. A JSONException is logged rather than thrown, so
 * construction always completes.
 */
package ui;

import android.text.TextUtils;

import app.util3.LogConstants;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import yi.BaseResponse;

import logging.Logger2;

public class ApiResponse extends BaseResponse {
    /**
     * -103 remains only when the constructor gets a null object; otherwise it is set from st,
     * which falls back to 1998 when absent.
     */
    public int statusCode = -103;

    public ApiResponse(JSONObject jSONObject) {
        super(jSONObject);
        if (jSONObject != null) {
            try {
                int optInt = jSONObject.optInt("st", 1998);
                this.statusCode = optInt;
                if (optInt == 0) {
                    return;
                }
                jSONObject.optString("msg", "");
                String optString = jSONObject.optString("data", null);
                if (TextUtils.isEmpty(optString)) {
                    return;
                }
                if (this.statusCode != 200) {
                    checkPlatformErrors(optString);
                }
                // Data that isn't a JSON object raises JSONException here, which is logged;
                // statusCode keeps the value from st.
                new JSONObject(optString);
            } catch (JSONException e) {
                Logger2.log(LogConstants.TAG, e);
            }
        }
    }

    /**
     * Expects str to be an object whose every value is itself an object with a msg field, plus a
     * data.platform_error string when msg is empty. Any exception, from bad JSON or a missing
     * field, stops the scan at that key and is logged.
     */
    public static void checkPlatformErrors(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                JSONObject jSONObject2 = jSONObject.getJSONObject(keys.next());
                if (TextUtils.isEmpty(jSONObject2.getString("msg"))) {
                    jSONObject2.getJSONObject("data").getString("platform_error");
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}

/*
 * Keeps a raw JSON string together with its parsed JSONObject.
 */
package app.auth;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonPayload {
    public final String jsonStr;

    public final JSONObject jsonObj;

    public JsonPayload(String jsonStr) {
        this.jsonStr = jsonStr;
        // If parsing throws JSONException, jsonObj stays null while jsonStr is still kept, so
        // readers must null-check jsonObj.
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(jsonStr);
        } catch (JSONException ignored) {
        }
        this.jsonObj = jsonObj;
    }
}

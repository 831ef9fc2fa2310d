/*
 * Plain mutable holder for a result code, a message and a parsed JSONObject.
 */
package app.model;

import org.json.JSONObject;

public final class ParsedResponse {
    public int code;
    public String message;
    public JSONObject json;
}

package yi;

import org.json.JSONObject;

/**
 * Stand-in, under the tree's name, for the UMeng share SDK's network response base (the share SDK
 * is not served): the response of a UMeng share request is built from the server's JSON, and each
 * subclass (ui.ApiResponse) reads the fields it needs from that JSON itself. The base keeps the
 * JSON it was given and parses nothing.
 */
public class BaseResponse {
    public final JSONObject json;

    public BaseResponse(JSONObject json) {
        this.json = json;
    }
}

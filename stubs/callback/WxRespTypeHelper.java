// Stand-in for the WeChat OpenSDK's handling of a show-message request that carries a response
// (ext info with wx_internal_resptype), under the name the tree's WeChat callback activity gives
// it: the response type and error code in the ext info's query go to the callback as a response.
package callback;

import android.net.Uri;

import model.WxResponse;
import parse.SafeParse;

public final class WxRespTypeHelper {
    private WxRespTypeHelper() {
    }

    /** Whether the ext info named a response type, which then went to callback. */
    public static boolean process(String extInfo, ResponseCallback callback) {
        Uri uri = Uri.parse(extInfo);
        String type = uri.getQueryParameter("wx_internal_resptype");
        if (type == null || type.isEmpty()) {
            return false;
        }
        WxResponse resp = new WxResponse(SafeParse.toInt(type));
        String ret = uri.getQueryParameter("ret");
        if (ret != null && !ret.isEmpty()) {
            resp.errorCode = SafeParse.toInt(ret);
        }
        resp.errorMessage = uri.getQueryParameter("errmsg");
        callback.onResponse(resp);
        return true;
    }
}

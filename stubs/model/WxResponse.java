// Stand-in for the WeChat OpenSDK's response base (BaseResp), under the name the tree's WeChat
// callback activity gives it: the response's type, error code and message, read from the
// WeChat app's result bundle.
package model;

import android.os.Bundle;

public class WxResponse {
    public int type;
    public int errorCode;
    public String errorMessage;

    public WxResponse(int type) {
        this.type = type;
    }

    public WxResponse(int type, Bundle bundle) {
        this(type);
        readFromBundle(bundle);
    }

    public void readFromBundle(Bundle bundle) {
        if (bundle == null) return;
        errorCode = bundle.getInt("_wxapi_baseresp_errcode");
        errorMessage = bundle.getString("_wxapi_baseresp_errstr");
    }
}

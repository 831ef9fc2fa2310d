// Stand-in for the WeChat OpenSDK's sign-in response (SendAuth.Resp, command 1), under the name
// the tree's WeChat callback activity gives it: the code and state WeChat hands back.
package message;

import android.os.Bundle;

import model.WxResponse;

public class AuthRequestData extends WxResponse {
    public String code;
    public String state;

    public AuthRequestData(Bundle bundle) {
        super(1, bundle);
        if (bundle != null) {
            code = bundle.getString("_wxapi_sendauth_resp_token");
            state = bundle.getString("_wxapi_sendauth_resp_state");
        }
    }
}

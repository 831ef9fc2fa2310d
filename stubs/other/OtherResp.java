// Stand-in for the WeChat OpenSDK's response of command 27, under the name the tree's WeChat
// callback activity gives it.
package other;

import android.os.Bundle;

import model.WxResponse;

public class OtherResp extends WxResponse {
    public OtherResp(Bundle bundle) {
        super(27, bundle);
    }
}

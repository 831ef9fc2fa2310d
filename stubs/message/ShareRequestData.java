// Stand-in for the WeChat OpenSDK's share response (SendMessageToWX.Resp, command 2), under the
// name the tree's WeChat callback activity gives it.
package message;

import android.os.Bundle;

import model.WxResponse;

public class ShareRequestData extends WxResponse {
    public ShareRequestData(Bundle bundle) {
        super(2, bundle);
    }
}

// Stand-in for the WeChat OpenSDK's response of command 31, under the name the tree's WeChat
// callback activity gives it.
package message;

import android.os.Bundle;

import model.WxResponse;

public class ShareResultData extends WxResponse {
    public ShareResultData(Bundle bundle) {
        super(31, bundle);
    }
}

// Stand-in for the WeChat OpenSDK's launch-from-WeChat response (command 9), under the name the
// tree's WeChat callback activity gives it.
package resp;

import android.os.Bundle;

import model.WxResponse;

public class AppResp extends WxResponse {
    public AppResp(Bundle bundle) {
        super(9, bundle);
    }
}

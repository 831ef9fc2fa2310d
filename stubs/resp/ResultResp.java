// Stand-in for the WeChat OpenSDK's typed responses (one class per command there), under the name
// the tree's WeChat callback activity gives them: a response of the given type.
package resp;

import android.os.Bundle;

import model.WxResponse;

public class ResultResp extends WxResponse {
    public ResultResp(int type) {
        super(type);
    }

    public ResultResp(int type, Bundle bundle) {
        super(type, bundle);
    }
}

// Stand-in for the WeChat OpenSDK's event handler (IWXAPIEventHandler's response side), under the
// name the tree's copy of the WeChat callback activity gives it.
package callback;

import model.WxResponse;

public interface ResponseCallback {
    void onResponse(WxResponse resp);
}

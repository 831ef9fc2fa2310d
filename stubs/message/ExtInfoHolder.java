// Stand-in for the WeChat OpenSDK's show-message request (ShowMessageFromWX.Req, command 4), under
// the name the tree's WeChat callback activity gives it: the message and its ext info.
package message;

import android.os.Bundle;

public class ExtInfoHolder {
    public final Message message = new Message();

    public ExtInfoHolder(Bundle bundle) {
        if (bundle != null) {
            message.extInfo = bundle.getString("_wxobject_message_ext");
        }
    }

    public static final class Message {
        public Object extInfo;
    }
}

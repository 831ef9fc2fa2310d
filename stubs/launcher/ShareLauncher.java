package launcher;

import android.app.Activity;
import android.os.Bundle;

import app.auth2.Callback2;

/**
 * Stands in for the QQ open SDK's share entry (com.tencent.connect.share.QQShare / QzoneShare's
 * doShare; not served): starts the share of the parameters for the activity, reporting to the
 * listener.
 */
public interface ShareLauncher {
    void doShare(Activity activity, Bundle params, Callback2 listener);
}

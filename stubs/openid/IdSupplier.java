// Stand-in for the device-ID SDK's supplier interface (obfuscated in the tree as oh.s_2; the SDK
// that UMeng's device-ID collection uses is not served): one source of an open device id.
package openid;

import android.content.Context;

public interface IdSupplier {
    /** The id this source reads for the device, or null when it has none. */
    String k(Context context);
}

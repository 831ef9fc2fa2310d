package app.openid;

import android.os.IInterface;

/**
 * Stands in for OPPO/heytap's OpenID service interface (com.heytap.openid.IOpenID, a vendor AIDL
 * interface; the tree's OAID copy names it app.openid.IOpenIdInterface).
 */
public interface IOpenIdInterface extends IInterface {
}

package app.openid;

import android.os.IBinder;

/**
 * Stands in for the client-side proxy of OPPO/heytap's OpenID service: the remote binder the
 * interface's calls would go to.
 */
public class OpenIdProxy implements IOpenIdInterface {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

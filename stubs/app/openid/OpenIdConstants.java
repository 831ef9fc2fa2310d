package app.openid;

/**
 * Stands in for the constants of OPPO/heytap's OpenID interface: CODE is the call code of its id
 * query (the first call code of the interface).
 */
public final class OpenIdConstants {
    public static final int CODE = android.os.IBinder.FIRST_CALL_TRANSACTION;

    private OpenIdConstants() {
    }
}

package app.camera;

/**
 * Stand-in for the CBC mode state of the SDK copy's AES/CBC cipher (the JDK-style
 * CipherBlockChaining object that app.utils.ImageSurfaceWrapper reads under this name): the
 * current chaining block, its backup, the initial vector, a one-block scratch buffer and the block
 * cipher (app.utils.LogSink).
 */
public class CipherBuffers {
    public byte[] chain = new byte[16];
    public byte[] chainBackup;
    public byte[] initialChain = new byte[16];
    public byte[] blockBuffer = new byte[16];
    public Object table;

    // The same tree name also stands for the Baidu SDK copy's settings store (app.work.WorkUtils,
    // app.support.DeviceUtils, database.SdkUtil): one instance over Settings.System, its context
    // kept in a static field. Values are read as stored (no cipher).
    public static android.content.Context context;
    private static CipherBuffers settingsInstance;

    public static synchronized CipherBuffers getInstance(android.content.Context ctx) {
        if (settingsInstance == null) {
            settingsInstance = new CipherBuffers();
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
        return settingsInstance;
    }

    /** A value of Settings.System, null when absent or unreadable. */
    public String getValue(String name) {
        try {
            return android.provider.Settings.System.getString(context.getContentResolver(), name);
        } catch (Throwable t) {
            return null;
        }
    }

    /** WorkUtils.getStringSetting's read of a setting by name: the stored value as it is. */
    public String decrypt(String name) {
        return getValue(name);
    }

    // The same tree name also stands for UMeng share's router (not served), which keeps the
    // listeners of the sign-in and share requests under way by request code; the tree's copies of
    // its callback wrappers (share.callback.*) look the listener up when a result comes back.
    public final android.util.SparseArray<share.auth.AuthCallback> authCallbacks = new android.util.SparseArray<>();
    public final android.util.SparseArray<share.auth.ShareCallback> shareCallbacks = new android.util.SparseArray<>();

    /** The sign-in listener of the request, null when none is kept. */
    public static share.auth.AuthCallback getAuthCallback(CipherBuffers router, int requestCode) {
        synchronized (router.authCallbacks) {
            return router.authCallbacks.get(requestCode);
        }
    }

    /** The share listener of the request, null when none is kept. */
    public static share.auth.ShareCallback getShareCallback(CipherBuffers router, int requestCode) {
        synchronized (router.shareCallbacks) {
            return router.shareCallbacks.get(requestCode);
        }
    }

    // The same tree name also stands for the OPPO/heytap OpenID client of UMeng's OAID copy
    // (app.location2.LocationServiceConnection kind 1): the service interface once bound (null
    // until then and after a disconnect) and the lock a caller waits on for the binding.
    public Object openId;
    public final Object lock = new Object();
}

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
}

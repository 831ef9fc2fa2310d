package app.work;

import app.camerax.CameraXHelper;
import database.SdkUtil;
import android.content.Context;
import android.provider.Settings;
import app.camera.CipherBuffers;
import app.errors.ErrorHolder;
import dd.ArgsBuilder;

/**
 * The guarded Settings.System write of the merged WorkUtils, split into a class of its own: it writes
 * only when the SDK's flag 42 is on and WRITE_SETTINGS is held (database.SdkUtil's permission check).
 * It is a copy of Baidu SDK code; nothing in the app calls it. The CameraXHelper import came with it
 * from WorkUtils, where nothing used it.
 */
public final class SystemSettingWriter {

    /**
     * Writes only when the flag check passes and WRITE_SETTINGS is held. All failures are
     * swallowed, so callers get no sign that the write was skipped.
     */
    public static void putSystemSetting(Context fetcher, String name, String value) {
        System.currentTimeMillis();
        int code = ErrorHolder.code;
        CipherBuffers.getInstance(fetcher).getClass();
        try {
            if (ArgsBuilder.isEnabled(42, CipherBuffers.context)) {
                if (SdkUtil.hasPermissions(CipherBuffers.context, new String[]{"android.permission.WRITE_SETTINGS"})) {
                    Settings.System.putString(CipherBuffers.context.getContentResolver(), name, value);
                }
            }
        } catch (Throwable unused) {
        }
    }
}

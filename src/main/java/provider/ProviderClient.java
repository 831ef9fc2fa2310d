package provider;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * The Baidu mshield copy's calls into its content provider ("<package>.mshield.ac.provider", the
 * process the SDK's state lives in): ContentResolver.call with the method, the argument and the
 * extras. No provider, or any failure, gives null.
 */
public final class ProviderClient {
    private ProviderClient() {
    }

    public static Bundle call(Context context, String method, Bundle extras, String arg) {
        return call(context, method, extras, arg, false);
    }

    /** mainOnly: the call is made only when the provider is declared (no fallback lookup). */
    public static Bundle call(Context context, String method, Bundle extras, String arg, boolean mainOnly) {
        try {
            String authority = context.getPackageName() + ".mshield.ac.provider";
            if (context.getPackageManager().resolveContentProvider(authority, 0) == null) {
                return null;
            }
            return context.getContentResolver().call(Uri.parse("content://" + authority), method, arg, extras);
        } catch (Throwable th) {
            return null;
        }
    }
}

package app.dialog;

import android.os.Bundle;

import androidx.navigation.NavController;

import fun.calrovel.app.R;

/**
 * The confirm dialog (destInfo with two buttons): the answer comes back as a fragment result
 * under requestKey, carrying requestExtra. A null parameter is left out of the arguments, so the
 * dialog shows its default for it. Callers pass the R8 default-argument mask last; its bits do not
 * line up with these parameters at every call site (PointListParser sets the bit of the extra it
 * passes), so the arguments themselves decide.
 */
public final class CipherState {
    private CipherState() {
    }

    public static void showConfirmDialog(NavController navController, String title, String content, String positive,
                                         String negative, String requestKey, Bundle requestExtra, int mask) {
        Bundle args = new Bundle();
        putIfGiven(args, "title", title);
        putIfGiven(args, "content", content);
        putIfGiven(args, "positive", positive);
        putIfGiven(args, "negative", negative);
        putIfGiven(args, "request_key", requestKey);
        if (requestExtra != null) {
            args.putBundle("request_extra", requestExtra);
        }
        navController.navigate(R.id.destInfo, args, null);
    }

    private static void putIfGiven(Bundle args, String key, String value) {
        if (value != null) {
            args.putString(key, value);
        }
    }
}

package app.locauth;

import android.content.Context;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;

/**
 * Stands in for the Baidu location SDK's key-check state (not served; the tree names it
 * app.locauth.AuthState): the shared instance, the last status the key check reported (-1, not
 * authorized, until one reports), the context the check runs with and when it was last asked.
 */
public final class AuthState implements LBSAuthManagerListener {
    private static AuthState instance;

    public int status = -1;
    public Context context;
    public long lastAuthTime;

    public static synchronized AuthState getInstance() {
        if (instance == null) {
            instance = new AuthState();
        }
        return instance;
    }

    @Override
    public void onAuthResult(int status, String message) {
        this.status = status;
    }
}

package token;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.connect.auth.QQToken;

import platform.AppContextHolder;

/**
 * Stands in for the QQ open SDK's QQToken as the tree's copy reaches it (not served): the
 * com.tencent.connect.auth.QQToken stand-in plus the fields the copy writes directly (appId,
 * expiresAt) and the session preference keys.
 */
public class QqSession extends QQToken {
    public String appId;
    public long expiresAt = -1L;

    public QqSession() {
        super(null);
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public static SharedPreferences getPreferences() {
        Context context = AppContextHolder.appContext;
        return context.getSharedPreferences("token_info_file", 0);
    }

    public static String tokenKey(String appId) {
        return appId + "_token";
    }

    public static String expireKey(String appId) {
        return appId + "_expires";
    }
}

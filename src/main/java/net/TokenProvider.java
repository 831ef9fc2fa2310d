package net;

import java.io.IOException;

import app.core.Session;
import app.net2.ApiClient;
import fun.calrovel.app.bean.AuthBean;

import retrofit2.Response;

/**
 * Renews the access token with the saved refresh token (AuthApi refresh, a blocking call) and
 * saves the new pair in the session.
 */
public final class TokenProvider {
    public static final TokenProvider INSTANCE = new TokenProvider();

    private static final Object lock = new Object();

    private TokenProvider() {
    }

    /** Renews the session's current token (callers that sent no request of their own). */
    public static String fetchToken() throws IOException {
        return fetchToken(Session.token);
    }

    /**
     * Returns the new access token, or null when there is no session to renew or the server
     * refuses the refresh token. before is the token the refused request carried: when the
     * session holds another one by now, another call renewed it since, and that token is
     * returned instead of spending the refresh token again. Callers queue on one lock.
     */
    public static String fetchToken(String before) throws IOException {
        synchronized (lock) {
            if (!Session.isLoggedIn()) {
                return null;
            }
            if (!before.equals(Session.token)) {
                return Session.token;
            }
            Response<AuthBean> response = ApiClient.api.refreshToken(Session.refreshToken, "bearer " + Session.token).execute();
            AuthBean bean = response.body();
            if (!response.isSuccessful() || bean == null || bean.getAccessToken().length() == 0) {
                return null;
            }
            Session.saveTokens(bean.getAccessToken(), bean.getRefreshToken());
            return bean.getAccessToken();
        }
    }
}

package api;

import net.TokenProvider;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * The authenticator of the app's clients: on a 401 it renews the access token and sends the
 * request again with "Authorization: bearer <new token>"; with no new token it gives up.
 */
public final class ConnectionPoolFactory implements Authenticator {
    public static final ConnectionPoolFactory INSTANCE = new ConnectionPoolFactory();

    private ConnectionPoolFactory() {
    }

    @Override
    public Request authenticate(Route route, Response response) {
        // A request already sent again once is not renewed a second time.
        if (response.priorResponse() != null) {
            return null;
        }
        String token;
        try {
            // The token the refused request carried ("bearer <token>"), as RequestInterceptor wrote it.
            String sent = response.request().header("Authorization");
            token = TokenProvider.fetchToken(sent == null ? "" : sent.substring(sent.lastIndexOf(' ') + 1));
        } catch (Throwable th) {
            // A failed renewal is logged and treated like a missing token.
            th.printStackTrace();
            token = null;
        }
        if (token == null) {
            return null;
        }
        Request.Builder builder = response.request().newBuilder();
        builder.header("Authorization", "bearer " + token);
        return builder.build();
    }
}

package app.shared;

import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The application context the mshield report engine (app.handler.ReportManager, built by
 * app.support.Dispatcher) keeps for its network calls, and the engine's upload call (the SDK's
 * network interface): a POST of the report JSON to uploadUrl. The SDK's own upload address is one of
 * its hidden strings, which nothing here decodes: with no uploadUrl set, upload fails and the
 * engine keeps the rows queued.
 */
public final class ContextHolder {
    public Context context;
    public String uploadUrl;

    /** Posts the JSON body (for the package, or the default one when null); true on HTTP 200. */
    public boolean upload(String body, String packageName) {
        if (uploadUrl == null || uploadUrl.isEmpty() || body == null) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            String target = packageName == null ? uploadUrl : uploadUrl + (uploadUrl.contains("?") ? "&" : "?") + "pkg=" + java.net.URLEncoder.encode(packageName, "UTF-8");
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null) {
                in.close();
            }
            return code == 200;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

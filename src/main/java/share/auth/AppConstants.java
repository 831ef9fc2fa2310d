package share.auth;

import okhttp3.HttpUrl;

/**
 * The app's fixed settings: where its server is and the keys of the SDKs it starts. The keys are
 * placeholders (no real keys are kept in this tree).
 *
 * The server is one setting: the system property {@value #SERVER_PROPERTY}, read once when this
 * class loads, holds the REST base URL of another server (tests and the launcher set it to the
 * stand-in server's {@code baseUrl} before the app starts). Without it the hosts the code names
 * are used. The websocket URL, the object-store endpoint and the map web API (place search) follow
 * the same server: its {@code /websocket} path and its root.
 */
public final class AppConstants {
    public static final String SERVER_PROPERTY = "app.server";

    public static final String DEFAULT_BASE_URL = "https://www.app-server.example/";
    public static final String DEFAULT_WS_URL = "wss://ws.app.example/websocket";
    public static final String DEFAULT_OSS_ENDPOINT = "https://oss-cn-guangzhou.aliyuncs.com";
    public static final String DEFAULT_MAP_API_URL = "https://api.map.baidu.com/";

    /** REST base URL of AuthApi and AppApi, ending in '/'. */
    public static final String BASE_URL;
    /** Host of BASE_URL: a 403 from this host ends the session. */
    public static final String API_HOST;
    /** The realtime socket. */
    public static final String WS_URL;
    /** The object store's endpoint (uploads go to bucket {@link #OSS_BUCKET} there). */
    public static final String OSS_ENDPOINT;
    public static final String OSS_BUCKET = "example-bucket";
    /** The map SDK's web API (place search, reverse geocoding), ending in '/'. */
    public static final String MAP_API_URL;

    /** UMeng app key (placeholder). */
    public static final String umengKey = "umeng-app-key";
    /** Baidu location SDK key (placeholder). */
    public static final String appKey = "baidu-location-key";
    /** Bugly crash-report app id (placeholder). */
    public static final String buglyAppId = "bugly-app-id";
    /** Secret of the one-key-login (number auth) SDK (placeholder). */
    public static final String AUTH_SDK_INFO = "number-auth-sdk-info";

    static {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            BASE_URL = DEFAULT_BASE_URL;
            WS_URL = DEFAULT_WS_URL;
            OSS_ENDPOINT = DEFAULT_OSS_ENDPOINT;
            MAP_API_URL = DEFAULT_MAP_API_URL;
        } else {
            HttpUrl base = HttpUrl.get(server.endsWith("/") ? server : server + "/");
            BASE_URL = base.toString();
            String ws = base.resolve("websocket").toString();
            WS_URL = (base.isHttps() ? "wss" : "ws") + ws.substring(ws.indexOf(':'));
            String root = base.resolve("/").toString();
            OSS_ENDPOINT = root.substring(0, root.length() - 1);
            MAP_API_URL = root;
        }
        API_HOST = HttpUrl.get(BASE_URL).host();
    }

    private AppConstants() {
    }
}

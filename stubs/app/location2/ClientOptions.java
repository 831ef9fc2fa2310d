package app.location2;

/**
 * Stands in for the Baidu location SDK's service-side copy of a client's options (not served; the
 * tree names it app.location2.ClientOptions): the product name the client gave, whether it wants
 * GPS and GPS status messages, and its location level (lower is more detailed).
 */
public class ClientOptions {
    public String productName;
    public boolean openGps;
    public boolean gpsStatusNotify;
    public int level = 4;
}

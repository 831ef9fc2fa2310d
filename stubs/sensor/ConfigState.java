package sensor;

/**
 * Stand-in for the Baidu location SDK's collection settings (not served) as the tree's copies of
 * its service read them: the extra request parameters, whether data collection is on, and the
 * Wi-Fi parameter of a request. The stand-in device collects nothing: no parameters, collection
 * off, no Wi-Fi parameter.
 */
public class ConfigState {
    public String params = "";
    public boolean enabled;
    public String wifiParam = "";

    public String getParams() {
        return params;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getWifiParam() {
        return wifiParam;
    }
}

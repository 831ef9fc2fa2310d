package app.locstate;

import android.os.Handler;

/**
 * Stands in for the Baidu location SDK's location-engine settings (not served; the tree names it
 * app.locstate.CityInfo): the switches and limits the request builder reads (satellite, Wi-Fi and
 * cell list settings, upload thread mode), the saved map city and city code, the last default
 * position, the sensor buffers and the handler the engine posts its checks on. Fields only; the
 * tree's copies fill them (DefaultLocation.defaults). The request-builder limits the copies do not
 * set start at permissive values (Wi-Fi list on, 30 entries, SSIDs cut at 30 characters, 5 cells);
 * the SDK takes them from its server's config, which is not here.
 */
public class CityInfo {
    public boolean enabled;
    public long vdrTime;
    public Handler handler;
    public String mapCity;
    public String lastCity;
    public String cityCode;
    public double latitude;
    public double longitude;
    public float[] accelBuf;
    public float[] magBuf;
    public float[] gyroBuf;
    public float[] rotBuf;
    public float[] stepBuf;
    public float[] tempBuf;
    public Object cache1;
    public Object cache2;
    public boolean useGps;
    public boolean useWifi;
    public boolean useCell;
    public boolean useSensor;
    public boolean useVdr;
    public int scanCount;
    public int scanLimit;
    public String params;
    public int priority;
    public int timeout;
    public int bufferSize;
    public int minDistance;
    public int maxAge;
    public int mode;
    public long expireMillis;

    /** 1: the satellite list is reported with each fix. */
    public int satelliteMode;
    /** 0: no Wi-Fi list is put in requests. */
    public int wifiListEnabled = 1;
    public int wifiMaxCount = 30;
    public int ssidMaxLength = 30;
    public int cellListCount = 5;
    /** 1: every cell is listed, unfiltered. */
    public int cellMode;
    /** 1: uploads run on their own thread. */
    public int threadMode;
}

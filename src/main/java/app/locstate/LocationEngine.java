package app.locstate;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;

import java.util.List;

import app.location2.AddressInfo;
import app.location2.TextStyle;

/**
 * The location service's engine state that the client hub reads (the Baidu location SDK's network
 * location engine): the point of the last address/place query and its results (address, place
 * description, POIs and region), the address before it and when that was obtained, whether a fresh
 * query was asked for, the handler its work is posted on, and the last location handed out.
 * forceRefresh makes the next fix count as moved.
 */
public final class LocationEngine {
    private static LocationEngine instance;

    public static boolean forceRefresh;

    public double queryLatitude;
    public double queryLongitude;
    public TextStyle address;
    public TextStyle lastAddress;
    public long lastAddressTime;
    public String locationDescribe;
    public List poiList;
    public AddressInfo poiRegion;
    public boolean refreshRequested;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BDLocation lastLocation;

    public static synchronized LocationEngine getInstance() {
        if (instance == null) {
            instance = new LocationEngine();
        }
        return instance;
    }
}

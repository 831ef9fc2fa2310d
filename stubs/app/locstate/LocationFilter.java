package app.locstate;

import android.content.Context;

import com.baidu.location.BDLocation;

/**
 * Stands in for the Baidu location SDK's result filter (not served; the tree names it
 * app.locstate.LocationFilter): initialised with the service context, it keeps the last network
 * result it was shown.
 */
public class LocationFilter {
    public static final LocationFilter instance = new LocationFilter();

    public Context context;
    public BDLocation last;

    public void init(Context context) {
        this.context = context;
    }

    public void onResult(BDLocation location) {
        last = location;
    }
}

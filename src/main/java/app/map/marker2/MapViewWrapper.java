package app.map.marker2;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapView;

/**
 * The app's name for the Baidu map view (the SDK's MapView, renamed by R8); over the MapView
 * stand-in in stubs/.
 */
public class MapViewWrapper extends MapView {
    public MapViewWrapper(Context context) {
        super(context);
    }

    public MapViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapViewWrapper(Context context, BaiduMapOptions options) {
        super(context, options);
    }
}

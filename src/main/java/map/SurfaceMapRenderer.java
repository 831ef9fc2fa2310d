package map;

import com.baidu.platform.comapi.map.MapController;

/**
 * The map SDK's GL surface map view as the tree's copies of its EGL code see it (the name the
 * copies use; the SDK is a stand-in here): the controller of the map it draws.
 */
public class SurfaceMapRenderer {
    public MapController mapController;
}

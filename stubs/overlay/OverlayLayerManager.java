package overlay;

import com.baidu.mapsdkplatform.comapi.map.a_2;

/**
 * Stand-in for the Baidu map SDK's layer holder of a BaiduMap (obfuscated in the SDK, not served):
 * init() makes sure its map control (controller, a com.baidu.mapsdkplatform.comapi.map.a_2) exists.
 */
public class OverlayLayerManager {
    public Object controller;

    public void init() {
        if (controller == null) {
            controller = new a_2();
        }
    }
}

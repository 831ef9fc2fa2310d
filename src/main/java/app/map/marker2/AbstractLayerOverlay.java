/*
 * Abstract subclass of Overlay for layer overlays, adding no members of its own.
 */
package app.map.marker2;

import com.baidu.mapapi.map.Overlay;

public abstract class AbstractLayerOverlay extends Overlay
{
}

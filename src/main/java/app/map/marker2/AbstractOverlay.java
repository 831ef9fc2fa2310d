/*
 * Abstract subclass of Overlay that declares no fields or methods of its own.
 */
package app.map.marker2;

import com.baidu.mapapi.map.Overlay;

public abstract class AbstractOverlay extends Overlay
{ }

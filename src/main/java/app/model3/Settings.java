/*
 * Holds one mutable OverlayLayerManager reference in its request field.
 */
package app.model3;

import overlay.OverlayLayerManager;

public final class Settings {
    public OverlayLayerManager request;
}

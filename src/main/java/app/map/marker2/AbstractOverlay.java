package app.map.marker2;

/**
 * Shared base for overlays, with no members of its own.
 */
public abstract class AbstractOverlay extends Overlay
{ }

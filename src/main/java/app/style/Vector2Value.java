package app.style;

import app.provider.NetworkInfoProvider;

/**
 * The default corner treatment of a style snapshot: a rounded corner, its radius taken from the
 * corner's size.
 */
public class Vector2Value extends NetworkInfoProvider {
}

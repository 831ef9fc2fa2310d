/*
 * Holds the shared OrientationListener, created not wanted and inactive, so start does nothing
 * until wanted is set.
 */
package app.locstate;

public abstract class OrientationHolder {

    public static final OrientationListener sensor;

    static {
        OrientationListener listener = new OrientationListener();
        listener.wanted = false;
        listener.active = false;
        sensor = listener;
    }
}

/*
 * Abstract base with no members, adding no state or behaviour.
 */
package app.map.marker;

public abstract class MarkerState {
    public MarkerState() {
        super();
    }
}

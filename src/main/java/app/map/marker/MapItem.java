/*
 * Empty common supertype for map items such as CenterPoint.
 */
package app.map.marker;

public abstract class MapItem {
}

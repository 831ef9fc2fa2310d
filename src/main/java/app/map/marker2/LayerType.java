/*
 * Five layer kinds: overlay, BM overlay, heat map, hexagon map and location.
 */
package app.map.marker2;

public enum LayerType {
    MAP_LAYER_OVERLAY,
    BM_LAYER_OVERLAY,
    MAP_LAYER_HEATMAP,
    MAP_LAYER_HEXAGONMAP,
    MAP_LAYER_LOCATION
}

/*
 * Four AOI modes, from NONE to RECOGNIZE_AOI, in declaration order.
 */
package app.map.marker2;

public enum AoiMode { 
    NONE,
    BUILDINGINFO, 
    AOI, 
    RECOGNIZE_AOI
}

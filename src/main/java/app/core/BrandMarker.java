package app.core;

/**
 * Marks a brand whose second constructor argument (Brand.model) is an alias of the manufacturer,
 * e.g. "oppo"/"realme"; DeviceInfo.matchesBrand also compares the alias with the device's
 * manufacturer and brand names.
 */
public interface BrandMarker {
}

/*
 * Exposes one constant that is true when FeatureRegistry.instance was non-null at interface
 * initialization.
 */
package app.flags;

import app.location3.FeatureRegistry;

public interface AvailabilityFlags {
    boolean isAvailable = (FeatureRegistry.instance != null);
}

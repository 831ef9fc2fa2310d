package app.location3;

/**
 * The registry whose presence app.flags.AvailabilityFlags reports: instance is set once the
 * registry is created and stays null until then (AvailabilityFlags reads it once, when it loads).
 */
public final class FeatureRegistry {
    public static volatile FeatureRegistry instance;

    public FeatureRegistry() {
    }
}

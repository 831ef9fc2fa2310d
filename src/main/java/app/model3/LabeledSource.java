/*
 * Pairs a LicenseStore fixed at construction with a mutable label.
 */
package app.model3;

import license.auth.LicenseStore;

public final class LabeledSource {
    public String label;
    public final LicenseStore source;

    public LabeledSource(LicenseStore licenseStore) {
        this.source = licenseStore;
    }
}

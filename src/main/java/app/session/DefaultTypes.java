/*
 * Holds two type values taken from Logger2, primaryType first and then secondaryType.
 */
package app.session;

import app.location4.Logger2;

public abstract class DefaultTypes {
    public static String[] entries = {Logger2.primaryType, Logger2.secondaryType};
}

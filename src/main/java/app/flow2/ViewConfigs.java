/*
 * Caches the platform long-press timeout, in milliseconds, at class initialization.
 */
package app.flow2;

import android.view.ViewConfiguration;

public abstract class ViewConfigs {
    public static final long longPressTimeout = ViewConfiguration.getLongPressTimeout();
}

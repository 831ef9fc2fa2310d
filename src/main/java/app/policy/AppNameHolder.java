/*
 * Holds an application name, filled lazily from the installed app's label when it is read while
 * empty.
 */
package app.policy;

import android.content.Context;
import android.text.TextUtils;

import app.context.ContextProvider;

public final class AppNameHolder {
    public String appName;
    public boolean nameResolved;

    /**
     * Caches the label on first success; with no context or an empty label it returns the current
     * value, which may be empty or null.
     */
    public String getAppName() {
        if (TextUtils.isEmpty(appName)) {
            Context context = ContextProvider.getContext();
            if (context != null) {
                CharSequence loadLabel = context.getApplicationInfo().loadLabel(context.getPackageManager());
                if (!TextUtils.isEmpty(loadLabel)) {
                    this.appName = loadLabel.toString();
                }
            }
        }
        return this.appName;
    }

    public AppNameHolder(String str, boolean z) {
        this.nameResolved = z;
        this.appName = str;
    }

    public AppNameHolder() {
        this("", false);
    }

    /**
     * Leaves appName null, which getAppName treats like empty.
     */
    public AppNameHolder(int i) {
    }
}

package global;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import base.AppContextProvider;

/**
 * Registered once by App.onCreate: keeps AppContextProvider's activity list, resumed activity and
 * foreground state, and starts its network monitor.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /** 0 for the app-wide tracker. */
    public final int mode;
    private int started;

    public ActivityTracker(int mode) {
        this.mode = mode;
        AppContextProvider.networkMonitor.start(AppContextProvider.getContext());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppContextProvider.activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The first started activity brings the app to the foreground.
        if (started++ == 0) {
            AppContextProvider.elapsedMark = SystemClock.elapsedRealtime();
            AppContextProvider.stateFlow.setValue(true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppContextProvider.setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (AppContextProvider.getCurrentActivity() == activity) {
            AppContextProvider.setCurrentActivity(null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The last stopped activity sends the app to the background.
        if (started > 0 && --started == 0) {
            AppContextProvider.elapsedMark = SystemClock.elapsedRealtime();
            AppContextProvider.stateFlow.setValue(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppContextProvider.activities.remove(activity);
    }
}

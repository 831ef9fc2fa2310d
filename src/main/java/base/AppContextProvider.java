package base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The process-wide application reference and what global.ActivityTracker records about the
 * activities: the live ones, the resumed one, whether the app is in the foreground and since when.
 */
public final class AppContextProvider {
    /** Set first thing in App.onCreate. */
    public static Application application;

    /** Live activities in creation order (last = most recently created). */
    public static final List<Activity> activities = new CopyOnWriteArrayList<>();

    /** True while at least one activity is started (the app is in the foreground). */
    public static final MutableStateFlow<Boolean> stateFlow = StateFlowKt.MutableStateFlow(false);

    /** elapsedRealtime of the last switch between foreground and background. */
    public static volatile long elapsedMark = SystemClock.elapsedRealtime();

    public static final NetworkMonitor networkMonitor = new NetworkMonitor();

    static volatile WeakReference<Activity> resumed = new WeakReference<>(null);

    private AppContextProvider() {
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    /** The resumed activity, or null while none is resumed. */
    public static Activity getCurrentActivity() {
        return resumed.get();
    }

    /** Called by ActivityTracker. */
    public static void setCurrentActivity(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    /** Whether a network with internet access is up, kept current once started. */
    public static final class NetworkMonitor {
        public final MutableStateFlow<Boolean> available = StateFlowKt.MutableStateFlow(true);
        private boolean started;

        /** Registers for default-network changes once; the state starts from the active network. */
        public synchronized void start(Context context) {
            if (started || context == null) {
                return;
            }
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return;
            }
            started = true;
            available.setValue(manager.getActiveNetwork() != null);
            manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    available.setValue(true);
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                    available.setValue(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
                }

                @Override
                public void onLost(Network network) {
                    available.setValue(false);
                }
            });
        }
    }
}

package app.flow;

import android.net.ConnectivityManager;

/**
 * The network callback a network-constraint tracker registers with ConnectivityManager (a copy of
 * WorkManager's); ActionLambda kind 0 unregisters it when the tracking ends.
 */
public class TrackerNetworkCallback extends ConnectivityManager.NetworkCallback {
}

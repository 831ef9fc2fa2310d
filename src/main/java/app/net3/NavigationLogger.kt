package app.net3

import android.os.Bundle
import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Destination listener that logs each screen change (registered while a refresh waits for the
 * next destination; removed again by CancelHandler kind 4).
 */
object NavigationLogger : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        Log.d("Navigation", "destination " + destination.displayName)
    }
}

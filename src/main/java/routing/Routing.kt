package routing

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.core.Session
import app.init.ToggleCollector
import `fun`.calrovel.app.MainActivity
import `fun`.calrovel.app.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Called by MainActivity once its nav host is set up: for as long as the activity exists, every
 * value of the signed-in flag goes to ToggleCollector (mode 0), which connects or closes the
 * realtime socket and, when the session ends, takes the app back to the launch screen.
 */
fun NavController.launchOnCreated() {
    val activity = context.mainActivity()
    val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    activity.lifecycleScope.launch {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // The flag last seen: the first value (the state at start) navigates nowhere.
            val wasSignedIn = Ref.BooleanRef()
            Session.loggedInFlow.collect(ToggleCollector(this, wasSignedIn, navHost, activity))
        }
    }
}

private tailrec fun Context.mainActivity(): MainActivity = when (this) {
    is MainActivity -> this
    is ContextWrapper -> baseContext.mainActivity()
    else -> throw IllegalStateException("not a MainActivity context: $this")
}

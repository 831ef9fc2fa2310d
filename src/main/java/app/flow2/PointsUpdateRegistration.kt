package app.flow2

import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavController
import app.friend.binding.MainLayoutBinding
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.main.MainFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The map start's step that MapMarkerCoroutine kind 0 launches last (the merged coroutine class it
 * names, kind 2 with the fragment, its binding and the NavController, is not in the tree): the
 * points panel's "request_points_update" listener (PointsUpdateListener) clears itself on every
 * result and nothing else registers it, so it is registered again each time the map becomes the
 * current destination.
 */
class PointsUpdateRegistration(
    private val fragment: MainFragment,
    private val binding: MainLayoutBinding,
    private val navigation: NavController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        navigation.currentBackStackEntryFlow.collect { entry ->
            if (entry.destination.id == R.id.destMain) {
                val listener = PointsUpdateListener(fragment, binding)
                fragment.setFragmentResultListener("request_points_update") { key, bundle -> listener.invoke(key, bundle) }
            }
        }
    }
}

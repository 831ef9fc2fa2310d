/*
 * Sends a friend application for the shown profile, then watches navigation. Kind 1 posts the
 * request with the profile id, and on success launches a new kind 0 loader in the same scope. Kind
 * 0 collects currentBackStackEntryFlow into an ApplyDoneCollector.
 */
package app.friend

import app.net2.DataSources
import `fun`.calrovel.app.ui.friend.FriendFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.navigation.NavController

class FriendProfileLoader private constructor(
    private val kind: Int,
    private val bridge: NavController,
    private val fragment: FriendFragment
) {
    /**
     * Argument order picks the kind: fragment first gives 1, and bridge first gives 0.
     */
    constructor(fragment: FriendFragment, bridge: NavController) : this(1, bridge, fragment)

    constructor(bridge: NavController, fragment: FriendFragment) : this(0, bridge, fragment)

    suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            bridge.currentBackStackEntryFlow.collect(ApplyDoneCollector(fragment, 24, scope))
            return
        }
        try {
            val params = buildMap<String, String>(4) {
                put("type", "2")
                put(
                    "param",
                    fragment.profileViewModel.profile.value.id.toString()
                )
            }
            DataSources.api.sendFriendApply(params)
        } catch (e : CancellationException) {
            // Rethrowing keeps cancellation working. Any other failure is logged and ends the call
            // with no count change and no collection.
            throw e
        } catch (throwable: Throwable) {
            utils.CommonUtils.logError(throwable)
            return
        }
        // Only after a successful request: bump the counter and collect in a new coroutine.
        fragment.profileViewModel.updateCount.value++
        scope.launch {
            FriendProfileLoader(bridge, fragment).invoke(this)
        }
    }
}

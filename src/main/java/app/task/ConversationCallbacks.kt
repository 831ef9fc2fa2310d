/*
 * Kind 4 takes the payload as a ConversationFragment and opens the friend-applies destination,
 * ignoring the result argument. Any other kind throws.
 */
package app.task

import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.message.ConversationFragment

/**
 * The conversation list header's friend-applies click, split out of [UiCallback] (kind 4, same
 * arguments).
 */
class ConversationCallbacks(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            4 -> {
                val fragment = payload as ConversationFragment
                fragment.findNavController().navigate(R.id.destFriendApplies, null, navOptions {
                    // Single-top stops repeated taps from stacking a second copy of the
                    // destination already on top.
                    launchSingleTop = true
                })
                return Unit
            }
            else -> throw IllegalArgumentException("ConversationCallbacks kind $kind")
        }
    }
}

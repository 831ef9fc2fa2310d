package app.flow

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.dialog.ClickListeners
import app.friend.binding.ProfileBinding
import app.profile.support.ProfileActionHandler
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.profile.ProfileFragment

/**
 * The profile's moments load-state callback, split out of [ViewActionHandler] (kind 21, same
 * arguments).
 */
class ProfileViewActions(
    val target: Any?,
    val caseId: Int,
    val arg: Any?
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            21 -> {
                val fragment = target as ProfileFragment
                val binding = arg as ProfileBinding
                val states = value as CombinedLoadStates
                when (states.refresh) {
                    is LoadState.NotLoading -> {
                        // The empty image shows only when the list is empty and paging has
                        // finished. Its click listener is set again each time it is shown.
                        val isEmpty = fragment.contentAdapter.itemCount == 0 &&
                                states.append.endOfPaginationReached
                        if (!isEmpty) {
                            binding.emptyImage.visibility = View.GONE
                        } else {
                            binding.emptyImage.also { v ->
                                v.setImageResource(R.drawable.img_empty_moment)
                                v.visibility = View.VISIBLE
                                ClickListeners.setClickListenerWithDefaults(v, "profile",
                                    ProfileActionHandler(fragment, 6), 2)
                            }
                        }
                    }
                    else -> { }
                }
                return Unit
            }
            else -> throw IllegalArgumentException("ProfileViewActions kind $caseId")
        }
    }
}

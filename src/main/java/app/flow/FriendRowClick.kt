package app.flow

import app.adapter.MomentFriendAdapter

import `fun`.calrovel.app.bean.UserLiteBean

/**
 * The friend row click of the merged ViewActionHandler (its `else` branch, used as kind 29 by
 * MomentFriendAdapter), moved to a class of its own: the adapter's click callback gets the
 * adapter's owner (its mode) and the tapped user. Same arguments as ViewActionHandler.
 */
class FriendRowClick(
    val target: Any?,
    val caseId: Int,
    val arg: Any?
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            else -> {
                // Any caseId not matched above is handled as a user click. The adapter's
                // onUserClick must be a BiCallback, called with the owner and the user.
                val adapter = target as MomentFriendAdapter
                val user = arg as UserLiteBean
                (adapter.onUserClick as Function2<Any?, Any?, Any?>).invoke(adapter.owner, user)
                return Unit
            }
        }
    }
}

/*
 * Turns a stay point's delete click into navigation to the destInfo dialog, handing it the texts,
 * a request key and the point's id in one Bundle.
 */
package app.flow

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.StayPointBean
import androidx.core.os.bundleOf

/**
 * The stay-point delete confirmation, split out of [ViewActionHandler] (kind 5, same arguments).
 */
class StayPointViewActions(
    val target: Any?,
    val caseId: Int,
    val arg: Any?
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // Any caseId other than 5 throws IllegalArgumentException, so this handler must be built
        // with kind 5.
        when (caseId) {
            5 -> {
                val navController = target as NavController
                // arg must be a StayPointBean; any other type fails this cast before anything is
                // navigated.
                val item = arg as StayPointBean
                val confirmAction = value as View
                // Nothing is deleted here. The dialog returns its result under
                // "request_points_delete", with pointId carried in request_extra.
                val args = bundleOf(*arrayOf(Pair("pointId", item.id)))
                // The dialog texts are fixed strings, not resources, so they show as written
                // whatever the device locale.
                val dialogArgs = Bundle().apply {
                    putString("title", "删除位置")
                    putString("content", "删除此位置？一旦删除，它将永久消失，无法恢复。")
                    putString("positive", "删除")
                    putString("negative", "取消")
                    putString("request_key", "request_points_delete")
                    putBundle("request_extra", args)
                }
                // Null NavOptions means the navigation uses no extra options.
                navController.navigate(R.id.destInfo, dialogArgs, null)
                return Unit
            }
            else -> throw IllegalArgumentException("StayPointViewActions kind $caseId")
        }
    }
}

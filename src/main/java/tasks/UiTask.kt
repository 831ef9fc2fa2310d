package tasks

import app.adapter.MapChatAdapter
import app.flow2.LogConfig
import app.flow2.reverseGeocode
import app.friend.binding.StayPointSheetBinding
import app.net3.AddressFormatter
import `fun`.calrovel.app.bean.StayPointBean
import `fun`.calrovel.app.bean.UserStatusBean
import `fun`.calrovel.app.ui.main.MainFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Map screen work started from the markers-state sync. Kind 9 (fragment, the friend card
 * adapter): the chat status view model follows the friend of the card now shown. Kind 11 (a stay
 * point, the stay point sheet): the sheet's subtitle shows the point's address once it is known.
 */
class UiTask(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            9 -> {
                val fragment = first as MainFragment
                val adapter = second as MapChatAdapter
                val bean = adapter.items.getOrNull(fragment.pager.currentItem) as UserStatusBean? ?: return
                fragment.getHomeViewModel().handleEvent(LogConfig(bean.id))
            }

            11 -> {
                val point = first as StayPointBean
                val binding = second as StayPointSheetBinding
                val address = point.geo.reverseGeocode() ?: return
                binding.tvSubtitle.text = AddressFormatter.format(address, "")
            }

            else -> throw IllegalStateException("UiTask has no kind $kind")
        }
    }
}

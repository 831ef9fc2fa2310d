/*
 * Adapts ViewPager2 page events to four targets chosen by kind. Kind 0 syncs the selected friend
 * card with the map and view models, 1 marks one of three tabs as selected, and 2 moves a tab
 * indicator. Kind 3 holds a list of callbacks and forwards every event to each of them in list
 * order. Each method casts target to the type its kind expects, so a target of the wrong type
 * throws ClassCastException.
 */
package app.flow2

import androidx.viewpager2.widget.ViewPager2
import app.friend.binding.TabViewHolder
import app.map.marker.CenterFriend
import app.map.marker.SwitchEvent
import app.adapter.MapChatAdapter
import `fun`.calrovel.app.ui.main.MainFragment
import `fun`.calrovel.app.ui.widget.TabIndicator
import java.util.ArrayList
import `fun`.calrovel.app.bean.UserStatusBean
import `fun`.calrovel.app.bean.userId
import java.util.ConcurrentModificationException

// Kind 0: main fragment pager, 1: tab binding, 2: tab indicator, 3: list of callbacks to dispatch to.
class PageChangeDispatcher(val kind: Int, val target: Any?) : ViewPager2.OnPageChangeCallback() {

    /**
     * The no-argument form is the forwarding kind 3 with an empty list of initial capacity 3,
     * filled by whoever holds the list.
     */
    constructor() : this(3, ArrayList<ViewPager2.OnPageChangeCallback>(3))

    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                val fragment = target as MainFragment
                // getOrNull gives null for a position past the end, so an empty or shrunken list
                // dispatches nothing.
                val bean = (fragment.viewPager.adapter as MapChatAdapter).items.getOrNull(position) as UserStatusBean?
                if (bean != null) {
                    val userId = bean.userId
                    // Centres on the selected friend with no coordinates (null), then passes the
                    // same user id to the home view model.
                    fragment.getMainViewModel().onEvent(SwitchEvent(CenterFriend(userId, null)))
                    fragment.getHomeViewModel().handleEvent(LogConfig(userId))
                }
            }

            1 -> {
                val binding = target as TabViewHolder
                // Positions 0 to 2 select exactly one tab; any higher position leaves all three
                // tabs unselected.
                binding.firstTab.isSelected = position == 0
                binding.secondTab.isSelected = position == 1
                binding.thirdTab.isSelected = position == 2
            }

            2 -> {
                val indicator = target as TabIndicator
                indicator.position = position
                // The offset is reset to 0 so the indicator rests exactly on the selected tab
                // rather than between tabs.
                indicator.positionOffset = 0f
                indicator.invalidate()
            }

            else -> try {
                val list = target as ArrayList<*>
                val size = list.size
                for (index in 0 until size) {
                    (list[index] as ViewPager2.OnPageChangeCallback).onPageSelected(position)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            2 -> {
                val indicator = target as TabIndicator
                indicator.position = position
                // Keeps the fractional progress; for example, position 1 with offset 0.5 draws the
                // indicator halfway between tabs 1 and 2.
                indicator.positionOffset = positionOffset
                indicator.invalidate()
            }

            3 -> try {
                val list = target as ArrayList<*>
                val size = list.size
                for (index in 0 until size) {
                    (list[index] as ViewPager2.OnPageChangeCallback).onPageScrolled(position, positionOffset, positionOffsetPixels)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            // State 0 is ViewPager2's idle state, so the permission content is laid out again only
            // after scrolling settles.
            0 -> if (state == 0) {
                (target as MainFragment).locationPermissionHelper?.content?.requestLayout()
            }

            3 -> try {
                val list = target as ArrayList<*>
                val size = list.size
                for (index in 0 until size) {
                    (list[index] as ViewPager2.OnPageChangeCallback).onPageScrollStateChanged(state)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
        }
    }
}

package app.flow2

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.adapter.ItemClickEvent
import app.adapter.MapChatAdapter
import androidx.navigation.fragment.findNavController
import app.core.Session
import app.flow.CreatePointNavAction
import com.baidu.mapapi.map.MapStatusUpdateFactory
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.GeoPoint
import `fun`.calrovel.app.bean.UserStatusBean
import app.net3.LocationStore
import app.map.marker.CenterFriend
import app.map.marker.pasterLoadRoutine
import `fun`.calrovel.app.bean.ChatStatusBean
import `fun`.calrovel.app.ui.main.MainFragment
import `fun`.calrovel.app.ui.widget.PasterAnimView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The map's friend card (the pager of MapChatAdapter on the map layer, MainFragment.viewPager),
 * launched once the map layer is bound (MapInflateListener): the sticker layer follows the card's
 * view model (PasterLoadRoutine's three collectors: the card's touch events, the sticker frames
 * and the queued stickers), and the card follows the map's selection: a centred friend (a tapped
 * marker) shows the card for that friend, which the chat status view model then follows; any
 * other selection hides it and the view model follows no one.
 */
class MapChatCard(
    private val fragment: MainFragment,
    private val pager: ViewPager2,
    private val pasterView: PasterAnimView,
) : suspend (CoroutineScope) -> Unit {

    /** The Java form (fragment, pager, sticker layer, continuation). */
    constructor(fragment: MainFragment, pager: ViewPager2, pasterView: PasterAnimView, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
        this(fragment, pager, pasterView)

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.getHomeViewModel()
        pasterView.setup(viewModel)
        for (state in 0..2) {
            scope.launch { pasterLoadRoutine(state, viewModel, pasterView) }
        }
        // A friend picked in the map's search comes back under "centerFriend" (ResumableTask kind 2).
        scope.launch { repeatCenterFriend(fragment.findNavController().getBackStackEntry(R.id.destMain), fragment) }
        fragment.getMainViewModel().selectedFlow.collect { show(it, viewModel) }
    }

    /**
     * A centred user: the map moves to her (her given place, else her marker's; zoomed to 17 when
     * below 16) over 800 ms. Myself: my points panel shows instead of a card (a stay opens on the
     * stay sheet, its new-place button opens the create-point sheet); anyone else hides it.
     */
    private fun centre(selection: Any?) {
        val panel = fragment.locationPermissionHelper?.pointsPanel ?: return
        if (selection !is CenterFriend) {
            panel.visibility = View.GONE
            return
        }
        val bean = fragment.getMainViewModel().pointFlow.value.markers[selection.id]
        val map = fragment.mapView.map
        val target = selection.loc ?: bean?.location
        if (target != null) {
            val update = if (map.mapStatus.zoom < 16f) MapStatusUpdateFactory.newLatLngZoom(target, 17f) else MapStatusUpdateFactory.newLatLng(target)
            map.animateMapStatus(update, 800)
        }
        if (!selection.isCenter) {
            panel.visibility = View.GONE
            return
        }
        // Before my marker is loaded, my status is where the device last was.
        val here = LocationStore.getLastLocation()
        val me = bean ?: UserStatusBean(id = selection.id, point = here?.let { GeoPoint(it.latitude, it.longitude) } ?: GeoPoint())
        panel.setOnItemClick(StayPointsNavAction(fragment, selection, me))
        panel.setOnNewClick(CreatePointNavAction(fragment, me))
        panel.pointsFlow.value = selection.id
        panel.visibility = View.VISIBLE
    }

    private fun show(selection: Any?, viewModel: ChatStatusViewModel) {
        centre(selection)
        val friendId = (selection as? CenterFriend)?.id ?: 0L
        val bean = if (friendId > 0L && friendId != Session.getUserId()) {
            fragment.getMainViewModel().pointFlow.value.markers[friendId]
        } else {
            null
        }
        var adapter = pager.adapter as MapChatAdapter?
        if (bean == null) {
            // Nothing to follow: the card goes, as when its sheet is hidden.
            if (pager.visibility == View.VISIBLE) {
                adapter?.submitList(emptyList<Any>())
                pager.visibility = View.GONE
                viewModel.handleEvent(LogConfig(0L))
            }
            return
        }
        if (adapter == null) {
            // The first card: the adapter starts holding this friend; its text opens the chat
            // (LocationClickListener's default kind).
            adapter = MapChatAdapter(viewModel, bean, LocationClickListener(fragment, 2))
            pager.adapter = adapter
        } else if (adapter.findPositionById(friendId) < 0) {
            adapter.submitList(emptyList<Any>())
            adapter.submitList(listOf(bean))
        }
        pager.setCurrentItem(adapter.findPositionById(friendId), false)
        pager.visibility = View.VISIBLE
        // The page may not change (it stays 0), so the view model is told here as well as by the
        // pager's PageChangeDispatcher(0).
        viewModel.handleEvent(LogConfig(friendId))
    }
}

/**
 * CoroutineTask kind 29: one touch event of the card's sticker grid (MessageTouchListener through
 * ChatStatusViewModel.events; the grid cell's index is page * 8 + cell). A click on cell 0 sends
 * the "[在干嘛]" poke (ActionTask kind 1; once the server took it the card's chat status is asked
 * for again, so the poke shows as sent); a click on any other cell flies that sticker on the map's
 * sticker layer and sends it (ActionTask kind 0, type = the cell's index, once). A press alone
 * does nothing. The sends run in the view model's scope, so a following touch event does not
 * cancel them.
 */
suspend fun chatCardTouched(event: Any?, view: PasterAnimView, viewModel: ChatStatusViewModel) {
    if (event !is ItemClickEvent) return
    val friendId = (viewModel.durationState.value as Number?)?.toLong() ?: 0L
    if (friendId < 1L) return
    if (event.index == 0) {
        // The poke is sent once until the friend answers it.
        if ((viewModel.statusFlow.value as ChatStatusBean?)?.isSentWhatsUp == true) return
        val handler = QuickMessageHandler()
        viewModel.viewModelScope.launch {
            launch(start = CoroutineStart.UNDISPATCHED) {
                withTimeoutOrNull(30_000L) { handler.messageSent.events.first() } ?: return@launch
                viewModel.handleEvent(LogConstants.INSTANCE)
            }
            ActionTask(friendId, handler, 1).invoke(this)
        }
    } else {
        view.addParticle(event.index)
        viewModel.viewModelScope.launch {
            ActionTask(friendId, AnimationItem(event.index, 1), 0).invoke(this)
        }
    }
}

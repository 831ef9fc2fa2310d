/*
 * Three suspend extension functions turn map and publish state into UI work. markerSyncMain
 * switches the main screen's chrome and bottom sheets for each MapItem variant: a centered friend,
 * a centered group, a stay point, or anything else. It moves the camera and creates the friend
 * pager and group sheet on first use. The sheets live on the fragment as friendSheet, groupSheet
 * and pointSheet, so later states reuse what earlier ones built. markerSyncLocation paints a
 * Coil-loaded avatar onto a white card and posts a marker-adding task. markerSyncPublish starts
 * two collectors. Sheet states 3, 4 and 5 are BottomSheetBehavior's expanded, collapsed and hidden
 * constants.
 */
package app.flow2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import actions.FlowTask
import actions.NavigateAction
import app.flow.CreatePointNavAction
import app.adapter.MapChatAdapter
import app.dialog.ClickListeners
import com.baidu.mapapi.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.executor.LogConfig
import app.core.LogLevel
import app.core.Session
import app.core.DateFormats
import app.friend.binding.MainLayoutBinding
import `fun`.calrovel.app.databinding.FragMomentPublishBinding
import util.Density
import app.time.secondToLocalDateTime
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.StayPointBean
import `fun`.calrovel.app.bean.UserStatusBean
import `fun`.calrovel.app.ui.main.MainFragment
import `fun`.calrovel.app.ui.moment.LocationFragment
import `fun`.calrovel.app.ui.publish.PublishFragment
import `fun`.calrovel.app.ui.widget.PointsLayout
import image.AvatarTarget
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.work.CoroutineLauncher.launch as launchLifecycle
import app.map.marker.CenterGroup
import app.map.marker.MapItem
import app.map.marker.CenterPoint
import app.map.marker.CenterFriend
import overlay.AddMarkerTask
import publish.PublishCollectTask
import screen.ScreenUtils
import tasks.UiTask
import com.baidu.mapapi.map.MapStatusUpdateFactory
import androidx.recyclerview.widget.LinearSnapHelper
import coil.Coil
import coil.request.ImageRequest
import coil.request.ImageResult
import kotlinx.coroutines.flow.StateFlow
import app.map.marker.ClusterData
import app.map.marker.ClusterGroup
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MarkerOptions

/**
 * Applies one MapItem to the main screen. Every branch ends by either revealing the home header,
 * search, menu and FAB (the fallback branch) or hiding them (the three centered branches).
 */
internal suspend fun MainFragment.markerSyncMain(
    mainBinding: MainLayoutBinding,
    scope: CoroutineScope,
    navController: NavController,
    state: MapItem,
) {
    // config is used further down as the adapter behind the horizontal group member list.
    val memberAdapter = config
    // Logs only when Warn is at or above the configured threshold.
    if (LogLevel.Warn >= LogConfig.level) {
        Log.w("FLog.Main", "MarkersState $state", null)
    }
    val map = mapView.map
    when (state) {
        is CenterFriend -> {
            val userActions = mainBinding.userActions
            val pointsLayout: PointsLayout = mainBinding.pointsLayout
            val userId = state.id
            val showPoints = state.isCenter
            // User actions and map actions swap: the stay-points mode shows map actions, the card
            // mode shows user actions.
            userActions.visibility = if (!showPoints) View.VISIBLE else View.GONE
            mainBinding.mapActions.visibility = if (showPoints) View.VISIBLE else View.GONE
            mainBinding.homeHeader.visibility = View.GONE
            mainBinding.homeSearch.visibility = View.GONE
            mainBinding.homeMenu.visibility = View.GONE
            mainBinding.homeFab.visibility = View.GONE
            // The friend comes from the current snapshot of pointFlow. If the id is absent,
            // nothing below runs, but the visibility changes above have already taken effect.
            val friend = getMainViewModel().pointFlow.value.markers[userId]
            if (friend != null) {
                val uid = friend.id
                val zoom = map.mapStatus.zoom
                // An explicit location on the state wins over the friend's last known location.
                val target = state.loc ?: friend.location
                // When zoomed out past 16, the camera zooms to 17 while moving. Otherwise it pans
                // and keeps the zoom. Both animations take 800 ms.
                if (zoom < 16f) {
                    map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(target, 17f), 800)
                } else {
                    val update = if (target == null) {
                        null
                    } else {
                        MapStatusUpdateFactory.newLatLng(target)
                    }
                    map.animateMapStatus(update, 800)
                }
                // Only sheets that are not already hidden get the hide assignment.
                groupSheet?.takeIf { it.state != 5 }?.state = 5
                pointSheet?.takeIf { it.state != 5 }?.state = 5
                if (showPoints) {
                    friendSheet?.state = 5
                    val density = pointsLayout.density
                    val ownerBar = pointsLayout.newPointButton
                    val selectedUserId = pointsLayout.pointsFlow
                    // pointsFlow holds the user whose points are on screen. When a different user
                    // is selected, the list is emptied and scrolled to the top so the old points
                    // never show under the new owner.
                    if (userId != selectedUserId.value) {
                        // Drop the previous user's points before showing the new one
                        val pointsAdapter = pointsLayout.pointsAdapter
                        val items = pointsAdapter.points
                        items.clear()
                        items.addAll(emptyList<Any>())
                        pointsAdapter.notifyDataSetChanged()
                        pointsLayout.pointsList.scrollToPosition(0)
                    }
                    selectedUserId.value = userId
                    pointsLayout.visibility = View.VISIBLE
                    val nextBottomMargin: Int
                    // The current user gets the new-point button and a small margin. Other users
                    // get a large one. For example, at density 3 the margins are 96 px and 768 px.
                    if (userId == Session.getUserId()) {
                        ownerBar.visibility = View.VISIBLE
                        nextBottomMargin = (density * 32).roundToInt()
                    } else {
                        ownerBar.visibility = View.GONE
                        nextBottomMargin = (density * 256).roundToInt()
                    }
                    // Reassigning layoutParams is what makes the view lay out again with the new
                    // margin.
                    val params = pointsLayout.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = nextBottomMargin
                    pointsLayout.layoutParams = params
                } else {
                    // The labelled run lets a missing binding leave only the sheet setup. The
                    // points layout is still hidden and the sheet still collapsed afterwards.
                    run sheet@{
                        if (friendSheet == null) {
                            // Build the friend card pager and its bottom sheet on first use
                            val fragmentBinding = binding ?: return@sheet
                            val coordinator = fragmentBinding.coordinator
                            // The sheet is 368 dp tall and peeks at 240 dp. It can be hidden,
                            // which the hide calls elsewhere rely on.
                            val behavior = BottomSheetBehavior<View>()
                            behavior.setPeekHeight(Density.dp(240))
                            behavior.setHideable(true)
                            val sheetHeight = Density.dp(368)
                            val params = CoordinatorLayout.LayoutParams(-1, sheetHeight)
                            params.behavior = behavior
                            pager = ViewPager2(requireContext())
                            // ViewPager2's first child is its internal RecyclerView. It is
                            // configured directly here and handed to the slide callback.
                            val recyclerView = pager.getChildAt(0) as RecyclerView
                            recyclerView.isNestedScrollingEnabled = false
                            coordinator.addView(pager, params)
                            pager.setPageTransformer(TranslationXAnimator(1f))
                            pager.offscreenPageLimit = 1
                            recyclerView.clipToPadding = false
                            friendSheet = behavior
                            // The mutable float box starts at 1.0 and is shared with the slide
                            // callback so it can remember the last offset between calls.
                            val lastOffset = Ref.FloatRef()
                            lastOffset.element = 1.0f
                            behavior.addBottomSheetCallback(SheetSlideCallback(this, lastOffset, recyclerView))
                            pager.registerOnPageChangeCallback(PageChangeDispatcher(0, this))
                            // The collector is tied to the main destination's back stack entry
                            // rather than to the view, so it follows that entry's lifecycle.
                            val entry = findNavController().getBackStackEntry(R.id.destMain)
                            launchLifecycle(entry, block = { repeatCenterFriend(entry, this@markerSyncMain) })
                        }
                        // A null adapter means the pager has never been filled and goes to the
                        // init branch. A negative position means the friend is not among the
                        // current pages.
                        val pagerAdapter = pager.adapter as? MapChatAdapter
                        val position = pagerAdapter?.findPositionById(uid)
                        if (pagerAdapter != null && position != null) {
                            if (position < 0) {
                                if (LogLevel.Debug >= LogConfig.level) {
                                    Log.d("FLog.Sheet", "reset")
                                }
                                // Replace the pager content with the selected friend only
                                val data = pagerAdapter.items
                                val size = data.size
                                if (size > 0) {
                                    // The old index is found before clearing, because it decides
                                    // which notifications describe the change.
                                    val startIndex = data.indexOfFirst { (it as UserStatusBean).id == uid }
                                    data.clear()
                                    data.add(friend)
                                    // Example with 5 items: if the friend is absent, page 0 is
                                    // reported changed and pages 1 to 4 removed. If the friend sat
                                    // at index 2, pages 3 and 4 are removed first and then pages 0
                                    // and 1. Removing the tail first keeps the head indices valid,
                                    // and the friend's existing page ends up at position 0.
                                    if (startIndex < 0) {
                                        pagerAdapter.notifyItemRangeChanged(0, 1)
                                        pagerAdapter.notifyItemRangeRemoved(1, size - 1)
                                    } else {
                                        pagerAdapter.notifyItemRangeRemoved(startIndex + 1, size - startIndex - 1)
                                        pagerAdapter.notifyItemRangeRemoved(0, startIndex)
                                    }
                                } else {
                                    data.add(friend)
                                    pagerAdapter.notifyItemRangeInserted(0, 1)
                                }
                                // The pager returns to the single remaining page, and the UI task
                                // is restarted against the shrunk adapter.
                                pager.currentItem = 0
                                launchLifecycle(this, block = UiTask(this, pagerAdapter, null, 9))
                            } else {
                                // The friend already has a page, so the pager just switches to it.
                                pager.currentItem = position
                                if (LogLevel.Debug >= LogConfig.level) {
                                    Log.d("FLog.Sheet", "currentItem->$position")
                                }
                            }
                        } else {
                            if (LogLevel.Debug >= LogConfig.level) {
                                Log.d("FLog.Sheet", "init")
                            }
                            // The first adapter is seeded with the selected friend. Its clicks go
                            // through LocationClickListener with mode 2.
                            val newAdapter = MapChatAdapter(
                                getHomeViewModel(),
                                friend,
                                LocationClickListener(this, 2),
                            )
                            pager.adapter = newAdapter
                            // The page indicator follows the pager once an adapter is set.
                            binding?.friendIndicator?.setup(pager)
                            launchLifecycle(this, block = UiTask(this, newAdapter, null, 9))
                        }
                    }
                    pointsLayout.visibility = View.GONE
                    friendSheet?.let {
                        val sheetState = it.state
                        // An expanded or collapsed sheet keeps its state. A hidden, dragging or
                        // settling sheet is collapsed so the card becomes visible.
                        if (sheetState != 4 && sheetState != 3) {
                            it.state = 4
                        }
                    }
                }
                // Both click handlers are rebound on every call so they capture the current state
                // and friend.
                pointsLayout.setOnItemClick(StayPointsNavAction(this, state, friend))
                pointsLayout.setOnNewClick(CreatePointNavAction(this, friend))
            }
        }

        is CenterGroup -> {
            // Only the point sheet is hidden here. The friend sheet is left as it is.
            pointSheet?.takeIf { it.state != 5 }?.state = 5
            mainBinding.userActions.visibility = View.GONE
            mainBinding.mapActions.visibility = View.VISIBLE
            mainBinding.homeHeader.visibility = View.GONE
            mainBinding.homeSearch.visibility = View.GONE
            mainBinding.homeMenu.visibility = View.GONE
            mainBinding.homeFab.visibility = View.GONE
            mainBinding.pointsLayout.visibility = View.GONE
            // The member lookups below read this same snapshot.
            val friends = getMainViewModel().pointFlow.value
            val users = friends.markers
            val groupId = state.group
            val userId = state.id
            val friend = users[userId]
            if (friend != null) {
                val point = friend.location
                if (point != null) {
                    // Same zoom rule as the friend branch, but with the SDK's default animation
                    // duration.
                    if (map.mapStatus.zoom < 16f) {
                        map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 17f))
                    } else {
                        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(point))
                    }
                    if (groupSheet == null) {
                        // The group sheet is inflated lazily from the stub in the coordinator
                        val stub = binding?.coordinator?.getChildAt(0) as? ViewStub
                        if (stub != null) {
                            val inflate = stub.inflate()
                            val list = inflate.findViewById<RecyclerView>(R.id.rvGroup)
                            groupList = list
                            list.setHasFixedSize(true)
                            groupCount = inflate.findViewById<TextView>(R.id.tvGroupCount)
                            val behavior = BottomSheetBehavior<View>()
                            // The peek height equals the inflated sheet's height, so collapsing
                            // shows the whole sheet.
                            behavior.setPeekHeight(inflate.layoutParams.height)
                            behavior.setHideable(true)
                            groupSheet = behavior
                            val innerParams = inflate.layoutParams as CoordinatorLayout.LayoutParams
                            innerParams.behavior = groupSheet
                            inflate.layoutParams = innerParams
                            val itemWidth = Density.dp(68)
                            // The side padding centers one 68 dp item. For example, on a 1080 px
                            // wide screen at density 3, (1080 - 204) / 2 gives 438 px on each
                            // side.
                            val padding = (ScreenUtils.screenSize(requireContext()).x - itemWidth) / 2
                            list.setPadding(padding, 0, padding, 0)
                            list.clipToPadding = false
                            list.overScrollMode = View.OVER_SCROLL_NEVER
                            val manager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                            list.layoutManager = manager
                            LinearSnapHelper().attachToRecyclerView(list)
                            // The scroll listener writes the centered item index into this flow.
                            // The FlowTask launched just above collects it.
                            val centerIndex = MutableStateFlow(0)
                            launchLifecycle(this, block = FlowTask(centerIndex, this, null, 9))
                            list.addOnScrollListener(GroupScrollListener(manager, padding, itemWidth, centerIndex, 0))
                            memberAdapter.clickListener = LocationClickListener(this, 1)
                            groupSheet!!.addBottomSheetCallback(GroupSheetCallback(this, 1))
                        }
                    }
                    // The group sheet is expanded on every group state, including repeats of the
                    // same group.
                    groupSheet?.state = 3
                    // Members are rebuilt only for a new group. A member id missing from markers
                    // throws at the non-null assertion, and an unknown group yields an empty list.
                    if (state.isNew) {
                        val members: Collection<UserStatusBean> =
                            (getMainViewModel().clusterData.value as ClusterData).groupMap[groupId]?.let { group -> (group as ClusterGroup).members.map { id -> friends.markers[id as Long]!! } } ?: emptyList()
                        // The count shown excludes the current user.
                        val count = members.count { it.id != Session.getUserId() }
                        groupCount?.text = getString(R.string.text_item_friend_count, count)
                        memberAdapter.lastUpdate = groupId
                        memberAdapter.users = members
                        memberAdapter.notifyDataSetChanged()
                        groupList?.adapter = memberAdapter
                    }
                }
            }
        }

        is CenterPoint -> {
            val stayPoint: StayPointBean = state.bean
            val sheetBinding = stayPointBinding
            if (sheetBinding != null) {
                sheetBinding.tvTitle.text = stayPoint.name
                sheetBinding.tvSubtitle.text = ""
                sheetBinding.tvLastStay.text =
                    SpannableStringBuilder().apply {
                        append("上次停留 ")
                        val styleSpan = StyleSpan(Typeface.BOLD)
                        // Both start offsets equal the length after the prefix, so the bold and
                        // white spans cover exactly the appended time text.
                        val start0 = length
                        val colorSpan = ForegroundColorSpan(Color.WHITE)
                        val start = length
                        // lastStayTime is in seconds. It is converted to a local date-time and
                        // formatted relative to now.
                        val time = stayPoint.lastStayTime.secondToLocalDateTime()
                        append(DateFormats.formatRelative(time))
                        setSpan(colorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        setSpan(styleSpan, start0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }.let { SpannedString(it) }
                sheetBinding.tvStayDays.text =
                    SpannableStringBuilder().apply {
                        append("在此停留了 ")
                        val styleSpan = StyleSpan(Typeface.BOLD)
                        val start0 = length
                        val colorSpan = ForegroundColorSpan(Color.WHITE)
                        val start = length
                        // The day count is followed by the day suffix and gets the same bold white
                        // styling as the time above.
                        append("${stayPoint.durationDay}天")
                        setSpan(colorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        setSpan(styleSpan, start0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }.let { SpannedString(it) }
                // The UI task runs in the caller's scope with the bean and binding. It differs
                // from the friend pager's task only in its final argument, 11.
                scope.launch(block = UiTask(stayPoint, sheetBinding, null, 11))
                // Both buttons pass the same "point" key and a 1000 ms window to the throttled
                // click helper.
                ClickListeners.setThrottledClickListener(
                    sheetBinding.btnDetail,
                    "point",
                    1000L,
                    NavigateAction(navController, 5, stayPoint),
                )
                ClickListeners.setThrottledClickListener(
                    sheetBinding.btnRoute,
                    "point",
                    1000L,
                    RouteClickAction(this, map, stayPoint, navController, 0),
                )
            }
            // The point sheet is expanded even when no binding was available to fill it.
            pointSheet?.state = 3
        }

        else -> {
            // The fallback state hides every sheet that is not already hidden and restores the
            // home controls.
            groupSheet?.takeIf { it.state != 5 }?.state = 5
            friendSheet?.takeIf { it.state != 5 }?.state = 5
            pointSheet?.takeIf { it.state != 5 }?.state = 5
            mainBinding.userActions.visibility = View.GONE
            mainBinding.mapActions.visibility = View.VISIBLE
            mainBinding.homeHeader.visibility = View.VISIBLE
            mainBinding.homeSearch.visibility = View.VISIBLE
            mainBinding.homeMenu.visibility = View.VISIBLE
            mainBinding.homeFab.visibility = View.VISIBLE
            mainBinding.pointsLayout.visibility = View.GONE
        }
    }
}

/**
 * Builds a map marker from an image URL and posts it to the map. Nothing is added when the loaded
 * result is not a BitmapDrawable.
 */
internal suspend fun LocationFragment.markerSyncLocation(
    scope: CoroutineScope,
    url: String,
    latLng: LatLng,
    map: BaiduMap,
) {
    // The query parameter asks the image server for a 240 by 240 fill crop with rounded corners in
    // WebP.
    val uri =
        Uri
            .parse(url)
            .buildUpon()
            .appendQueryParameter(
                "x-oss-process",
                "image/auto-orient,1/resize,m_fill,w_240,h_240/rounded-corners,r_12/quality,Q_90/format,webp",
            ).build()
    val density = resources.displayMetrics.density
    val loader = Coil.imageLoader(requireContext())
    val builder = ImageRequest.Builder(requireContext())
    // Hardware bitmaps cannot be drawn into a software Canvas, so they are disabled for the
    // composition below.
    builder.allowHardware(false)
    builder.data(uri)
    // The avatar is decoded at 32 dp square, for example 96 px at density 3.
    val avatarSize = (32 * density).roundToInt()
    builder.size(avatarSize, avatarSize)
    builder.allowConversionToBitmap(true)
    builder.target(AvatarTarget())
    val request = builder.build()
    // runBlocking holds the calling thread until the image request completes.
    val drawable =
        (runBlocking(EmptyCoroutineContext) { loader.execute(request) } as ImageResult).drawable
    val bitmapDrawable = drawable as? BitmapDrawable
    if (bitmapDrawable != null) {
        // Avatar drawn on a white rounded card with a drop shadow
        val bitmap =
            Bitmap.createBitmap(
                (48 * density).roundToInt(),
                (56 * density).roundToInt(),
                Bitmap.Config.ARGB_8888,
            )
        // The first shift of 4 dp leaves room for the shadow. The card is then 40 by 48 dp, for
        // example 120 by 144 px with a 12 px corner radius at density 3.
        val innerRadius = 4 * density
        val canvas = Canvas(bitmap)
        canvas.translate(innerRadius, innerRadius)
        val width = bitmap.width.toFloat()
        val inset = 2 * innerRadius
        val height = bitmap.height - inset
        val paint =
            Paint().apply {
                isAntiAlias = true
                color = Color.WHITE
                // The shadow has a 4 px blur, is offset 2 px right and down, and uses a
                // translucent grey.
                setShadowLayer(4f, 2f, 2f, 0x66666666)
            }
        canvas.drawRoundRect(0f, 0f, width - inset, height, innerRadius, innerRadius, paint)
        // A second 4 dp shift places the 32 dp avatar 4 dp inside the 40 dp card on each
        // horizontal side.
        canvas.translate(innerRadius, innerRadius)
        canvas.drawBitmap(bitmapDrawable.bitmap, 0f, 0f, null)
        val markerOptions = MarkerOptions()
        markerOptions.position(latLng)
        // The map SDK rejects a null icon, so a failed descriptor throws IllegalArgumentException
        // instead of adding a marker.
        markerOptions.icon(
            BitmapDescriptorFactory.fromBitmap(bitmap)
                ?: throw IllegalArgumentException("BDMapSDKException: marker's icon can not be null")
        )
        // A bottom-center anchor puts the card's base on the coordinate.
        markerOptions.anchor(0.5f, 1.0f)
        // The marker is added on the main dispatcher, since this function may run elsewhere.
        scope.launch(Dispatchers.Main, block = AddMarkerTask(map, markerOptions, null, 0))
    }
}

/**
 * Starts one collector for each state flow and returns without waiting for either.
 */
internal suspend fun PublishFragment.markerSyncPublish(
    scope: CoroutineScope,
    firstState: StateFlow<*>,
    publishBinding: FragMomentPublishBinding,
    secondState: StateFlow<*>,
) {
    // Both tasks share the fragment and binding. Besides the flow, only the trailing 0 or 1 tells
    // them apart.
    scope.launch(block = PublishCollectTask(firstState, this, publishBinding, null, 0))
    scope.launch(block = PublishCollectTask(secondState, this, publishBinding, null, 1))
}

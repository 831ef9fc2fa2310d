package app.map.marker

import android.view.View
import android.widget.FrameLayout
import `fun`.calrovel.app.bean.UserStatusBean
import `fun`.calrovel.app.ui.widget.AnimMarkerView
import `fun`.calrovel.app.ui.widget.MarkerLayerLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation
import kotlin.math.abs
import kotlin.math.ceil

/**
 * The marker layer's store: each user's latest status bean and last screen position, by user id.
 * MapViewModel.pointFlow holds the current one.
 */
class MarkerMap(
    @JvmField val markers: HashMap<Long, UserStatusBean> = HashMap(),
    @JvmField val screenInfos: HashMap<Long, MarkerScreenInfo> = HashMap()
)

/** Written to MapViewModel.pointSource after the marker data was replaced. */
object PointsChanged

/** Marker state that asks for no refresh. */
object IdleMarkerState : MarkerState()

/** id -> bean index of a status list; a repeated id keeps the last bean. */
fun indexUsers(list: List<UserStatusBean>): HashMap<Long, UserStatusBean> {
    val map = HashMap<Long, UserStatusBean>(ceil(list.size * 1.34).toInt())
    list.forEach { map[it.id] = it }
    return map
}

/** Screen position of a bean on the current map, or null while the map cannot project it. */
fun MapViewModel.screenInfo(bean: UserStatusBean): MarkerScreenInfo? = getScreenInfo(bean)

fun MarkerLayerLayout.screenInfo(bean: Any?): MarkerScreenInfo? = vm.getScreenInfo(bean as UserStatusBean)

/**
 * Groups screen positions: every marker lying within one marker size (both axes, strictly) of a
 * group's head joins that group. groupMap gets head id -> group, posMap member id -> its group.
 * The current user's marker sorts first, so it always heads its group.
 */
suspend fun MapViewModel.updateClusters(
    items: Collection<MarkerScreenInfo>,
    groupMapOut: HashMap<*, *>,
    posMapOut: HashMap<*, *>
) = coroutineScope {
    @Suppress("UNCHECKED_CAST") val groupMap = groupMapOut as HashMap<Long, Any?>
    @Suppress("UNCHECKED_CAST") val posMap = posMapOut as HashMap<Long, Any?>
    var pending = items.sorted()
    val limit = MarkerDimens.defaultSize.toFloat()
    while (pending.isNotEmpty()) {
        ensureActive()
        val head = pending[0]
        val members = ArrayList<Long>(4)
        members.add(head.markerId)
        val rest = ArrayList<MarkerScreenInfo>(pending.size)
        for (i in 1 until pending.size) {
            val other = pending[i]
            if (abs(head.screenX - other.screenX) < limit && abs(head.screenY - other.screenY) < limit) {
                members.add(other.markerId)
            } else {
                rest.add(other)
            }
        }
        val group = ClusterGroup(if (members.size > 1) 2 else 1, members)
        groupMap[head.markerId] = group
        members.forEach { posMap[it] = group }
        pending = rest
    }
}

/** Re-projects every stored bean and publishes the new clusters. */
suspend fun MarkerLayerLayout.updateClusters(store: MarkerMap) = coroutineScope {
    val vm = vm
    val infos = store.markers.values.toList().map { async { vm.getScreenInfo(it) } }.awaitAll().filterNotNull()
    val map = HashMap<Long, MarkerScreenInfo>(ceil(infos.size * 1.34).toInt())
    infos.forEach { map[it.markerId] = it }
    store.screenInfos.clear()
    store.screenInfos.putAll(map)
    val groupMap = HashMap<Long, ClusterGroup>()
    val posMap = HashMap<Long, ClusterGroup>(ceil(map.size * 1.34).toInt())
    if (infos.isNotEmpty()) vm.updateClusters(infos, groupMap, posMap)
    vm.dispatch(UpdateClusterEvent(map, groupMap, posMap))
}

/** Rebuilds the clusters from the current store. */
suspend fun MarkerLayerLayout.refreshMarkers() = updateClusters(vm.pointFlow.value)

/**
 * Shows one marker view per cluster head of the data, reusing pooled views, and hides the views of
 * users that head no cluster.
 */
fun MarkerLayerLayout.renderClusters(data: ClusterData) {
    val heads = data.groupMap.keys.map { (it as Number).toLong() }.toSet()
    for (id in heads) {
        val bean = data.dataMap[id] as? UserStatusBean ?: continue
        val info = data.posMap[id] as? MarkerScreenInfo ?: continue
        var view = markerViews[id]
        if (view == null) {
            view = viewPool.poll() ?: AnimMarkerView(context, null, vm.uiState, 6).also {
                it.layoutParams = FrameLayout.LayoutParams(MarkerDimens.defaultSize, MarkerDimens.defaultSize)
                it.setOnClickListener(markerClickHandler)
                it.z = 100f
            }
            view.pendingAnimation = true
            if (view.parent == null) addView(view)
            markerViews[id] = view
        }
        view.applyLayoutInfo(info)
        view.bind(bean)
        view.visibility = View.VISIBLE
    }
    for ((id, view) in markerViews) {
        if (id !in heads) view.visibility = View.GONE
    }
}

/**
 * combine(eventFlow, statusFlow) body of the marker layer: kind 0 draws the cluster data while the
 * map is active.
 */
class MarkerStateCombiner(
    private val layout: MarkerLayerLayout,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (Any?, Any?) -> Unit {
    override suspend fun invoke(data: Any?, state: Any?) {
        when (kind) {
            0 -> if (data is ClusterData) layout.renderClusters(data)
            else -> throw IllegalStateException("MarkerStateCombiner kind $kind is not written yet")
        }
    }
}

/**
 * collectLatest bodies of the marker layer: 4 = new map bounds (re-cluster the stored markers),
 * 5 = new closest marker id (bring its view to the front).
 */
class MarkerLayerAction(
    private val layout: MarkerLayerLayout,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (kind) {
            4 -> layout.refreshMarkers()
            5 -> {
                val id = (value as? Number)?.toLong() ?: return
                layout.markerViews[id]?.bringToFront()
            }
            else -> throw IllegalStateException("MarkerLayerAction kind $kind is not written yet")
        }
    }
}

/**
 * The marker layer's routine that keeps MapViewModel.clusterUpdates running while the layer
 * shows: each settled bounds value loads the friends within it and clusters them into the store
 * the layer draws.
 */
class MarkerListRoutine(private val layout: MarkerLayerLayout) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        layout.vm.clusterUpdates.collect()
        return Unit
    }
}

/** Loads a new list of user statuses into the layer (see UserStatusLoader). */
class MarkerListLoadCoroutine(private val layout: MarkerLayerLayout, private val list: List<*>) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: CoroutineScope) {
        UserStatusLoader(list.filterIsInstance<UserStatusBean>(), layout.vm).load(scope)
    }
}

/**
 * Java form of markerLayerRoutine: a launch block for MarkerLayerLayout.setupViewModel
 * (state 0 to 2: layout routines) and AnimMarkerView (other states).
 */
class MarkerLayerRoutine(
    private val container: FrameLayout,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val state: Int
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        markerLayerRoutine(state, container)
    }
}

/**
 * The marker layer's moments: each settled bounds value lists the moments within it
 * (/api/moment/map/list) and places their photos (MarkerLoadCoroutine2's whole-list form). A
 * failed request leaves the photos as they are.
 */
class MomentMarkersRoutine(private val layout: MarkerLayerLayout) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        layout.vm.bounds.collectLatest { value ->
            val b = value as MapBounds
            val beans = try {
                app.net2.DataSources.api.listMomentsOnMap(mapOf("neLat" to b.neLat, "neLng" to b.neLng, "swLat" to b.swLat, "swLng" to b.swLng))
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                return@collectLatest
            }
            val load: Any = MarkerLoadCoroutine2(layout, beans, null)
            @Suppress("UNCHECKED_CAST")
            coroutineScope { (load as suspend CoroutineScope.() -> Unit)(this) }
        }
        return Unit
    }
}

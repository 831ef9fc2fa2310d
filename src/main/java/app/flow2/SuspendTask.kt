/*
 * A two-argument suspend function that dispatches on kind to separate bodies, each reading target,
 * first and second as its own types. Kind 0 draws map overlays or hands a selection on for a
 * MainFragment. Kinds 1 and the else branch page moments or friends from an AppApi, and kinds 2
 * and 8 emit search paging flows. Kinds 3 to 7 adapt values or wrapped lambdas onto a
 * FlowCollector. Callers must pair kind with matching target and argument types, since a mismatch
 * fails at the first cast.
 */
package app.flow2

import android.os.Bundle
import com.baidu.platform.comjni.map.basemap.AppBaseMap
import `fun`.calrovel.app.bean.PageParams
import `fun`.calrovel.app.ui.common.FriendPickerFragment
import `fun`.calrovel.app.ui.main.MainFragment
import app.core.Session
import app.net2.AppApi
import home.MapFilter
import home.MapSelection
import home.MapStateTransform
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import moments.MomentFeed
import profile.ProfileFeed
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import search.SearchSourceFactory
import app.relation.AddFriendsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The suppression covers the generic casts to FlowCollector<Any?> and to suspend function types,
 * which are not checked at run time.
 */
@Suppress("UNCHECKED_CAST")
class SuspendTask(private val target: Any?, private val kind: Int) : suspend (Any?, Any?) -> Any? {

    /**
     * Gives kind 4, which calls the block with both arguments and returns its result.
     */
    constructor(block: suspend (Any?, Any?) -> Any?) : this(block, 4)

    /**
     * The Java SuspendLambda form the callers use: (target, continuation, kind) from SwitchTask
     * and (null, target, kind) from AddFriendsViewModel; the target is whichever is not null.
     */
    constructor(first: Any?, second: Any?, kind: Int) : this(first ?: second, kind)

    override suspend fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val selection = first as MapSelection?
                val options = second as List<*>?
                val fragment = target as MainFragment
                // A non-null selection is handed whole to MapSelectionTask kind 1 in a new
                // coroutineScope; options are ignored and the map is not cleared.
                if (selection != null) {
                    return coroutineScope(MapSelectionTask(fragment, selection, 1))
                }
                fragment.mapView.map.clear()
                val map = fragment.mapView.map
                // A null option list returns null after map.clear() has already been called.
                if (options == null) {
                    return null
                }
                // The map SDK's addOverlays (batches, the destroyed check and the push to the base map
                // are its own); null entries are skipped.
                return map.addOverlays(options.filterIsInstance<com.baidu.mapapi.map.OverlayOptions>())
            }
            1 -> {
                val userId = (target as ProfileFeed).userId
                val service = first as AppApi
                val params = second as PageParams
                // With userId 42 and a session user of 42, or with userId 0, this pages with null
                // instead of the id.
                return if (userId != 0L && userId != Session.getUserId()) {
                    service.pageMoments(userId, params)
                } else {
                    service.pageMoments(null, params)
                }
            }
            2 -> {
                val collector = first as FlowCollector<Any?>
                val query = second as String
                // Page size 20 and prefetch distance 5; maxSize 200 meets Paging's minimum of
                // pageSize + 2 × prefetchDistance = 30.
                val config = PagingConfig(20, 5, initialLoadSize = 20, maxSize = 200)
                val factory = SearchSourceFactory(query, 0, target as AddFriendsViewModel)
                collector.emitAll(Pager(config, null, factory).flow)
                // emitAll suspends until the pager flow ends or the collector is cancelled.
                return Unit
            }
            3 -> {
                val collector = first as FlowCollector<Any?>
                val data = second as PagingData<*>
                // Paging's cachedIn step (multicasting each PagingData in the scope) is library
                // internal; the data is handed on as it is.
                collector.emit(data)
                return Unit
            }
            4 -> {
                return (target as suspend (Any?, Any?) -> Any?)(first, second)
            }
            5 -> {
                val collector = first as FlowCollector<Any?>
                // The target is a one-argument suspend lambda; its result is emitted once per
                // call.
                val value = (target as suspend (Any?) -> Any?)(second)
                collector.emit(value)
                return Unit
            }
            6 -> {
                val collector = first as FlowCollector<Any?>
                val values = second as Array<Any?>
                val transform = target as MapStateTransform
                // The array holds filter, number and flag; the number goes through Number.toLong,
                // so [filter, 5, true] becomes transform(filter, 5L, true).
                val value = transform(values[0] as MapFilter, (values[1] as Number).toLong(), values[2] as Boolean)
                collector.emit(value)
                return Unit
            }
            7 -> {
                val collector = first as FlowCollector<Any?>
                val values = second as Array<Any?>
                // Only the first two elements are passed on; an array shorter than two throws
                // before anything is emitted.
                val value = (target as suspend (Any?, Any?) -> Any?)(values[0], values[1])
                collector.emit(value)
                return Unit
            }
            8 -> {
                val collector = first as FlowCollector<Any?>
                val query = second as String
                val config = PagingConfig(20, 5, initialLoadSize = 20, maxSize = 200)
                val factory = SearchSourceFactory(query, 3, target as FriendPickerFragment)
                collector.emitAll(Pager(config, null, factory).flow)
                return Unit
            }
            else -> {
                // This branch takes every kind not listed above; feed.mine picks the caller's own
                // friends, otherwise the friends of feed.userId.
                val service = first as AppApi
                val params = second as PageParams
                val feed = target as MomentFeed
                return if (feed.mine) {
                    service.pageMyFriends(params)
                } else {
                    service.pageOthersFriends(feed.userId, params)
                }
            }
        }
    }
}

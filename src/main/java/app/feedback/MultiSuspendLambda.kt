package app.feedback

import adapter.MultiTypeAdapter2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Launch, coroutineScope and mapLatest blocks of several screens, selected by kind (one home for
 * the merged lambda its callers name). Forms:
 * - (a, b, completion, kind): 0, 1, 3 = account/privacy steps (bodies in AccountSteps.kt),
 *   6 = a point-search result list (b) shown by the create-point adapter (a),
 *   10 = the map's moment photos (b) placed on the marker layer (a): MarkerLoadCoroutine2's
 *   whole-list form (each moment's screen point, then the photo views on the main thread).
 * Kind 2, the blacklist's removal, is BlacklistRemoveLambda's (BlacklistSteps.kt): the blacklist's
 * remove click (app/blacklist/ActionHandler kind 11) launches it under this class's name.
 * The map's forms moved out: (layout, routine, completion), a marker-layer routine run while the
 * layer is visible, to MarkerLayerVisibleBlock; (kind 2, completion), the map bounds' mapLatest
 * step, to BoundsSettleStep.
 * Other kinds are written by their callers' owners; an unwritten kind throws.
 */
class MultiSuspendLambda<R> private constructor(
    private val kind: Int,
    private val a: Any?,
    private val b: Any?,
    @Suppress("UNUSED_PARAMETER") marker: Unit
) : suspend (Any?) -> R {

    constructor(a: Any?, b: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) : this(kind, a, b, Unit)

    /** R is the result type a caller's block has (Java callers use the raw type, as launch blocks). */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?): R = run(value) as R

    @Suppress("UNCHECKED_CAST")
    private suspend fun run(value: Any?): Any? {
        when (kind) {
            0 -> {
                bindSocialAccount(a as `fun`.calrovel.app.ui.setup.AccountFragment, b as Map<String, String>)
                return Unit
            }
            1 -> {
                collectAccount(a as `fun`.calrovel.app.ui.setup.AccountFragment, b as app.friend.binding.FragAccountBinding)
                return Unit
            }
            3 -> {
                collectPrivacy(a as `fun`.calrovel.app.ui.setup.PrivacySettingFragment, b as app.friend.binding.FragPrivacySettingBinding)
                return Unit
            }
            2 -> return BlacklistRemoveLambda(a, b, null, 2)(value)
            6 -> {
                val adapter = a as MultiTypeAdapter2
                val items = ArrayList(b as List<*>)
                withContext(Dispatchers.Main) {
                    adapter.data = items
                    adapter.notifyDataSetChanged()
                }
                return Unit
            }
            10 -> {
                val layout = a as `fun`.calrovel.app.ui.widget.MarkerLayerLayout
                val beans = b as List<*>
                val position: Any = app.map.marker.MarkerLoadCoroutine2(beans, layout, null, 0)
                val sync: Any = app.map.marker.MarkerSyncCoroutine(layout, beans, null)
                coroutineScope { (position as suspend CoroutineScope.() -> Unit)(this) }
                withContext(Dispatchers.Main) { (sync as suspend CoroutineScope.() -> Unit)(this) }
                return Unit
            }
            else -> throw IllegalStateException("MultiSuspendLambda kind $kind is not written yet")
        }
    }
}

package app.feedback

import adapter.MultiTypeAdapter2
import `fun`.calrovel.app.ui.widget.MarkerLayerLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Launch, coroutineScope and mapLatest blocks of several screens, selected by kind (one home for
 * the merged lambda its callers name). Forms:
 * - (a, b, completion, kind): 0-3 = account/blacklist/privacy steps (bodies in AccountSteps.kt),
 *   6 = a point-search result list (b) shown by the create-point adapter (a);
 * - (layout, routine, completion): runs a marker-layer routine while the layer is visible,
 *   cancelling it whenever the layer is hidden;
 * - (kind, completion): kind 2 = mapLatest step of the map bounds (a 300 ms settle, so only
 *   bounds the map rests on go on to loading).
 * Other kinds are written by their callers' owners; an unwritten kind throws.
 */
class MultiSuspendLambda<R> private constructor(
    private val kind: Int,
    private val a: Any?,
    private val b: Any?,
    @Suppress("UNUSED_PARAMETER") marker: Unit
) : suspend (Any?) -> R {

    constructor(a: Any?, b: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) : this(kind, a, b, Unit)

    constructor(layout: Any?, routine: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(WHILE_VISIBLE, layout, routine, Unit)

    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(STEP_BASE + kind, null, null, Unit)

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
            2 -> {
                removeFromBlacklist(a as `fun`.calrovel.app.bean.UserLiteBean, b as `fun`.calrovel.app.ui.setup.BlacklistFragment)
                return Unit
            }
            3 -> {
                collectPrivacy(a as `fun`.calrovel.app.ui.setup.PrivacySettingFragment, b as app.friend.binding.FragPrivacySettingBinding)
                return Unit
            }
            6 -> {
                val adapter = a as MultiTypeAdapter2
                val items = ArrayList(b as List<*>)
                withContext(Dispatchers.Main) {
                    adapter.data = items
                    adapter.notifyDataSetChanged()
                }
                return Unit
            }
            WHILE_VISIBLE -> {
                val layout = a as MarkerLayerLayout
                val routine = b as suspend (Any?) -> Any?
                (layout.visibleFlow as Flow<Any?>).collectLatest { visible ->
                    if (visible == true) coroutineScope { routine(this) }
                }
                return Unit
            }
            STEP_BASE + 2 -> {
                delay(300L)
                return value
            }
            else -> throw IllegalStateException("MultiSuspendLambda kind $kind is not written yet")
        }
    }

    private companion object {
        const val WHILE_VISIBLE = -1
        const val STEP_BASE = 1000
    }
}

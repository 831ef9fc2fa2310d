/*
 * A single FlowCollector serves unrelated flow stages, picking its behaviour by caseIndex. holder,
 * flag and owner are untyped slots whose meaning depends on the index, and each branch casts them;
 * a mismatched slot throws ClassCastException. Cases 0 and 1 update fragment views. Cases 2–4 keep
 * state in a Ref and emit to a downstream collector. Case 5 emits under another context, and any
 * other index runs a Room query and emits its result.
 */
package app.geo.tasks

import adapter.SendMessageContinuation
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import app.feedback.MultiSuspendLambda
import app.feedback.PrivacySettingClickHandler
import app.flow2.ProgressClampLambda
import app.query.QueryLambda
import app.friend.binding.CreatePointBinding
import app.friend.binding.FragPrivacySettingBinding
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.PrivacyBean
import `fun`.calrovel.app.ui.point.CreatePointFragment
import `fun`.calrovel.app.ui.setup.PrivacySettingFragment
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.coroutineScope
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

class ResultCollector(
    val caseIndex: Int,
    val holder: Any?,
    val flag: Any?,
    val owner: Any?
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> updateEmptyView(value as List<*>)
            1 -> applyPrivacy(value as PrivacyBean?)
            2 -> forwardWithTransform(value)
            3 -> forwardWithAnimator(value)
            4 -> forwardFiltered(value)
            5 -> withContextUndispatched(
                holder as CoroutineContext,
                value,
                flag as Any,
                owner as suspend (Any?) -> Unit
            )
            else -> forwardSet(value)
        }
    }

    suspend fun updateEmptyView(items: List<*>) {
        val fragment = holder as CreatePointFragment
        val flag = flag as Ref.BooleanRef
        val binding = owner as CreatePointBinding

        // coroutineScope waits for the adapter work and its children to finish before the empty
        // view is updated.
        coroutineScope(MultiSuspendLambda<Any?>(fragment.adapter, items, null, 6))

        // A true flag suppresses the empty view for exactly one emission, because the flag is
        // reset to false at the end.
        if (!flag.element && items.isEmpty()) {
            val view = fragment.menuAnchor ?: binding.root.findViewById<View>(R.id.emptyView)

            // The first time, the anchor is still the layout's ViewStub, so it is inflated once,
            // titled and stored in menuAnchor. Later emissions only toggle its visibility.
            if (view is ViewStub) {
                val inflated = view.inflate()
                inflated.findViewById<TextView>(R.id.tvEmptyTitle)
                    ?.setText(fragment.getString(R.string.tip_no_search_result))
                fragment.menuAnchor = inflated
            } else {
                fragment.menuAnchor?.visibility = View.VISIBLE
            }
        } else {
            fragment.menuAnchor?.visibility = View.GONE
        }

        flag.element = false
    }

    private fun applyPrivacy(privacy: PrivacyBean?) {
        val flag = flag as Ref.BooleanRef
        val binding = holder as FragPrivacySettingBinding
        if (privacy == null) return

        binding.switchRecommend.isChecked = privacy.recommendStatus == 1
        binding.switchRelationMe.isChecked = privacy.relationMeStatus == 1
        binding.switchFriendRelation.isChecked = privacy.friendRelationStatus == 1

        // The switch listeners are attached once, after the first non-null bean has set the
        // switches, and the flag stops later emissions from attaching them again.
        if (!flag.element) {
            val fragment = owner as PrivacySettingFragment
            binding.switchRecommend.setOnCheckedChangeListener(PrivacySettingClickHandler(fragment, 1))
            binding.switchRelationMe.setOnCheckedChangeListener(PrivacySettingClickHandler(fragment, 2))
            binding.switchFriendRelation.setOnCheckedChangeListener(PrivacySettingClickHandler(fragment, 3))
            flag.element = true
        }
    }

    private suspend fun forwardWithTransform(value: Any?) {
        val result = holder as Ref.ObjectRef<Any?>
        // While the ref holds the NULL marker, the first value passes unchanged; later values are
        // folded in. For example, an adding function over 1, 2, 3 emits 1, 3, 6.
        val newValue = if (result.element !== NULL) {
            (flag as suspend (Any?, Any?) -> Any?)(result.element, value)
        } else value

        result.element = newValue
        (owner as FlowCollector<Any?>).emit(result.element)
    }

    private suspend fun forwardWithAnimator(value: Any?) {
        val result = holder as Ref.ObjectRef<Any?>
        // Unlike case 2, the function is applied even to the first value, together with the ref's
        // initial content.
        result.element = (flag as suspend (Any?, Any?) -> Any?)(result.element, value)

        (owner as FlowCollector<Any?>).emit(result.element)
    }

    private suspend fun forwardFiltered(value: Any?) {
        val flag = flag as Ref.BooleanRef
        val collector = holder as FlowCollector<Any?>

        // Values are dropped while the predicate returns true; after the first false, every value
        // passes untested. For example, x < 3 over 1, 2, 3, 1 emits 3, 1.
        if (flag.element) {
            collector.emit(value)
            return
        }

        val continuation = owner as suspend (Any?) -> Boolean
        val shouldBlock = continuation(value)

        if (!shouldBlock) {
            flag.element = true
            collector.emit(value)
        }
    }

    private suspend fun forwardSet(value: Any?) {
        val collector = holder as FlowCollector<Any?>
        val tx = flag as RoomDatabase

        // Room's arguments here are the database, read-only true, in-transaction false and the
        // query lambda as the block.
        val result = performSuspending(
            tx,
            true,
            false,
            owner as QueryLambda
        )

        collector.emit(result)
    }

    constructor(flag: Ref.BooleanRef, holder: FlowCollector<Any?>, owner: SendMessageContinuation)
            : this(4, holder, flag, owner)

    constructor(holder: Ref.ObjectRef<Any?>, flag: suspend (Any?, Any?) -> Any?, owner: FlowCollector<Any?>)
            : this(2, holder, flag, owner)

    /**
     * threadContextElements of the target context is computed once, at construction, and stored in
     * the flag slot.
     */
    constructor(owner: FlowCollector<Any?>, holder: CoroutineContext)
            : this(
        5,
        holder,
        threadContextElements(holder),
        ProgressClampLambda(owner, null, 2)
    )
}

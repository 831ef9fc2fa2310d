package app.report

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.dialog.ThrottledClickListener
import app.flow.ViewActionHandler
import app.friend.binding.ReportBinding
import util.Density
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.other.ReportFragment
import app.net2.DataSources

/**
 * The report screen's kind 0 of ReportTypesLoader, moved to a class of its own: loads the report
 * types and fills ReportFragment's type rows. The retries are ReportTypesLoader's.
 */
class ReportTypeRows(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The Java caller's form (target, null, 0). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            0 -> loadReportTypes(target as ReportFragment)
        }
    }

    /**
     * 加载举报类型列表并绑定到UI
     */
    suspend fun loadReportTypes(fragment: ReportFragment) {
        retrying(maxRetries = 5) {
            DataSources.api.listReportTypes()
        }.onSuccess { types ->
            val b = fragment.binding as ReportBinding? ?: return
            val container = b.typeContainer

            // This single listener is shared by every row.
            val clickListener = ThrottledClickListener(
                "type",
                100L,
                ViewActionHandler(container, 17, fragment)
            )

            // Rows already exist, so only the listener and selection are refreshed.
            // selectedPosition holds a type id, matched against each row's tag. When nothing is
            // chosen yet, it takes the tag of a row that is already selected.
            if (container.childCount > 0) {
                for (i in 0 until container.childCount) {
                    val view = container.getChildAt(i)
                    view.setOnClickListener(clickListener)
                    if (fragment.selectedPosition >= 0) {
                        view.isSelected = view.tag == fragment.selectedPosition
                    } else if (view.isSelected) {
                        fragment.selectedPosition = view.tag as Int
                    }
                }
            } else {
                val views = buildList {
                    for (reportType in types) {
                        val textView = AppCompatTextView(
                            /* context = */ fragment.requireContext(),
                            /* attrs = */ null
                        )

                        textView.id                  = View.generateViewId()
                        textView.text                = reportType.name
                        textView.tag                 = reportType.id as Any  // tag is Object (Int boxed)
                        textView.isSelected          = (reportType.id == fragment.selectedPosition)
                        // -1 is MATCH_PARENT.
                        textView.layoutParams        = ViewGroup.LayoutParams(
                            /* width = */ -1,
                            /* height = */ Density.dpToPx(48)
                        )

                        // setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            /* left = */ R.drawable.ic_check,
                            /* top = */ 0,
                            /* right = */ 0,
                            /* bottom = */ 0
                        )
                        textView.compoundDrawablePadding       = Density.dpToPx(10)

                        // 16 is Gravity.CENTER_VERTICAL.
                        textView.gravity                       = 16
                        textView.setPadding(
                            /* left = */ Density.dpToPx(16),
                            /* top = */ 0,
                            /* right = */ Density.dpToPx(16),
                            /* bottom = */ 0
                        )

                        textView.setTextAppearance(R.style.AppText_Body16)
                        textView.setTextColor(ColorStateList.valueOf(-9934744))
                        textView.setOnClickListener(clickListener)

                        add(textView)
                    }
                }

                for (v in views) {
                    container.addView(v)
                }
            }
        }
    }

    /** ReportTypesLoader's retries (network errors with growing waits, HTTP errors a few times). */
    private suspend fun <T> retrying(maxRetries: Long, call: suspend () -> T): Result<T> =
        ReportTypesLoader(null, null, 1).retrying(maxRetries, call)
}

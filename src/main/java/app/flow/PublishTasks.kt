package app.flow

import android.graphics.Color

import `fun`.calrovel.app.R
import `fun`.calrovel.app.databinding.FragMomentPublishBinding
import `fun`.calrovel.app.ui.publish.PublishFragment

/**
 * The publish screen's kind 24 of the merged CoroutineTask, moved to a class of its own: the
 * visibility picked on the visibility sheet (the argument, 0 all, 1 friends, 2 myself) goes to the
 * draft and its row (capturedValue the PublishFragment, target the binding). Kinds and
 * constructors are those of CoroutineTask, so callers only change the class name.
 */
class PublishTasks(
    private var capturedValue: Any?,
    private val target: Any?,
    private val kind: Int
) : suspend (Any?) -> Unit {
    // Visibility value handed to the publish visibility callback (kind 24)
    private var label: Int = 0

    /** The form Java callers launch: (capturedValue, target, continuation, kind). */
    constructor(capturedValue: Any?, target: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(capturedValue, target, kind)

    /** A fresh instance per call; kind 24 stores the argument (a Number) in label. */
    override suspend fun invoke(value: Any?) { create(value).invokeSuspend() }

    fun create(value: Any?): PublishTasks = when (kind) {
        24 -> PublishTasks(capturedValue, target, kind).also { it.label = (value as Number).toInt() }
        else -> PublishTasks(capturedValue, target, kind)
    }

    suspend fun invokeSuspend(): Any? {
        when (kind) {
            24 -> {
                val binding = target as FragMomentPublishBinding
                // label comes from create. 1 means friends and 2 means myself (red text); any
                // other value, including 0, shows visibility to all.
                val visibility = label
                val publishFragment = capturedValue as PublishFragment
                publishFragment.visibility = visibility
                val visibilityView = binding.visibilityText
                when (visibility) {
                    1 -> {
                        visibilityView.setText(R.string.visibility_friends)
                        visibilityView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_visibility_friends, 0, R.drawable.ic_arrow_right_gray_24, 0)
                        visibilityView.setTextColor(Color.WHITE)
                    }
                    2 -> {
                        visibilityView.setText(R.string.visibility_myself)
                        visibilityView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_visibility_myself, 0, R.drawable.ic_arrow_right_gray_24, 0)
                        visibilityView.setTextColor(publishFragment.requireContext().getColor(R.color.red1))
                    }
                    else -> {
                        visibilityView.setText(R.string.visibility_all)
                        visibilityView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_visibility_all, 0, R.drawable.ic_arrow_right_gray_24, 0)
                        visibilityView.setTextColor(Color.WHITE)
                    }
                }

                return Unit
            }
            else -> throw IllegalStateException("PublishTasks kind $kind")
        }
    }
}

package app.flow

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController

import app.core.ToastUtil
import app.net2.DataSources

import utils.CommonUtils

import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.profile.EditNameFragment

import java.util.concurrent.CancellationException

/**
 * The nickname editor's kind 22 of the merged CoroutineTask, moved to a class of its own: saves
 * the edited nickname (capturedValue the trimmed name, target the EditNameFragment). Kind and
 * constructors are those of CoroutineTask, so callers only change the class name.
 */
class EditNameTasks(
    private var capturedValue: Any?,
    private val target: Any?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    /** The form Java callers launch: (capturedValue, target, continuation, kind). */
    constructor(capturedValue: Any?, target: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(capturedValue, target, kind)

    /** The kind ignores the argument and keeps no state, so a run needs no fresh instance. */
    override suspend fun invoke(value: Any?) { invokeSuspend() }

    suspend fun invokeSuspend(): Any? {
        when (kind) {
            22 -> {
                saveName()
                return Unit
            }
            else -> throw IllegalStateException("EditNameTasks kind $kind")
        }
    }

    private suspend fun saveName() {
        val fragment = target as EditNameFragment
        val name = capturedValue as String
        val result = try {
            DataSources.api.updateProfile(buildMap<String, String> { put("name", name) })
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Result.failure(t)
        }
        result.exceptionOrNull()?.let {
            // The error text is capped at 200 characters.
            val msg = CommonUtils.getErrorMessage(it).take(200)
            fragment.findNavController().navigate(
                R.id.destInfo,
                bundleOf("title" to "再试一次", "content" to msg),
                null
            )
        }

        // On success the "profile" result is posted and then the screen is popped.
        if (result.isSuccess) {
            ToastUtil.showToastRes(R.string.save_success)
            fragment.setFragmentResult("profile", Bundle.EMPTY)
            fragment.findNavController().popBackStack()
        }
    }
}

package app.task

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import utils.CommonUtils
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.profile.EditGenderFragment
import java.util.concurrent.CancellationException
import app.net2.DataSources
import app.core.ToastUtil

/**
 * Kind 2 of the merged SuspendTask, split into a class of its own: the edit-gender screen's save.
 */
class EditGenderTask(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The Java callers' form, as SuspendTask's: (target, null, kind). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            2 -> saveGender(target as EditGenderFragment)
            else -> throw IllegalStateException("EditGenderTask kind $kind is not written")
        }
    }

    suspend fun saveGender(fragment: EditGenderFragment) {
        val result = try {
            DataSources.api.updateProfile(buildMap { put("gender", fragment.gender.toString()) })
            Result.success(Unit)
        } catch (th: CancellationException) {
            throw th
        } catch (th: Throwable) {
            Result.failure(th)
        }
        // On failure the error message goes to the info destination. The success block below never
        // runs in that case.
        result.exceptionOrNull()?.let { error ->
            val content = CommonUtils.getErrorMessage(error).take(200)
            fragment.findNavController().navigate(
                R.id.destInfo,
                bundleOf("title" to "再试一次", "content" to content),
                null
            )
        }
        result.onSuccess {
            ToastUtil.showToastRes(R.string.save_success)
            // An empty bundle is enough: the listener on "profile" only needs to know that the
            // save happened.
            fragment.setFragmentResult("profile", Bundle.EMPTY)
            fragment.findNavController().navigateUp()
        }
    }
}

/*
 * Runs one of several delayed UI actions or coroutine helpers, chosen by the integer kind given
 * when the task is built. invoke switches on kind and casts the stored target to the type that
 * branch expects, so target and kind must agree or the cast throws ClassCastException. The
 * completion argument is never read. fetchAuthorization sits outside that dispatch: it turns a
 * response into a copy of its request carrying a freshly fetched token.
 */
package app.task

import app.friend.binding.IdSearchBinding
import `fun`.calrovel.app.ui.login.LoginActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import net.TokenProvider
// kinds 12, 14 and 15 are R8-merged library bodies (androidx.paging SingleRunner, Room
// InvalidationTracker, androidx.paging PagingDataPresenter); the libraries carry their own.
import androidx.lifecycle.ViewModel
// (kind 1's ViewModel is named by no caller either)
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import okhttp3.Request
import okhttp3.Response

class SuspendTask(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The Java callers' form: (target, null, kind); kind k runs the k-th function below. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // A kind with no branch here, such as 2 or 3, falls through to else and throws
        // IllegalStateException.
        when (kind) {
            0 -> finishLogin(target as LoginActivity)
            1 -> collectMessages(target as ViewModel)
            4 -> padRoot(target as IdSearchBinding)
            12 -> collectGroup(target)
            13 -> collectFlowValue(target as Flow<*>)
            14 -> collectStatus(target)
            15 -> collectUnits(target)
            17 -> awaitDeferred(target as Deferred<*>)
            else -> throw IllegalStateException("SuspendTask kind $kind is not written yet")
        }
    }

    suspend fun finishLogin(activity: LoginActivity) {
        // If the calling scope is cancelled during this delay, delay throws and finish is never
        // reached.
        delay(200L)
        activity.finish()
    }

    suspend fun collectMessages(viewModel: ViewModel) {
        throw UnsupportedOperationException("SuspendTask kind 1: no caller names its view model")
    }

    suspend fun padRoot(binding: IdSearchBinding) {
        // After 150 ms only the bottom padding of the root view is set to zero. The other three
        // sides are re-read at that moment and kept.
        delay(150L)
        binding.root.setPadding(
            binding.root.paddingLeft,
            binding.root.paddingTop,
            binding.root.paddingRight,
            0
        )
    }

    // Rebuilds the request with a fresh bearer token, or returns null when no token can be fetched.
    suspend fun fetchAuthorization(response: Response): Request? {
        // Any throwable from fetchToken is printed and treated like a missing token, so the method
        // returns null instead of propagating it.
        val str: String? = try {
            TokenProvider.fetchToken()
        } catch (th: Throwable) {
            th.printStackTrace()
            null
        }
        if (str == null) {
            return null
        }
        val builder = response.request.newBuilder()
        // header replaces any Authorization value already on the copied request rather than adding
        // a second one, so a token abc gives exactly "bearer abc".
        builder.header("Authorization", "bearer $str")
        return builder.build()
    }

    suspend fun collectGroup(runner: Any?) {
        throw UnsupportedOperationException("s5.g3_2: androidx.paging SingleRunner's own block")
    }

    suspend fun collectFlowValue(collector: Flow<*>) {
        // Collecting with no action consumes every value, returns only when the flow completes,
        // and rethrows its error.
        collector.collect()
    }

    suspend fun collectStatus(status: Any?) {
        throw UnsupportedOperationException("w5.h_2: Room InvalidationTracker's own block")
    }

    suspend fun collectUnits(groupListAdapter: Any?) {
        throw UnsupportedOperationException("o0_2: androidx.paging PagingDataPresenter's own block")
    }

    suspend fun awaitDeferred(deferred: Deferred<*>): Any? {
        // Suspends until the deferred finishes, then returns its value or rethrows its exception.
        return deferred.await()
    }
}

package app.work

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import handlers.KeyedHandler
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The app's coroutine launchers: a block in the scope of a lifecycle owner (fragment, activity,
 * back-stack entry), of a view model, or repeated while an owner is at least in a state.
 *
 * Java callers use the forms with a trailing mask (as Kotlin's default-argument bridges take it):
 * bit 1 set means "no context given", so the context argument is ignored and the block runs in
 * the owner's scope as is.
 */
object CoroutineLauncher {
    /** Base context for scopes of the app's own: failures are logged, not thrown at the process. */
    @JvmField
    val defaultContext: CoroutineContext = KeyedHandler(CoroutineExceptionHandler.Key, 0)

    private fun contextOf(context: CoroutineContext?, mask: Int): CoroutineContext =
        if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context

    /** Runs block in the owner's lifecycle scope; it is cancelled when the owner is destroyed. */
    @JvmStatic
    fun launch(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launch(block = block)

    @JvmStatic
    fun launch(owner: LifecycleOwner, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launch(context ?: EmptyCoroutineContext, block = block)

    @JvmStatic
    fun launch(owner: LifecycleOwner, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        owner.lifecycleScope.launch(contextOf(context, mask), block = block)

    /**
     * As launch, but the block starts at once on the calling thread up to its first suspension
     * (CoroutineStart.UNDISPATCHED), so views are set up before the current frame is drawn.
     */
    @JvmStatic
    fun launchDispatchUndispatched(owner: LifecycleOwner, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        owner.lifecycleScope.launch(contextOf(context, mask), CoroutineStart.UNDISPATCHED, block)

    /** launchInViewModel under the name the view models call (ChatViewModel). */
    @JvmStatic
    fun launch(viewModel: ViewModel, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        launchInViewModel(viewModel, context, block, mask)

    /** Runs block in the view model's scope; it is cancelled when the view model is cleared. */
    @JvmStatic
    fun launchInViewModel(viewModel: ViewModel, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        viewModel.viewModelScope.launch(contextOf(context, mask), block = block)

    /**
     * Runs block each time the owner reaches state, and cancels it each time the owner drops
     * below it (repeatOnLifecycle); the returned job ends when the owner is destroyed.
     */
    @JvmStatic
    fun launchRepeated(owner: LifecycleOwner, state: Lifecycle.State, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launch(context) { owner.repeatOnLifecycle(state, block) }

    /** The owner's lifecycle scope. */
    @JvmStatic
    fun scope(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    /** The view model's scope. */
    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** A new, not yet completed deferred value. */
    @JvmStatic
    fun completable(): CompletableDeferred<Any?> = CompletableDeferred()

    /** Starts block in scope with the given context and start mode. */
    @JvmStatic
    fun startCoroutine(scope: CoroutineScope, context: CoroutineContext, start: CoroutineStart, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context, start, block)

    /** The value of a completed job's final state (a completed state is the value itself). */
    @JvmStatic
    fun unbox(state: Any?): Any? = state

    /** Blocks the calling thread running block with the given context until it returns. */
    @JvmStatic
    fun blockOn(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): Any? =
        runBlocking(context, block)
}

package app.work

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Kotlin callers' form of CoroutineLauncher.launch: `owner.launch { ... }` or
 * `launch(Dispatchers.Default) { ... }` inside an activity or fragment runs the block in the
 * owner's lifecycle scope, cancelled when the owner is destroyed.
 */
fun LifecycleOwner.launch(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineLauncher.launch(this, context, block)

package app.coroutine

import android.util.Log
import app.core.LogLevel
import app.executor.LogConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Exception handler of view-owned scopes: an uncaught failure of one job is logged and does not
 * reach the thread's handler (the scopes use a SupervisorJob, so the other jobs keep running).
 */
object ScopeContext : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (LogLevel.Error >= LogConfig.level) {
            Log.e("FLog.Scope", "uncaught in view scope", exception)
        }
    }
}

package home

import app.core.Session
import app.flow2.MainViewModel
import app.net2.DataSources
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loads of the map screen run inside coroutineScope, selected by kind. Kinds written so far:
 * 1 - the stay-point count of MainViewModel.stayPoints: emits how many temporary stay points the
 *     signed-in user has; a failed request is logged and emits nothing.
 */
class MainLoadTask(
    @JvmField val viewModel: MainViewModel,
    @JvmField val collector: FlowCollector<Any?>,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> {
                val points = try {
                    DataSources.api.listTempStayPoints(Session.getUserId())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    android.util.Log.w("MainLoadTask", "stay points", e)
                    return
                }
                collector.emit(points.size)
            }
            else -> throw IllegalStateException("MainLoadTask kind $kind is not written yet")
        }
    }
}

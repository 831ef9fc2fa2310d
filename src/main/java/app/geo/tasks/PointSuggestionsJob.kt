package app.geo.tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import `fun`.calrovel.app.ui.point.CreatePointFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The create-point screen's search results: while the screen is resumed, every list of places the
 * view model's suggestions give replaces the rows of the screen's place list (its adapter's data).
 * Launched with the screen's other collectors (PointActions kind 11); the tree has no collector of
 * PointSearchViewModel.suggestions, so it is written from the adapter and the view model.
 */
class PointSuggestionsJob(
    private val fragment: CreatePointFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            fragment.viewModel.suggestions.collect { places ->
                val rows = fragment.adapter
                @Suppress("UNCHECKED_CAST")
                (rows.data as java.util.ArrayList<Any?>).apply {
                    clear()
                    addAll(places as List<Any?>)
                }
                rows.notifyDataSetChanged()
            }
        }
    }
}

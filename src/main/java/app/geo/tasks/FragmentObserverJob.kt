package app.geo.tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.coroutine.FlowCollectorAdapter
import `fun`.calrovel.app.ui.point.CreatePointFragment

class FragmentObserverJob(
    private val fragment: CreatePointFragment
) {

    private suspend fun collectUiState() {
        fragment.viewModel.uiState.collect(FlowCollectorAdapter(7, fragment))
    }

    suspend operator fun invoke() {
        // Collection starts each time the fragment resumes and is cancelled when it pauses, so UI
        // state is only applied while resumed.
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            collectUiState()
        }
    }
}

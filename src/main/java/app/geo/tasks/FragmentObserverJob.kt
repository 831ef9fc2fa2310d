/*
 * Collects the view model's uiState into a CreatePointUiCollector while the fragment is resumed.
 * repeatOnLifecycle cancels the collection when the fragment leaves RESUMED and restarts it on
 * each resume.
 */
package app.geo.tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import `fun`.calrovel.app.ui.point.CreatePointFragment

class FragmentObserverJob(
    private val fragment: CreatePointFragment
) : suspend (Any?) -> Unit {

    /** Java form (fragment, completion, kind), as SuspendActionLambda launches it. */
    constructor(fragment: CreatePointFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Int) : this(fragment)

    /**
     * The scope argument is ignored, and so are the Java-form constructor's extra arguments.
     */
    override suspend fun invoke(scope: Any?) = invoke()

    private suspend fun collectUiState() {
        fragment.viewModel.uiState.collect(CreatePointUiCollector(7, fragment))
    }

    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            collectUiState()
        }
    }
}

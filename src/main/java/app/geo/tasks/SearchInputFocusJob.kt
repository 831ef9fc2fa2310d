package app.geo.tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.coroutine.CoroutineTask
import app.flow.ResumableTask
import app.friend.binding.CreatePointBinding
import `fun`.calrovel.app.ui.point.CreatePointFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class SearchInputFocusJob(
    private val fragment: CreatePointFragment,
    private val searchBinding: CreatePointBinding
) {

    private suspend fun observeShowPicker() {
        fragment.viewModel.showPicker.collect(ResumableTask(fragment, 9, searchBinding))
    }

    suspend fun requestFocusDelayed() {
        delay(300)
        searchBinding.searchInput.requestFocus()
        fragment.bindingDelegate.value.show()
    }

    suspend fun focusOnResume() {
        // Sent once per call, before the resumed loop, not again on each resume.
        fragment.viewModel.handleEvent( SearchNearbyEvent(fragment.location))
        // Created once outside the lifecycle block, so every resumed run of the task gets this
        // same ref and sees changes made by earlier runs.
        val ref = Ref.BooleanRef()
        ref.element = true

        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            CoroutineTask(fragment, ref, searchBinding).run()
        }
    }

    suspend fun observeWhenResumed() {
        // The showPicker collection is cancelled on pause and restarted on resume.
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            observeShowPicker()
        }
    }
}

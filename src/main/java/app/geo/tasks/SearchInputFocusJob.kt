/*
 * Puts focus on the search field of CreatePointFragment, with kind choosing the path in invoke.
 * Kind 1 starts a nearby search and focuses only on the first resume. Kind 2 collects showPicker
 * while resumed, and any other kind just focuses. Focusing waits 300 ms, requests focus on
 * searchInput and shows the IME through the fragment's insets controller.
 */
package app.geo.tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import kotlin.coroutines.Continuation
import app.friend.binding.CreatePointBinding
import `fun`.calrovel.app.ui.point.CreatePointFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class SearchInputFocusJob(
    private val fragment: CreatePointFragment,
    private val searchBinding: CreatePointBinding
) : suspend (Any?) -> Unit {

    /**
     * Stays 0 for the two- and three-argument constructors, so both take the requestFocusDelayed
     * path.
     */
    private var kind = 0

    /** Java form (fragment, binding, completion, kind): 1 = focusOnResume, 2 = observeWhenResumed. */
    constructor(fragment: CreatePointFragment, searchBinding: CreatePointBinding, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) : this(fragment, searchBinding) {
        this.kind = kind
    }

    /** Java form (binding, fragment, completion): requestFocusDelayed. */
    constructor(searchBinding: CreatePointBinding, fragment: CreatePointFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(fragment, searchBinding)

    override suspend fun invoke(scope: Any?) {
        when (kind) {
            1 -> focusOnResume()
            2 -> observeWhenResumed()
            else -> requestFocusDelayed()
        }
    }

    /**
     * One resumed run: the first run (ref still true) focuses the search field and shows the
     * keyboard; later resumes leave the field as the user left it.
     */
    private suspend fun focusOnce(ref: Ref.BooleanRef) {
        if (!ref.element) return
        ref.element = false
        requestFocusDelayed()
    }

    private suspend fun observeShowPicker() {
        fragment.viewModel.showPicker.collect(CreatePointResumedCollector(fragment, 9, searchBinding))
    }

    suspend fun requestFocusDelayed() {
        delay(300)
        searchBinding.searchInput.requestFocus()
        (fragment.bindingDelegate.value as WindowInsetsControllerCompat).show(WindowInsetsCompat.Type.ime())
    }

    suspend fun focusOnResume() {
        fragment.viewModel.handleEvent( SearchNearbyEvent(fragment.location))
        // The ref lives outside repeatOnLifecycle, so it survives each restart of the block and
        // lets focusOnce act only on the first resume.
        val ref = Ref.BooleanRef()
        ref.element = true

        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            focusOnce(ref)
        }
    }

    suspend fun observeWhenResumed() {
        // Collection is cancelled when the fragment leaves RESUMED and starts afresh on each
        // resume.
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            observeShowPicker()
        }
    }
}

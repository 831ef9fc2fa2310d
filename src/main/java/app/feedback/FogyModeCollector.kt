/*
 * Collects one of FogyModeFragment's two view models into its matching tab adapter, wrapped in a
 * SuspendFunctionAdapter. Variant 0 picks the first pair and any other value the second.
 */
package app.feedback

import `fun`.calrovel.app.ui.setup.FogyModeFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class FogyModeCollector(
    private val variant: Int,
    private val fragment: FogyModeFragment
) : suspend (CoroutineScope) -> Unit {
    /** FogyModeFragment's launch block: (fragment, null, variant). */
    constructor(fragment: FogyModeFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, variant: Int) : this(variant, fragment)

    /**
     * The scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (variant) {
            0 -> fragment.firstViewModel.collect(SuspendFunctionAdapter(0, fragment.firstTabAdapter))
            else -> fragment.secondViewModel.collect(SuspendFunctionAdapter(1, fragment.secondTabAdapter))
        }
    }
}

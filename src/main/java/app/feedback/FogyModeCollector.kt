package app.feedback

import `fun`.calrovel.app.ui.setup.FogyModeFragment

private class FogyModeCollector(
    private val variant: Int,
    private val fragment: FogyModeFragment
) {
    suspend fun run() {
        when (variant) {
            // Variant 0 feeds the first tab's adapter; any other value feeds the second.
            0 -> fragment.firstViewModel.collect(SuspendFunctionAdapter(0, fragment.firstTabAdapter))
            else -> fragment.secondViewModel.collect(SuspendFunctionAdapter(1, fragment.secondTabAdapter))
        }
    }
}

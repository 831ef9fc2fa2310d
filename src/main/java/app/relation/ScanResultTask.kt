package app.relation

import androidx.navigation.fragment.findNavController
import `fun`.calrovel.app.ui.relation.CodeScanFragment
import kotlinx.coroutines.CoroutineScope

/**
 * A scanned QR code (CodeScanFragment.handleScanResult) as a launch block: the text goes back to
 * the screen that opened the scanner, under "scan_result" in its saved state (the add-friends sheet
 * follows it: app.flow.BackStackResultTask kind 26), and the scanner closes.
 */
class ScanResultTask(
    private val fragment: CodeScanFragment,
    private val text: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val navController = fragment.findNavController()
        navController.previousBackStackEntry?.savedStateHandle?.set("scan_result", text)
        navController.navigateUp()
    }
}

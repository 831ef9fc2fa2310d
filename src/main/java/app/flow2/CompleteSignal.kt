package app.flow2

import androidx.navigation.fragment.findNavController
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.main.MainFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Blocks run by repeatOnLifecycle, selected by kind (Java form (a, b, cont, kind) without the
 * continuation). Kinds written so far:
 * 3 - the map screen (a = MainFragment) collects the "centerFriend" entry of its destMain
 *     back-stack entry while resumed.
 */
class CompleteSignal(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> {
                val fragment = a as MainFragment
                collectCenterFriend(fragment.findNavController().getBackStackEntry(R.id.destMain), fragment)
            }
            else -> throw IllegalStateException("CompleteSignal kind $kind is not written yet")
        }
    }
}

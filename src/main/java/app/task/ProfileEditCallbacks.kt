package app.task

import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import app.work.CoroutineLauncher
import `fun`.calrovel.app.ui.profile.EditGenderFragment
import `fun`.calrovel.app.ui.profile.EditNameFragment

/**
 * The profile editors' callbacks, split out of [UiCallback] (same kinds, same arguments): the
 * gender submit (20) and the name editor's back (21).
 */
class ProfileEditCallbacks(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            20 -> {
                val fragment = payload as EditGenderFragment
                val index = fragment.gender
                // Only values 0 to 2 are submitted. Anything else closes nothing and sends
                // nothing.
                if (index in 0..2) {
                    CoroutineLauncher.launch(fragment, null, EditGenderTask(fragment, null, 2), 3)
                }
                return Unit
            }
            21 -> {
                val fragment = payload as EditNameFragment
                fragment.getBinding().hide(WindowInsetsCompat.Type.ime())
                fragment.findNavController().navigateUp()
                return Unit
            }
            else -> throw IllegalArgumentException("ProfileEditCallbacks kind $kind")
        }
    }
}

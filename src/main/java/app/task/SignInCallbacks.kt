package app.task

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.fragment.findNavController
import app.core.AccountHelper
import app.core.UserStore
import app.friend.binding.RegisterBinding
import com.tencent.mmkv.MMKV
import `fun`.calrovel.app.ui.login.CodeInputFragment
import `fun`.calrovel.app.ui.login.RegisterFragment
import androidx.navigation.navOptions
import app.insets.applyViewInsets
import `fun`.calrovel.app.R

/**
 * The sign-in screens' callbacks, split out of the task package's shared UI callback (same kinds and
 * payloads): 0 the code screen's back button (CodeInputFragment), 1 the register screen's insets
 * (its binding), 2 the register screen's back button (RegisterFragment).
 */
class SignInCallbacks(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = payload as CodeInputFragment
                fragment.findNavController().navigateUp()
                return Unit
            }
            1 -> {
                val binding = payload as RegisterBinding
                val insets = result as WindowInsetsCompat
                binding.root.applyViewInsets(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
                // Returning CONSUMED keeps these insets from reaching child views.
                return WindowInsetsCompat.CONSUMED
            }
            2 -> {
                val fragment = payload as RegisterFragment
                (fragment.keyboardController.value as WindowInsetsControllerCompat).hide(WindowInsetsCompat.Type.ime())
                val navController = fragment.findNavController()
                AccountHelper.onRegistered()
                (UserStore.USER_STORE.mmkv as MMKV).encode("step_register", false)
                (UserStore.USER_STORE.mmkv as MMKV).encode("step_bind_phone", false)
                // Popping up to the root clears the back stack, so Back cannot return to
                // registration. launchSingleTop avoids stacking a second launch destination.
                navController.navigate(R.id.destLaunch, null, navOptions {
                    popUpTo(R.id.root)
                    launchSingleTop = true
                })
                return Unit
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}

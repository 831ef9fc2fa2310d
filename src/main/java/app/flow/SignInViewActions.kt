package app.flow

import kotlinx.coroutines.CoroutineScope

import app.core.ToastUtil
import app.friend.binding.CodeInputBinding
import app.friend.binding.RegisterBinding
import app.task.ActionTask
import app.task.PhoneAuthCoroutine
import app.work.CoroutineLauncher

import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.login.CodeInputFragment
import `fun`.calrovel.app.ui.login.RegisterFragment

/**
 * The sign-in screens' submit clicks, split out of the package's shared view-action handler
 * (kinds 1 and 2, same arguments): 1 the code screen (CodeInputFragment), 2 the register screen
 * (RegisterFragment).
 */
class SignInViewActions(
    val target: Any?,
    val caseId: Int,
    val arg: Any?
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            1 -> {
                val fragment = target as CodeInputFragment
                val binding = arg as CodeInputBinding
                // Continues only while fragment.loading is true.
                if (!fragment.loading.value) {
                    return Unit
                } else  {
                    val code = binding.codeInput.text?.toString().orEmpty()
                    // The code must be exactly 6 characters; any other length only shows a toast.
                    if (code.length != 6) {
                        ToastUtil.showToastRes(R.string.tip_phone_code_error)
                    } else {
                        // action 1 launches PhoneAuthCoroutine with mode 0, and every other action
                        // value uses mode 1.
                        if (fragment.action == 1) {
                            CoroutineLauncher.launch(fragment, null, PhoneAuthCoroutine(fragment, code, null, 0), 3)
                        } else {
                            CoroutineLauncher.launch(fragment, null, PhoneAuthCoroutine(fragment, code, null, 1), 3)
                        }
                    }
                    return Unit
                }
            }
            2 -> {
                val fragment = target as RegisterFragment
                val binding = arg as RegisterBinding
                // Nothing happens until agreed is true. A blank trimmed nickname shows a toast. A
                // gender outside 0..2 is dropped silently, with no toast.
                if (!fragment.agreed.value) {
                    return Unit
                } else  {
                    val name = binding.nicknameInput.text?.toString()?.trim()
                    if (!name.isNullOrEmpty()) {
                        val gender = fragment.gender
                        if (gender in 0..2) {
                            CoroutineLauncher.launch(fragment, null, ActionTask(name, gender, fragment, null, 0) as suspend CoroutineScope.() -> Unit, 3)
                            return Unit
                        } else  {
                            return Unit
                        }
                    } else  {
                        ToastUtil.showToastRes(R.string.error_nickname_empty)
                        return Unit
                    }
                }
            }
            else -> throw IllegalArgumentException("SignInViewActions kind $caseId")
        }
    }
}

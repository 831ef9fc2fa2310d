package app.feedback

import app.core.Session
import app.core.ToastUtil
import app.friend.binding.FragAccountBinding
import app.friend.binding.FragPrivacySettingBinding
import app.geo.tasks.ResultCollector
import app.net2.DataSources
import app.net3.AccountService
import app.task.setGenderType
import `fun`.calrovel.app.bean.ProfileBean
import `fun`.calrovel.app.ui.setup.AccountFragment
import `fun`.calrovel.app.ui.setup.PrivacySettingFragment
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import utils.CommonUtils

/** AccountFragment.bindState (an AccountAction flow, raw in Java). */
@Suppress("UNCHECKED_CAST")
private val AccountFragment.actions: MutableStateFlow<Any?>
    get() = bindState as MutableStateFlow<Any?>

/**
 * Log out (kind 0) or apply for the account's deletion (kind 1) after the account sheet's confirm
 * dialog (AccountConfirmListener). Runs only while no other account action is (AccountAction);
 * the session ends here, the one-key login's cache is cleared, and the session watcher takes the
 * app back to the launch screen.
 */
class AccountActionCoroutine(
    private val kind: Int,
    private val fragment: AccountFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val action = if (kind == 0) AccountAction.Logout else AccountAction.DeleteAccount
        if (!fragment.actions.compareAndSet(AccountAction.None, action)) return
        try {
            val result = AccountService.logout(Session.refreshToken ?: "", Session.token ?: "", kind == 1)
            result.exceptionOrNull()?.let { e ->
                if (e is CancellationException) throw e
                fragment.showError(CommonUtils.getErrorMessage(e))
            }
            // The ended login's one-key cache goes with it (CacheClearCoroutine, of the same kinds).
            @Suppress("UNCHECKED_CAST")
            if (result.isSuccess) scope.launch(start = CoroutineStart.UNDISPATCHED, block = CacheClearCoroutine(kind, fragment, null) as suspend CoroutineScope.() -> Unit)
        } finally {
            fragment.actions.compareAndSet(action, AccountAction.None)
        }
    }
}

/**
 * Unbinds the WeChat (platform 0) or QQ (1) account after the unbind confirmation
 * (AccountUnbindResultListener); setGenderType posts it (api/user/unbind-social-account {type})
 * and refreshes the profile.
 */
class UnbindCoroutine(
    private val platform: Int,
    private val fragment: AccountFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!fragment.actions.compareAndSet(AccountAction.None, AccountAction.Unbind)) return
        try {
            scope.setGenderType(platform, fragment)
        } finally {
            fragment.actions.compareAndSet(AccountAction.Unbind, AccountAction.None)
        }
    }
}

/**
 * One privacy switch of the privacy sheet (PrivacySettingClickHandler kinds 1-3): kind 0 the
 * recommend flag, 1 relation-me, 2 friend-relation; only that flag is sent.
 */
class PrivacyFlagUpdate(
    private val checked: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val value = if (checked) 1 else 0
        try {
            when (kind) {
                0 -> DataSources.api.updatePrivacyConf(null, value, null, null)
                1 -> DataSources.api.updatePrivacyConf(null, null, value, null)
                else -> DataSources.api.updatePrivacyConf(null, null, null, value)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            CommonUtils.logError(e)
            ToastUtil.showToast(CommonUtils.getErrorMessage(e))
        }
    }
}

/** MultiSuspendLambda kind 0: binds the third-party account the share SDK handed back. */
suspend fun bindSocialAccount(fragment: AccountFragment, params: Map<String, String>) {
    try {
        DataSources.api.bindSocialAccount(params)
        ToastUtil.showToast("绑定成功")
        fragment.getViewModel().refresh()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        fragment.showError(CommonUtils.getErrorMessage(e))
    } finally {
        fragment.actions.compareAndSet(AccountAction.Bind, AccountAction.None)
    }
}

/** MultiSuspendLambda kind 1: keeps the account rows in step with the profile while started. */
suspend fun collectAccount(fragment: AccountFragment, binding: FragAccountBinding) {
    (fragment.getViewModel().flowHolder as StateFlow<ProfileBean>).collect { profile ->
        binding.tvID.text = profile.no
        binding.tvPhone.text = if (profile.hasBindPhone) profile.phone.orEmpty() else "未绑定"
        binding.tvWechat.text = if (profile.hasBindWechat) "已绑定" else "未绑定"
        binding.tvQQ.text = if (profile.hasBindQQ) "已绑定" else "未绑定"
    }
}

/** MultiSuspendLambda kind 3: shows the fetched privacy flags on the switches (ResultCollector 1). */
suspend fun collectPrivacy(fragment: PrivacySettingFragment, binding: FragPrivacySettingBinding) {
    (fragment.settingsState as Flow<Any?>).collect(ResultCollector(1, binding, Ref.BooleanRef(), fragment))
}

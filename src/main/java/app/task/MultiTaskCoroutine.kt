package app.task

import android.Manifest
import android.os.SystemClock
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.UserProfileBean
import `fun`.calrovel.app.ui.login.PhoneInputFragment
import `fun`.calrovel.app.ui.main.MainFragment
import `fun`.calrovel.app.ui.relation.IdSearchFragment
import `fun`.calrovel.app.ui.widget.PasterAnimView
import app.core.DeviceInfo
import app.core.Storage
import com.tencent.mmkv.MMKV
import app.core.ToastUtil
import app.core.HuaweiBrand
import kotlin.coroutines.Continuation
import store.BaseGestureHandler
import app.flow2.ChatStatusViewModel
import app.net2.ApiClient
import app.net2.DataSources
import utils.CommonUtils
import app.friend.binding.IdSearchBinding
import app.friend.binding.MainLayoutBinding
import java.time.LocalDate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow

class MultiTaskCoroutine private constructor(private val kind: Int, private val args: Array<Any?>) : suspend (CoroutineScope) -> Unit {
    /** Sends the SMS code (kind 0): PhoneInputFragment.requestCode with the passed captcha's id. */
    constructor(phone: String, countryCode: String, ticket: String, fragment: PhoneInputFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(0, arrayOf(phone, countryCode, ticket, fragment))

    /** Looks a friend up by number (kind 1): ViewActionHandler's id search, started at `startTime`. */
    constructor(startTime: Long, fragment: IdSearchFragment, binding: IdSearchBinding, no: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(1, arrayOf(startTime, fragment, binding, no))

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> (args[3] as PhoneInputFragment).loginByPhone(args[0] as String, args[1] as String, args[2] as String)
            1 -> (args[1] as IdSearchFragment).searchFriendById(args[0] as Long, args[2] as IdSearchBinding, args[3] as String)
        }
    }

    /** 手机号登录发送验证码 */
    private suspend fun PhoneInputFragment.loginByPhone(
        phone: String,
        code: String,
        countryCode: String
    ) {
        // Taken before the request so the stored time and the timer start match when sending
        // began.
        val sendTime = SystemClock.uptimeMillis()
        val result = try {
            ApiClient.api.sendPhoneCode(phone, code, countryCode)
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.onSuccess {
            captchaTicket = ""
            (Storage.STORAGE.mmkv as MMKV).encode("last_sent", sendTime)
            lastSentTime.value = sendTime
            ToastUtil.showToast("发送成功")
            findNavController().navigate(
                R.id.action_destPhoneInput_to_destCodeInput,
                bundleOf("phone" to phone, "country" to country, "action" to action),
                null
            )
        }
        result.onFailure { e ->
            captchaTicket = ""
            // Error text is capped at 200 characters for the info screen title.
            val title = CommonUtils.getErrorMessage(e).take(200)
            findNavController().navigate(
                R.id.destInfo, bundleOf("title" to title), null
            )
        }
    }

    /** 检查定位权限 */
    private suspend fun MainFragment.checkLocationPermission(
        backStackEntry: NavBackStackEntry,
        binding: MainLayoutBinding
    ) {
        val context = this.context ?: return
        run {
            if (CommonUtils.checkPermissions(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) return
        }
        val brand = DeviceInfo.getBrand()
        val today = LocalDate.now().toEpochDay()
        // 当天已请求过时不再请求系统授权
        if (brand is HuaweiBrand || BaseGestureHandler.getLong(Storage.STORAGE, "last_req_loc_perm") == today) {
            // Suspends until the entry is destroyed, showing the tip again on every resume.
            backStackEntry.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                showLocationPermissionTip(context, binding)
            }
            return
        }
        delay(2000L)
        // The request and the day stamp run only once resumed, so the day is stored only when a
        // request was made.
        withResumed {
            MainFragment.requestLocationPermission(this@checkLocationPermission, context)
            (Storage.STORAGE.mmkv as MMKV).encode("last_req_loc_perm", today)
        }
    }

    /** 按ID搜索好友 */
    private suspend fun IdSearchFragment.searchFriendById(
        startTime: Long,
        binding: IdSearchBinding,
        no: String
    ) {
        var user: UserProfileBean? = null
        try {
            user = DataSources.api.getUserProfileByNo(no)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // ignore
        }

        // Keeps the loading state up at least 500 ms from startTime. A lookup finishing after 120
        // ms waits 380 ms more; one taking over 500 ms waits nothing.
        val timeDiff = 500L - (SystemClock.uptimeMillis() - startTime)
        if (timeDiff > 0) delay(timeDiff)

        if (user != null) {
            findNavController().navigate(
                R.id.action_destIdSearch_to_destFriend,
                bundleOf("friend" to user, "id" to user.id),
                null
            )
        } else {
            binding.emptyView.isVisible = true
        }
        (viewModelLazy.value as app.dialog.LoadingDialog).dismiss()
    }

    /** 监听贴纸动画事件 */
    private suspend fun CoroutineScope.startPagAnimation(
        viewModel: ChatStatusViewModel,
        pasterFlow: SharedFlow<*>,
        pasterId: Long,
        bubbleView: PasterAnimView
    ): Nothing {
        launch {
            viewModel.observePaster(pasterFlow, pasterId)
        }
        // Collecting never returns normally, which the Nothing return type relies on; the function
        // ends only by cancellation or an exception.
        viewModel.pasterEvents.collect { event ->
            bubbleView.onPasterEvent(event, pasterId, viewModel)
        }
    }

    /**
     * 定位权限提示: shown on every resume while location is not granted (the map's location-help
     * icon, whose tap explains how to turn it on); hidden once it is.
     */
    private fun showLocationPermissionTip(context: android.content.Context, binding: MainLayoutBinding) {
        binding.locationHelp.isVisible = !CommonUtils.checkPermissions(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /** One paster event of the followed chat: plays the sticker animation on the bubble view. */
    private suspend fun PasterAnimView.onPasterEvent(event: Any?, pasterId: Long, viewModel: ChatStatusViewModel) {
        PasterAnimView.startPagAnimation(this)
    }
}

/*
 * Launcher activity that holds the system splash screen until its setup coroutine runs, then hosts
 * the navigation graph from act_main. A second, non-root instance finishes at once and passes its
 * intent to the existing one. Once the stored privacy_agree flag is set, onCreate starts the
 * teenager-mode check, location worker scheduling, the update check and intent handling. Every
 * intent handled goes through handleIntent, which takes an invite code from a qiyu link or the
 * clipboard and either sends it when logged in or keeps it in App.appName.
 */
package `fun`.calrovel.app

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.UMShareAPI
import app.executor.LogConfig
import app.core.LogLevel
import app.core.OneplusBrand
import app.core.OppoBrand
import app.core.Session
import app.core.Storage
import store.BaseGestureHandler
import app.work.launch
import kotlinx.coroutines.delay
import base.AppContextProvider
import routing.launchOnCreated
import share.auth.AppConstants
import java.time.Duration
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicBoolean

class MainActivity : AppCompatActivity() {

    /**
     * Read by the splash keep-on-screen condition; it starts true, so the splash stays up until
     * the coroutine launched at the end of onCreate sets it false.
     */
    val keepOnScreen = AtomicBoolean(true)
    /**
     * Uptime in milliseconds taken at the start of a normal creation; a duplicate instance that
     * finishes early leaves it at 0.
     */
    var launchTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only a non-root instance looks for duplicates, and the search excludes this instance, so
        // it can only match a different MainActivity.
        if (!isTaskRoot) {
            // 筛选已存在的首页Activity对象
            val existedActivity = AppContextProvider.activities.toList()
                .find { it is MainActivity && it != this } as? MainActivity
            if (existedActivity != null) {
                // 如果首页重复创建，就关闭当前页面，然后跳转
                if (LogLevel.Warn >= LogConfig.level) {
                    Log.w("FLog.Main", "首页重复创建: $intent", null)
                }
                // super.onCreate still has to run before finish, since an Activity whose onCreate
                // skips it throws.
                super.onCreate(savedInstanceState)
                finish()
                // 在已有首页处理新的意图
                existedActivity.launch {
                    existedActivity.handleIntent(intent)
                }
                return
            }
        }
        // 初次打开Activity启动屏
        if (LogLevel.Info >= LogConfig.level) {
            Log.i("FLog.Splash", "onCreate")
        }
        launchTime = SystemClock.uptimeMillis()
        // installSplashScreen must be called before super.onCreate, which is why the splash setup
        // comes first here.
        val splashScreen = installSplashScreen()
        if (LogLevel.Info >= LogConfig.level) {
            Log.i("FLog.Splash", "installSplashScreen: $splashScreen")
        }
        // keepOnScreen 为 true 时保持启动屏
        splashScreen.setKeepOnScreenCondition { keepOnScreen.get() }
        // Once the condition releases it, the splash view is removed at once, with no exit
        // animation.
        splashScreen.setOnExitAnimationListener { it.remove() }
        // 系统栏样式
        enableEdgeToEdge(
            SystemBarStyle.light(0, android.graphics.Color.BLACK),
            SystemBarStyle.dark(android.graphics.Color.BLACK)
        )

        super.onCreate(savedInstanceState)
        if (LogLevel.Info >= LogConfig.level) {
            Log.i("FLog.Main", "restore: ${savedInstanceState != null}")
        }
        // 友盟配置
        UMConfigure.preInit(applicationContext, AppConstants.umengKey, app.net3.AppInitHelper.CHANNEL)
        // All tasks below need the stored privacy_agree flag; without it none of them run and the
        // launch intent is not handled here.
        if (BaseGestureHandler.readFlag(Storage.STORAGE, "privacy_agree")) {
            // 未登录时检查青少年模式
            if (!Session.isLoggedIn()) launch(kotlinx.coroutines.Dispatchers.Default) { checkTeenagerMode() }
            // 调度定时定位任务
            launch(kotlinx.coroutines.Dispatchers.Default) { scheduleLocationWork(Session.isLoggedIn()) }
            // 检查更新（至多两天一次）
            launch { app.init.UpdateCheck(this@MainActivity)() }
            // 处理启动意图
            handleIntent(intent)
        }
        setContentView(R.layout.act_main)
        val nav = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        nav.navController.launchOnCreated()
        // The splash is released from inside this launched block, after setContentView and the
        // navigation setup have run.
        launch {
            keepOnScreen.set(false)
        }
        // 监听意图通知
        addOnNewIntentListener { handleIntent(it) }
    }

    /**
     * Runs on Dispatchers.Default. A code in the intent's link wins, and the clipboard is read,
     * and possibly cleared, only when the link has none. Logged in: the code is passed to
     * app.init.RetryingRequest and invoked; logged out: it is stored in App.appName.
     */
    fun handleIntent(input: Intent) {
        launch(kotlinx.coroutines.Dispatchers.Default) {
            val inviteCode = parseInviteCode(input.data) ?: readInviteCodeFromClipboard()
            if (inviteCode != null) if (Session.isLoggedIn()) app.init.RetryingRequest(inviteCode)() else App.appName = inviteCode
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach UMShareAPI only under the same privacy_agree flag that gates the startup
        // work.
        if (BaseGestureHandler.readFlag(Storage.STORAGE, "privacy_agree"))
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val NONE = 0

        /**
         * 读取剪贴板中的邀请码，读取成功后清空剪贴板
         */
        private fun MainActivity.readInviteCodeFromClipboard(): String? {
            // The first clip item's text has the fixed invite label removed and is trimmed, e.g.
            // "<label> ABC123 " becomes "ABC123"; a clip holding only the label ends up empty.
            val clipboard = getSystemService(ClipboardManager::class.java)
            val clip = clipboard?.primaryClip
                ?.let { if (it.itemCount > 0) it.getItemAt(0).text else null }
                ?.toString()
                ?.replace("奇遇好友专属邀请码:", "")
                ?.trim()
            // The clipboard is cleared only when a code was found, so the same code isn't picked
            // up again by a later intent; empty or missing clips leave it untouched.
            if (!clip.isNullOrEmpty()) {
                clipboard?.clearPrimaryClip()
                return clip
            }
            return null
        }

        /**
         * 意图解析规则：
         * ```
         * qiyu://<host>/invite?code=
         * ```
         */
        private fun MainActivity.parseInviteCode(uri: Uri?): String? {
            if (uri?.scheme == "qiyu" && uri.path?.trim('/') == "invite") {
                // 邀请码处理
                val inviteCode = uri.getQueryParameter("code")
                if (!inviteCode.isNullOrEmpty()) return inviteCode
            }
            return null
        }

        @JvmStatic suspend fun MainActivity.scheduleLocationWork(isLoggedIn: Boolean) {
            // 打印手机系统及版本号
            val rom = android.os.Build.BRAND
            val version = android.os.Build.VERSION.INCREMENTAL
            if (LogLevel.Debug >= LogConfig.level) {
                Log.d("FLog.Rom", "rom: $rom, version: $version")
            }
            // region Workmanager调度定位服务
            val workManager = WorkManager.getInstance(this)
            // Logged out: any enqueued worker_location is cancelled and nothing new is scheduled.
            if (!isLoggedIn) {
                workManager.cancelUniqueWork("worker_location")
                return
            }
            // If the calling coroutine is cancelled during this 3 s wait, nothing is enqueued.
            delay(3000L)
            // 每15分钟调度一次定位
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build()
            // 15 minutes is the shortest interval WorkManager allows for periodic work; each run
            // also needs a network connection and a battery that isn't low.
            val request = PeriodicWorkRequestBuilder<LocationWorker>(Duration.ofMinutes(15L))
                .setConstraints(constraints)
                .setInitialDelay(Duration.ofSeconds(2L))
                .build()
            // UPDATE applies this request's spec to an already enqueued worker_location instead of
            // adding another, so calling this on every launch keeps one entry.
            workManager.enqueueUniquePeriodicWork(
                "worker_location",
                ExistingPeriodicWorkPolicy.UPDATE,
                request
            )
            // endregion
        }

        /**
         * 检查并提醒青少年模式
         */
        private fun MainActivity.checkTeenagerMode() {
            // Matches when Build.BRAND or Build.MANUFACTURER equals, ignoring case, the
            // manufacturer of either listed brand entry; the first match wins and any other device
            // falls into the empty else branch.
            when (listOf(OppoBrand.OPPO, OneplusBrand.ONEPLUS).firstOrNull { android.os.Build.BRAND.equals(it.manufacturer, true) || android.os.Build.MANUFACTURER.equals(it.manufacturer, true) }) {
                is OppoBrand, is OneplusBrand -> {
                    val storage = Storage.STORAGE
                    // The prompt is skipped when teenager_mode is 1 or teenager_mode_request holds
                    // the current year; a missing key decodes to 0, which never equals a year, so
                    // the prompt opens.
                    if (storage.getInt("teenager_mode") != 1) {
                        val year = LocalDate.now().year
                        if ((storage.mmkv as MMKV).decodeInt("teenager_mode_request", 0) != year) {
                            startActivity(Intent().setClassName(this, "fun.calrovel.app.ui.other.TeenagerActivity"))
                        }
                    }
                }

                else -> {
                    // 默认不做处理
                }
            }
        }
    }
}

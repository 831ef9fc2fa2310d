/*
 * Checks for an app update at most about every two days, and on other days looks after an update
 * download left from an earlier run. The day of the last reported update is kept in MMKV; if it is
 * two or more days old, or in the future, the server is asked after a short wait. An update opens
 * UpdateActivity, while no update or a failure calls MainActivity.onUpdateCheckFinished. Otherwise
 * the stored download id and build decide whether the download is cancelled, installed or awaited.
 */
package app.init

import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat
import app.net2.DataSources
import com.tencent.mmkv.MMKV
import app.executor.LogConfig
import app.core.LogLevel
import app.core.Storage
import `fun`.calrovel.app.MainActivity
import `fun`.calrovel.app.bean.UpdateBean
import `fun`.calrovel.app.ui.other.UpdateActivity
import java.net.SocketException
import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import retrofit2.HttpException
import app.net3.DownloadCompleteReceiver
import app.net3.DownloadManagerHelper
import util.installApk

class UpdateCheck(private val activity: MainActivity) {

    suspend operator fun invoke() {
        // Counted in days since the epoch: a last check on day 100 and today as 101 give delta 1
        // and skip the server, while 102 gives 2 and asks again. A negative delta, such as after
        // the clock is set back, also asks.
        val today = LocalDate.now().toEpochDay().toInt()
        val prefs = Storage.STORAGE
        val lastCheckDay = prefs.getInt("last_check_version")
        val mmkv = prefs.mmkv as MMKV
        val delta = today - lastCheckDay

        if (delta < 0 || delta >= 2) {
            // Not checked within the last two days: ask the server
            delay(2000L)
            val result = requestUpdate()

            result.getOrNull()?.let { info ->
                if (info.upgradeable && info.forceUpgrade) {
                    // Force upgrade required
                    mmkv.encode("last_check_version", today)
                    val intent = Intent(activity, UpdateActivity::class.java)
                        .putExtra("bean", info)
                    activity.startActivity(intent)
                } else if (info.upgradeable) {
                    mmkv.encode("last_check_version", today)
                    activity.startActivity(
                        Intent(activity, UpdateActivity::class.java)
                            .putExtra("bean", info)
                    )
                } else {
                    // No update available
                    MainActivity.onUpdateCheckFinished(activity)
                }
            }

            result.exceptionOrNull()?.let { e ->
                if (LogLevel.Error >= LogConfig.level) {
                    Log.e("FLog.", "请求更新失败", e)
                }
                MainActivity.onUpdateCheckFinished(activity)
            }

            // Returning here keeps the download handling from running on a day the server was
            // asked.
            return
        }

        // Checked recently: only look after a pending update download
        val manager = DownloadManagerHelper.downloadManager ?: return
        // Long.MIN_VALUE is the default when no id is stored and serves as the marker for no
        // download.
        val downloadId = mmkv.decodeLong("update_download_id", Long.MIN_VALUE)

        if (downloadId == Long.MIN_VALUE) {
            // No download registered
            DownloadManagerHelper.deleteApkFile()
            return
        }

        val buildVersion = mmkv.decodeInt("update_download_build", Int.MIN_VALUE)
        // Compared with the same number that is passed to checkVersion; a missing build decodes to
        // Int.MIN_VALUE and is cancelled as well.
        if (buildVersion <= 614) {
            // Download is not newer than this build
            DownloadManagerHelper.cancelDownload(downloadId)
            return
        }

        val status = DownloadManagerHelper.queryDownloadStatus(downloadId)
        when (status) {
            8 -> { /* STATUS_SUCCESSFUL — install the file if it is still there */
                val uri = manager.getUriForDownloadedFile(downloadId)
                if (uri == null) {
                    DownloadManagerHelper.cancelDownload(downloadId)
                    return
                }
                installApk(uri)
            }
            16 -> { /* STATUS_FAILED */
                DownloadManagerHelper.cancelDownload(downloadId)
            }
            else -> { /* Still running — register broadcast receiver and wait */
                // Waits for DownloadManager's complete and notification-click broadcasts through
                // the shared receiver instead of polling the status.
                val filter = IntentFilter().apply {
                    addAction("android.intent.action.DOWNLOAD_COMPLETE")
                    addAction("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED")
                }
                ContextCompat.registerReceiver(
                    activity,
                    DownloadCompleteReceiver.instance,
                    filter,
                    ContextCompat.RECEIVER_EXPORTED
                )
            }
        }
    }

    // Network errors are retried with a growing delay, RetryableException at most
    // min(maxRetries / 2, 3) times.
    private suspend fun requestUpdate(): Result<UpdateBean> {
        // Uses the same waits as RetryingRequest: up to five network retries at 500, 1000, 2000,
        // 3000 and 4000 ms and up to two HTTP retries at 500 and 1500 ms, on one shared counter.
        // Unlike it, the last failure is returned as Result.failure.
        val maxRetries = 5
        var attempt = 0L
        while (true) {
            try {
                return Result.success(DataSources.api.checkVersion(614))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                if ((e is SocketException || e is UnknownHostException) && attempt < maxRetries) {
                    delay((attempt * 1000L).coerceIn(500L, 30_000L))
                } else if (e is HttpException && attempt < 3.coerceAtMost(maxRetries / 2)) {
                    delay(1000L * attempt + 500L)
                } else {
                    return Result.failure(e)
                }
                attempt++
            }
        }
    }
}

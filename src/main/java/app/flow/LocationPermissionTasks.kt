package app.flow

import android.os.Build
import android.os.PowerManager
import android.view.View

import androidx.core.app.NotificationManagerCompat
import androidx.transition.TransitionManager

import app.friend.binding.LocationPermissionBinding
import `fun`.calrovel.app.ui.perm.LocationPermissionFragment

import kotlinx.coroutines.delay

import permission.PermissionUtils

/**
 * The location permission screen's kind 18 of the merged CoroutineTask, moved to a class of its
 * own: each time the screen resumes, the rows show whether coarse, fine and background location,
 * the battery-optimisation exemption and notifications are granted (capturedValue the fragment,
 * target the binding). Kinds and constructors are those of CoroutineTask, so callers only change
 * the class name.
 */
class LocationPermissionTasks(
    private val capturedValue: Any?,
    private val target: Any?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    /** The form Java callers launch: (capturedValue, target, continuation, kind). */
    constructor(capturedValue: Any?, target: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(capturedValue, target, kind)

    /** The kind ignores the argument and keeps no state, so a run needs no fresh instance. */
    override suspend fun invoke(value: Any?) { invokeSuspend() }

    suspend fun invokeSuspend(): Any? {
        when (kind) {
            18 -> {
                val binding = target as LocationPermissionBinding
                // The fragment may detach during the delay; a null context skips the whole update.
                delay(500L)
                val context = (capturedValue as LocationPermissionFragment).context
                if (context != null) {
                    val permissionGroup = binding.permissionGroup
                    TransitionManager.beginDelayedTransition(binding.root, null)
                    val coarseGranted = PermissionUtils.isGranted(context, "android.permission.ACCESS_COARSE_LOCATION")
                    val fineGranted = PermissionUtils.isGranted(context, "android.permission.ACCESS_FINE_LOCATION")
                    binding.coarseLocationItem.setStatus(coarseGranted)
                    binding.fineLocationItem.setStatus(fineGranted)
                    // With neither coarse nor fine location granted, the group is hidden and the
                    // other items are not refreshed.
                    if (!coarseGranted && !fineGranted) {
                        permissionGroup.visibility = View.GONE
                    } else {
                        permissionGroup.visibility = View.VISIBLE
                        // ACCESS_BACKGROUND_LOCATION exists from API 29; below that it counts as
                        // not granted.
                        val backgroundGranted = Build.VERSION.SDK_INT >= 29 &&
                            PermissionUtils.isGranted(context, "android.permission.ACCESS_BACKGROUND_LOCATION")
                        val powerManager = context.getSystemService(PowerManager::class.java)
                        val ignoringBatteryOptimizations =
                            powerManager?.isIgnoringBatteryOptimizations(context.packageName) ?: false
                        val notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
                        binding.backgroundLocationItem.setStatus(backgroundGranted)
                        binding.batteryItem.setStatus(ignoringBatteryOptimizations)
                        binding.notificationItem.setStatus(notificationsEnabled)
                    }
                }
                return Unit
            }
            else -> throw IllegalArgumentException("LocationPermissionTasks kind $kind")
        }
    }
}

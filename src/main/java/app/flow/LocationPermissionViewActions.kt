package app.flow

import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.friend.binding.LocationPermissionBinding
import `fun`.calrovel.app.ui.perm.LocationPermissionFragment

/**
 * The location permission screen's notification item click, split out of [ViewActionHandler] (kind
 * 20, same arguments).
 */
class LocationPermissionViewActions(
    val target: Any?,
    val caseId: Int,
    val arg: Any?
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            20 -> {
                val fragment = target as LocationPermissionFragment
                val binding = arg as LocationPermissionBinding
                val context = fragment.requireContext()
                val notificationManager = NotificationManagerCompat.from(context)
                // If notifications are already on, only the switch is updated. Otherwise the
                // per-app notification settings screen is opened, falling back to the app settings
                // screen if starting it throws.
                if (notificationManager.areNotificationsEnabled()) {
                    binding.notificationSwitch.setStatus(true)
                } else {
                    val intent = Intent()
                    try {
                        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        fragment.startActivity(intent)
                    } catch (e: Exception) {
                        fragment.openAppSettings()
                    }
                }
                return Unit
            }
            else -> throw IllegalArgumentException("LocationPermissionViewActions kind $caseId")
        }
    }
}

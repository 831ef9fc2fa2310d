/*
 * Checks one permission by comparing ContextCompat's answer with PERMISSION_GRANTED, so any denied
 * permission reads as false.
 */
package permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {
    /** Whether [permission] is granted to this app. */
    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}

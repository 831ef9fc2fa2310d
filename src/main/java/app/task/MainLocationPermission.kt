package app.task

import android.Manifest
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.navigation.NavBackStackEntry
import `fun`.calrovel.app.ui.main.MainFragment
import app.core.DeviceInfo
import app.core.Storage
import com.tencent.mmkv.MMKV
import app.core.HuaweiBrand
import store.BaseGestureHandler
import utils.CommonUtils
import app.friend.binding.MainLayoutBinding
import java.time.LocalDate
import kotlinx.coroutines.delay

/**
 * Functions of the merged MultiTaskCoroutine that no kind runs, split into a class of their own: the main
 * screen's location permission check and its tip.
 */
class MainLocationPermission {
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
}

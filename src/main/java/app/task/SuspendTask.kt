package app.task

import adapter.StateHandler
import adapter.StateObserver
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import collector.StateCollector
import com.tencent.mmkv.MMKV
import databinding.ContentBinding
import error.ErrorUtils
import flows.MappedFlow
import flows.PointsCombiner
import flows.PointsTransform
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.UpdateBean
import `fun`.calrovel.app.ui.common.FriendPickerFragment
import `fun`.calrovel.app.ui.friend.ContactsFragment
import `fun`.calrovel.app.ui.friend.FriendAppliesFragment
import `fun`.calrovel.app.ui.login.LoginActivity
import `fun`.calrovel.app.ui.other.UpdateActivity
import `fun`.calrovel.app.ui.profile.EditGenderFragment
import `fun`.calrovel.app.ui.publish.CaptureFragment
import `fun`.calrovel.app.ui.setup.AboutFragment
import `fun`.calrovel.app.ui.setup.BlacklistFragment
import `fun`.calrovel.app.ui.widget.FootprintMaskView
import `fun`.calrovel.app.ui.widget.PasterAnimView
import `fun`.calrovel.app.ui.widget.PointsLayout
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import app.net2.DataSources
import net.TokenProvider
import permission.Permissions
import s5.g3_2
import s5.h2_2
import state.StateViewModel
import store.StateStore
import app.core.Storage
import app.core.ToastUtil
import kotlinx.coroutines.flow.mapLatest
import app.core2.o0_2
import widgets.FootprintCombiner
import widgets.PasterFrame
import widgets.PointsCollector
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import okhttp3.Request
import okhttp3.Response

class SuspendTask {
    suspend fun finishLogin(activity: LoginActivity) {
        delay(200L)
        activity.finish()
    }

    suspend fun collectMessages(viewModel: StateViewModel) {
        viewModel.state.collect(StateCollector(4, viewModel))
    }

    suspend fun saveGender(fragment: EditGenderFragment) {
        val result = try {
            DataSources.api.updateProfile(buildMap { put("gender", fragment.gender.toString()) })
            Result.success(Unit)
        } catch (th: CancellationException) {
            throw th
        } catch (th: Throwable) {
            Result.failure(th)
        }
        // On failure the error message goes to the info destination. The success block below never
        // runs in that case.
        result.exceptionOrNull()?.let { error ->
            val content = ErrorUtils.message(error).take(200)
            fragment.findNavController().navigate(
                R.id.destInfo,
                bundleOf("title" to "再试一次", "content" to content),
                null
            )
        }
        result.onSuccess {
            ToastUtil.showToastRes(R.string.save_success)
            // An empty bundle is enough: the listener on "profile" only needs to know that the
            // save happened.
            fragment.setFragmentResult("profile", Bundle.EMPTY)
            fragment.findNavController().navigateUp()
        }
    }

    // Opens the camera right away when permitted, otherwise asks for the permission after a short wait.
    suspend fun checkCameraPermission(fragment: CaptureFragment) {
        if (Permissions.isGranted(fragment.K(), "android.permission.CAMERA")) {
            fragment.startCamera()
            return
        }
        // The camera permission is requested only after this one-second wait, and the flag is set
        // before the request goes out.
        delay(1000L)
        fragment.permissionRequested = true
        CaptureFragment.requestCameraPermission(fragment)
    }

    suspend fun padRoot(binding: ContentBinding) {
        delay(150L)
        // Only the bottom padding is cleared. The other three sides keep their current values.
        binding.root.setPadding(
            binding.root.paddingLeft,
            binding.root.paddingTop,
            binding.root.paddingRight,
            0
        )
    }

    suspend fun checkUpdate(activity: AboutFragment) {
        val result = try {
            Result.success(DataSources.api.checkVersion(614))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.onSuccess { bean -> applyUpdate(activity = activity, bean = bean) }
        result.exceptionOrNull()?.let { ErrorUtils.show(it) }
    }

    private fun applyUpdate(activity: AboutFragment, bean: UpdateBean) {
        if (bean.hasUpdate) {
            (Storage.STORAGE.mmkv as MMKV).encode(
                "last_check_version",
                LocalDate.now().toEpochDay().toInt()
            )
            activity.startActivity(
                Intent(activity.K(), UpdateActivity::class.java).putExtra("bean", bean)
            )
            // The toast below is reached only when there is no update.
            return
        }
        ToastUtil.showToast("当前已经是最新版本")
    }

    suspend fun loadBlacklist(fragment: BlacklistFragment) {
        // collectLatest cancels a submitData call that is still suspended when newer paging data
        // arrives.
        fragment.pagingFlow.collectLatest(fragment.adapter::submitData)
    }

    suspend fun loadAppliesList(list: StateObserver) {
        list.model.state.collectLatest(StateHandler(list, null, 0))
    }

    suspend fun loadFootprint(maskView: FootprintMaskView) {
        combine(
            MappedFlow(maskView.rawState, 5),
            maskView.layoutState,
            FootprintCombiner(maskView, null)
        ).flowOn(Dispatchers.Default).collect(StateCollector(14, maskView))
    }

    suspend fun drawPaster(pasterAnimView: PasterAnimView, i: Int) {
        pasterAnimView.frames.add(PasterFrame(i))
        // Schedules one redraw on the next animation frame, so several added frames share one
        // draw.
        pasterAnimView.postInvalidateOnAnimation()
    }

    suspend fun loadPoints(view: PointsLayout) {
        val combined = combine(view.points, view.changes, PointsCombiner(3, null, 1))
        combined.mapLatest(PointsTransform(2, null, 1))
            .flowOn(Dispatchers.IO)
            .collectLatest(PointsCollector(view, null, 2))
    }

    // Rebuilds the request with a fresh bearer token, or returns null when no token can be fetched.
    suspend fun fetchAuthorization(response: Response): Request? {
        val str: String? = try {
            TokenProvider.fetchToken()
        } catch (th: Throwable) {
            // A failed fetch is logged and then handled like a missing token.
            th.printStackTrace()
            null
        }
        if (str == null) {
            return null
        }
        val builder = response.request.newBuilder()
        // The header value has the form "bearer <token>".
        builder.header("Authorization", "bearer $str")
        return builder.build()
    }

    suspend fun collectGroup(runner: g3_2) {
        runner.d.n(1, h2_2(runner, null))
    }

    suspend fun collectFlowValue(collector: Flow<*>) {
        collector.collect()
    }

    suspend fun collectStatus(status: w5.h_2) {
        status.b.g()
    }

    suspend fun collectUnits(groupListAdapter: o0_2) {
        groupListAdapter.g()
    }

    suspend fun loadFriendPicker(fragment: FriendPickerFragment) {
        fragment.pagingFlow.collectLatest(fragment.adapter::submitData)
    }

    suspend fun awaitDeferred(deferred: Deferred<*>): Any? {
        return deferred.await()
    }

    suspend fun loadContacts(fragment: ContactsFragment) {
        fragment.viewModel.pagingFlow.collectLatest(fragment.adapter::submitData)
    }

    suspend fun loadApplies(fragment: FriendAppliesFragment) {
        fragment.applies.collectLatest(w5.j0_2(fragment, null, 7))
    }

    suspend fun observeSettings(store: StateStore) {
        store.state.collect(StateCollector(20, store))
    }
}

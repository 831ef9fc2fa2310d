package app.task

import app.adapter.StatusCollector as StateHandler
import app.adapter.MapChatAdapter as StateObserver
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.coroutine.FlowCollectorAdapter as StateCollector
import com.tencent.mmkv.MMKV
import app.friend.binding.IdSearchBinding as ContentBinding
import utils.CommonUtils as ErrorUtils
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
import utils.CommonUtils as Permissions
// kinds 12, 14 and 15 are R8-merged library bodies (androidx.paging SingleRunner, Room
// InvalidationTracker, androidx.paging PagingDataPresenter); the libraries carry their own.
import androidx.lifecycle.ViewModel as StateViewModel
import app.friend.FriendSettingViewModel as StateStore
import app.core.Storage
import app.core.ToastUtil
import kotlinx.coroutines.flow.mapLatest
// (kind 1's StateViewModel is named by no caller either)
import widgets.FootprintCombiner
// (a paster particle is added through PasterAnimView.addParticle)
import widgets.PointsCollector
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import okhttp3.Request
import okhttp3.Response

class SuspendTask(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The Java callers' form: (target, null, kind); kind k runs the k-th function below. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            0 -> finishLogin(target as LoginActivity)
            1 -> collectMessages(target as StateViewModel)
            2 -> saveGender(target as EditGenderFragment)
            3 -> checkCameraPermission(target as CaptureFragment)
            4 -> padRoot(target as ContentBinding)
            5 -> checkUpdate(target as AboutFragment)
            6 -> loadBlacklist(target as BlacklistFragment)
            7 -> loadAppliesList(target as StateObserver)
            8 -> loadFootprint(target as FootprintMaskView)
            10 -> loadPoints(target as PointsLayout)
            12 -> collectGroup(target)
            13 -> collectFlowValue(target as Flow<*>)
            14 -> collectStatus(target)
            15 -> collectUnits(target)
            16 -> loadFriendPicker(target as FriendPickerFragment)
            17 -> awaitDeferred(target as Deferred<*>)
            18 -> loadContacts(target as ContactsFragment)
            19 -> loadApplies(target as FriendAppliesFragment)
            20 -> observeSettings(target as StateStore)
            else -> throw IllegalStateException("SuspendTask kind $kind is not written yet")
        }
    }

    suspend fun finishLogin(activity: LoginActivity) {
        delay(200L)
        activity.finish()
    }

    suspend fun collectMessages(viewModel: StateViewModel) {
        throw UnsupportedOperationException("SuspendTask kind 1: no caller names its view model")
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
            val content = ErrorUtils.getErrorMessage(error).take(200)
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
        if (Permissions.checkPermissions(fragment.requireContext(), "android.permission.CAMERA")) {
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
        result.exceptionOrNull()?.let { ErrorUtils.logError(it) }
    }

    private fun applyUpdate(activity: AboutFragment, bean: UpdateBean) {
        if (bean.upgradeable) {
            (Storage.STORAGE.mmkv as MMKV).encode(
                "last_check_version",
                LocalDate.now().toEpochDay().toInt()
            )
            activity.startActivity(
                Intent(activity.requireContext(), UpdateActivity::class.java).putExtra("bean", bean)
            )
            // The toast below is reached only when there is no update.
            return
        }
        ToastUtil.showToast("当前已经是最新版本")
    }

    suspend fun loadBlacklist(fragment: BlacklistFragment) {
        // collectLatest cancels a submitData call that is still suspended when newer paging data
        // arrives.
        fragment.viewModel.collectLatest { fragment.adapter.submitData(it as androidx.paging.PagingData<Any>) }
    }

    suspend fun loadAppliesList(list: StateObserver) {
        list.viewModel.statusFlow.collectLatest(StateHandler(list, null, 0) as suspend (Any?) -> Unit)
    }

    suspend fun loadFootprint(maskView: FootprintMaskView) {
        combine(
            MappedFlow(maskView.mergedPointsFlow, 5),
            maskView.mapStatusFlow,
            FootprintCombiner(maskView, null)
        ).flowOn(Dispatchers.Default).collect(StateCollector(14, maskView))
    }

    suspend fun drawPaster(pasterAnimView: PasterAnimView, i: Int) {
        pasterAnimView.addParticle(i)
        // Schedules one redraw on the next animation frame, so several added frames share one
        // draw.
        pasterAnimView.postInvalidateOnAnimation()
    }

    suspend fun loadPoints(view: PointsLayout) {
        val combined = combine(view.pointsFlow, view.eventBuffer, PointsCombiner(3, null, 1))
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

    suspend fun collectGroup(runner: Any?) {
        throw UnsupportedOperationException("s5.g3_2: androidx.paging SingleRunner's own block")
    }

    suspend fun collectFlowValue(collector: Flow<*>) {
        collector.collect()
    }

    suspend fun collectStatus(status: Any?) {
        throw UnsupportedOperationException("w5.h_2: Room InvalidationTracker's own block")
    }

    suspend fun collectUnits(groupListAdapter: Any?) {
        throw UnsupportedOperationException("o0_2: androidx.paging PagingDataPresenter's own block")
    }

    suspend fun loadFriendPicker(fragment: FriendPickerFragment) {
        fragment.searchResults.collectLatest { fragment.friendAdapter.submitData(it as androidx.paging.PagingData<Any>) }
    }

    suspend fun awaitDeferred(deferred: Deferred<*>): Any? {
        return deferred.await()
    }

    suspend fun loadContacts(fragment: ContactsFragment) {
        fragment.viewModel.pagingFlow.collectLatest { fragment.adapter.submitData(it as androidx.paging.PagingData<Any>) }
    }

    suspend fun loadApplies(fragment: FriendAppliesFragment) {
        fragment.applies.collectLatest { fragment.adapter.submitData(it as androidx.paging.PagingData<Any>) }
    }

    suspend fun observeSettings(store: StateStore) {
        store.state.collect(StateCollector(20, store))
    }
}

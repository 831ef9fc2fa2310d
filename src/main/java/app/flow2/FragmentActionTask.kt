/*
 * Runs a screen action as a suspending function object: a secondary constructor records a kind and
 * two arguments, and invoke dispatches on that kind, where kind 2 sends a shared place to a chat.
 * Sending first uploads the place's image when the fragment has no cover address yet and keeps the
 * returned address in fragment.title. It then builds a JSON message body and posts it through the
 * API. On success it navigates to the chat screen; on either failure it restores the confirm
 * button. removeStatusOnMain and collectEvents are not reached from invoke.
 */
package app.flow2

import `fun`.calrovel.app.bean.stayGeoPoint
import `fun`.calrovel.app.bean.userId
import app.map.marker.ClusterData
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.friend.binding.FragShareToChatBinding
import errors.ErrorUtils
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.PostMessageBean
import `fun`.calrovel.app.bean.UserStatusBean
import `fun`.calrovel.app.ui.main.MainFragment
import `fun`.calrovel.app.ui.point.ShareToChatFragment
import `fun`.calrovel.app.ui.point.StayPointsFragment
import geo.DistanceCalculator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext
import model.SharedLocation
import model.imagePath
import model.lat
import model.lng
import app.net2.DataSources
import org.json.JSONObject
import repository.LocationRepository
import repository.UploadRepository
import sorting.StatusComparator
import app.core.ToastUtil
import app.core.Session
import viewmodel.EventCollector
import java.util.Collections
import java.util.concurrent.CancellationException

class FragmentActionTask() : suspend (Any?) -> Unit {
    /**
     * Stays -1 when only the no-argument constructor runs, so invoke then throws.
     */
    private var kind = -1
    private var first: Any? = null
    private var second: Any? = null

    /** A launched block (kind 1: the sign-up done screen, first the fragment, second its binding). */
    // Kinds 1 and 4 (the done-animation screens) and 3 (StayPointDeleteTask) have classes of their own; kind 2 comes here.
    constructor(first: Any?, second: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this() {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Chat id, set only by the four-argument constructor; it becomes the message recipient and the
     * chat screen's "id" argument.
     */
    private var id = 0L

    /** ShareToChatClickAction's block: sends the shared place ([location]) to chat [chatId]. */
    constructor(fragment: ShareToChatFragment, location: Any?, chatId: Long, completion: kotlin.coroutines.Continuation<*>?) : this(fragment, location, completion, 2) {
        this.id = chatId
    }


    override suspend fun invoke(scope: Any?) {
        when (kind) {
            // The casts throw ClassCastException if the constructor received other types.
            2 -> sendLocationToChat(first as ShareToChatFragment, second as SharedLocation, id)
            else -> throw IllegalStateException("FragmentActionTask kind $kind is not written yet")
        }
    }

    suspend fun removeStatusOnMain(fragment: MainFragment, mutableList: MutableList<UserStatusBean>) {
        val userId = Session.getUserId()
        // Fall back to the own status entry when no current location is known.
        val origin = LocationRepository.myLocation.value
            ?: ((fragment.getMainViewModel().clusterData.value as ClusterData).dataMap[userId] as UserStatusBean?)?.stayGeoPoint

        // Without an origin no distances are filled, and the sort uses whatever distance values
        // the entries already hold.
        if (origin != null) {
            withContext(Dispatchers.Default) {
                DistanceCalculator.fill(mutableList, origin)
            }
        }
        // Sorting is skipped for lists of zero or one entry.
        if (mutableList.size > 1) {
            Collections.sort(mutableList, StatusComparator(3))
        }

        // Only the first entry for the own user is removed; when there is none, index is -1 and
        // the list keeps all entries.
        val index = mutableList.indexOfFirst { userStatusBean -> userStatusBean.userId == userId }

        if (index >= 0) {
            mutableList.removeAt(index)
        }
    }

    suspend fun sendLocationToChat(fragment: ShareToChatFragment, location: SharedLocation, userId: Long) {
        // The cover image is uploaded only once; later attempts reuse its address.
        if (fragment.title.isEmpty()) {
            val uploadResult = UploadRepository.upload(
                location.imagePath,
                "message/",
                location.imagePath.substringAfterLast('.', "")
            )

            // Upload failure ends the attempt before any message is sent; title stays empty, so
            // the next attempt uploads again.
            if (uploadResult.exceptionOrNull() != null) {
                ToastUtil.showToast("\u53d1\u9001\u4f4d\u7f6e\u5931\u8d25")
                val currentBinding = fragment.binding as FragShareToChatBinding?
                if (currentBinding != null) {
                    currentBinding.btnConfirm.setText(R.string.btn_confirm)
                    currentBinding.progress.visibility = View.GONE
                }
                fragment.cancelable = false
                return
            }
            if (uploadResult.isSuccess) {
                // The upload result is cast to String and kept as the cover address reused by
                // later attempts.
                fragment.title = uploadResult.getOrNull() as String
            }
        }

        // Name and cover are escaped by JSONObject.quote, while type, lat and lng are inserted as
        // plain text; name "Park", cover "c.jpg", type 1, lat 1.5, lng 2.0 give
        // {"name":"Park","cover":"c.jpg","type":1,"lat":1.5,"lng":2.0}.
        val contentMsg = "{\"name\":" + JSONObject.quote(location.name) +
            ",\"cover\":" + JSONObject.quote(fragment.title) +
            ",\"type\":" + location.type +
            ",\"lat\":" + location.lat +
            ",\"lng\":" + location.lng + "}"

        val sendResult: Result<Unit> = try {
            DataSources.api.sendMessage(PostMessageBean(userId, 4, "[\u4f4d\u7f6e\u5206\u4eab]", contentMsg))
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        if (sendResult.isSuccess) {
            // popUpTo pops the back stack down to destMain, saving the popped entries' state, and
            // launchSingleTop avoids a second chat screen on top.
            fragment.findNavController().navigate(
                R.id.destChat,
                bundleOf("id" to userId),
                navOptions {
                    launchSingleTop = true
                    popUpTo(R.id.destMain) {
                        saveState = true
                    }
                }
            )
        }
        val sendError = sendResult.exceptionOrNull()
        // The cover address is kept here, so a retry skips the upload and only resends the
        // message.
        if (sendError != null) {
            val message = ErrorUtils.messageOf(sendError)
            ToastUtil.showToast("\u53d1\u9001\u5931\u8d25\uff1a" + message)
            val currentBinding2 = fragment.binding as FragShareToChatBinding?
            if (currentBinding2 != null) {
                currentBinding2.btnConfirm.setText(R.string.btn_confirm)
                currentBinding2.progress.visibility = View.GONE
            }
            fragment.cancelable = false
        }
    }

    suspend fun collectEvents(flow: SharedFlow<Any?>, id: Long, handler: EventHandler) {
        // Each emission goes to an EventCollector built from id and handler; a SharedFlow never
        // completes, so this suspends until the coroutine is cancelled.
        flow.collect(EventCollector(id, handler))
    }
}

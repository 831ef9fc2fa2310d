package app.flow

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.core.ToastUtil
import app.friend.binding.FragStayPointsBinding
import app.net2.DataSources
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.TempPointBean
import utils.CommonUtils
import java.util.concurrent.CancellationException
import `fun`.calrovel.app.ui.point.StayPointsFragment
import points.StayPointsUpdater
import kotlinx.coroutines.flow.collectLatest

/**
 * Kinds 20 and 21 of the merged CoroutineTask, split into a class of their own: the stay points
 * screen's location collector (20; no caller in the tree launches it yet) and marking the selected
 * point as where the user is or has been (21, StayPointsClickHandler's "I'm here" button).
 */
class StayPointTasks(
    private var capturedValue: Any?,
    private val target: Any?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    /**
     * capturedValue starts as null and is filled by create for the kinds that use the argument.
     */
    constructor(target: Any?, kind: Int) : this(null, target, kind)

    /** The form Java callers launch: (capturedValue, target, continuation, kind). */
    constructor(capturedValue: Any?, target: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(capturedValue, target, kind)

    override suspend fun invoke(value: Any?) { create(value).invokeSuspend() }

    fun create(value: Any?): StayPointTasks = StayPointTasks(capturedValue, target, kind)

    suspend fun invokeSuspend(): Any? {
        when (kind) {
            20 -> {
                val fragment = capturedValue as StayPointsFragment
                fragment.location.collectLatest(StayPointsUpdater(fragment, target as FragStayPointsBinding))
                return Unit
            }
            21 -> {
                val point = capturedValue as TempPointBean
                val result = try {
                    // A non-null, non-zero regularId refers to an existing point and uses source
                    // "2". Otherwise name is required: a null name throws inside the try and is
                    // only logged. The source is "0" for an empty address and "1" otherwise.
                    val paras = buildMap<String, String>(4) {
                        val regularId = point.regularId
                        if (regularId != null && regularId != 0L) {
                            put("regularId", regularId.toString())
                            put("source", "2")
                        } else {
                            put("name", point.name!!)
                            put("locType", point.locType.toString())
                            put("source", if (point.address.isEmpty()) "0" else "1")
                        }
                    }
                    DataSources.api.createStayPoint(paras)
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (t: Throwable) {
                    Result.failure(t)
                }
                val fragment = target as StayPointsFragment
                if (result.isSuccess) {
                    // Pops back to destMain and keeps it on the stack before posting the result.
                    fragment.findNavController().popBackStack(R.id.destMain, false)
                    ToastUtil.showToast("保存成功")
                    fragment.setFragmentResult("request_points_update", Bundle.EMPTY)
                }
                result.exceptionOrNull()?.let { CommonUtils.logError(it) }
                return Unit
            }
            else -> throw IllegalStateException("StayPointTasks kind $kind is not written")
        }
    }
}

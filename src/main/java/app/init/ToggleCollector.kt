/*
 * Collects flow values in one of two ways, set by the constructor used. Mode 0 treats each value
 * as an on/off flag: it connects or closes the socket, schedules location work, and on a change
 * from on to off navigates back to the launch destination. Mode 1 cancels and awaits the previous
 * job, then starts the transform for the new value, so only the latest value's transform runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE")

package app.init

import adapter.LibraryAccess
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import `fun`.calrovel.app.MainActivity
import `fun`.calrovel.app.R
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.launch
import app.net3.SocketManager
import app.net3.PhoneAuthManager
import `fun`.calrovel.app.MainActivity.Companion.scheduleLocationWork

/**
 * Flow collector with two modes.
 * Mode 0: reacts to a Boolean flag by connecting or closing the socket and
 *   returning to the launch destination when the flag turns off.
 * Mode 1: runs the latest-value transform, cancelling the previous run first.
 */
class ToggleCollector : FlowCollector<Any?> {
    /**
     * mode selects the emit branch, and state, target and owner hold objects whose types differ by
     * mode; emit casts them back, so each field must match the constructor that set mode.
     */
    val mode: Int
    val state: Serializable
    val scope: CoroutineScope
    val target: Any
    val owner: Any

    constructor(
        previousJob: Ref.ObjectRef<Job?>,
        scope: CoroutineScope,
        transformLatest: ChannelFlowTransformLatest<*, *>,
        collector: FlowCollector<*>
    ) {
        mode = 1
        this.state = previousJob
        this.scope = scope
        this.target = transformLatest
        this.owner = collector
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val enabled = value as Boolean

                if (enabled) {
                    SocketManager.connect()
                } else {
                    SocketManager.connected = true
                    try {
                        // Closes with status code 1001 and no reason; exceptions are swallowed so
                        // the reference is still cleared below.
                        SocketManager.socket?.close(1001, null)
                    } catch (e: Exception) {
                        // failures while closing are ignored
                    }
                    SocketManager.socket = null
                }

                // Runs in its own coroutine on Dispatchers.Default, so emit does not wait for the
                // location work.
                scope.launch(Dispatchers.Default) { (owner as MainActivity).scheduleLocationWork(enabled) }

                val wasEnabled = (state as Ref.BooleanRef).element
                // True only for a change from on to off; a repeated value or a change to on does
                // not navigate, and the BooleanRef's starting value decides whether a first false
                // does.
                if (enabled != wasEnabled && wasEnabled) {
                    // The ended session's login outcome must not carry the launch screen straight
                    // back to the map: its login task follows PhoneAuthManager.state from its value.
                    PhoneAuthManager.state.value = null
                    val navController = (target as NavHostFragment).navController
                    navController.navigate(
                        R.id.destLaunch,
                        null,
                        navOptions {
                            // Clears the back stack down to root, which stays because inclusive is
                            // not set; launchSingleTop avoids stacking a second launch
                            // destination.
                            popUpTo(R.id.root)
                            launchSingleTop = true
                        }
                    )
                }
                (state as Ref.BooleanRef).element = enabled
            }
            else -> {
                val previousJob = state as Ref.ObjectRef<Job?>
                val running = previousJob.element
                if (running != null) {
                    // join waits for the cancelled job to finish, so two transforms never run at
                    // the same time.
                    running.cancel(ChildCancelledException())
                    running.join()
                }
                val transformLatest = target as ChannelFlowTransformLatest<Any?, Any?>
                val collector = owner as FlowCollector<Any?>
                // UNDISPATCHED runs the transform on the current thread up to its first
                // suspension; the job is saved for the next emission to cancel, and the transform
                // is read from its field by reflection.
                previousJob.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    (LibraryAccess.field(transformLatest, ChannelFlowTransformLatest::class.java, "transform") as suspend FlowCollector<Any?>.(Any?) -> Unit).invoke(collector, value)
                }
            }
        }
    }

    constructor(
        scope: CoroutineScope,
        wasEnabled: Ref.BooleanRef,
        navHost: NavHostFragment,
        activity: MainActivity
    ) {
        mode = 0
        this.scope = scope
        this.state = wasEnabled
        this.target = navHost
        this.owner = activity
    }
}

package registry

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Something with a lifecycle that an observer step is added to (SwitchTask kind 14). */
interface LifecycleOwnerHolder {
    val lifecycle: Lifecycle
}

/** An observer of a holder's lifecycle, selected by kind; kind 0 only marks that it is attached. */
class LifecycleObserverStep(@JvmField val kind: Int, @JvmField val holder: LifecycleOwnerHolder) : DefaultLifecycleObserver {
    @JvmField
    var attached = false

    override fun onCreate(owner: LifecycleOwner) {
        attached = true
    }
}

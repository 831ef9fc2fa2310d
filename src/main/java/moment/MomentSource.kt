package moment

import app.moment.KeyPageLoader
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The comments of one moment (SwitchTask kind 11 makes its page loader): the screen arguments
 * holding the moment, and the total-count flow the loader reports into.
 */
class MomentSource(@JvmField val args: Args, @JvmField val keyFlow: MutableStateFlow<Int>?) {
    /** The arguments: moment holds a state.StateValue whose value is the MomentBean. */
    class Args(@JvmField val moment: Any?)

    /** The loader last made for this source. */
    @JvmField
    var pageLoader: KeyPageLoader? = null
}

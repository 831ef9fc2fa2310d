package app.camerax

/**
 * Holds the activity a splash view is inflated for (SwitchTask kind 22); as the QQ SDK's result
 * relay (TaskHandler kind 6) it holds the listener the result goes to (delegate).
 */
class MultiRoleHolder(@JvmField val activity: Any?) {
    @JvmField
    var delegate: Any? = null
}

package app.camerax

/**
 * Holds the activity a splash view is inflated for (SwitchTask kind 22); as the QQ SDK's result
 * relay (TaskHandler kind 6) it holds the listener the result goes to (delegate).
 */
class MultiRoleHolder(@JvmField val activity: Any?) {
    @JvmField
    var delegate: Any? = null

    /** The role (kind) of the holder; the two roles above leave it 0. */
    @JvmField
    var kind: Int = 0

    /** The map role's boolean, handed on as it was given. */
    @JvmField
    var flag: Boolean = false

    /**
     * As the Baidu map SDK's view-listener holder (kind 10, registered by PointDetailFragment for its
     * map): activity is the map view, delegate the listener the map's events go to.
     */
    constructor(kind: Int, view: Any?, delegate: Any?, flag: Boolean) : this(view) {
        this.kind = kind
        this.delegate = delegate
        this.flag = flag
    }
}

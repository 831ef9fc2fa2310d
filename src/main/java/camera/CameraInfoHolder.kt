package camera

/** Camera characteristics looked up by key. */
fun interface CameraInfoHolder {
    fun get(key: Int): Any
}

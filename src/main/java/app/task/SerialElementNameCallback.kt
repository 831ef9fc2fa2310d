package app.task

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * A serial descriptor's element name (kotlinx.serialization), split out of [UiCallback] (kind 18,
 * same arguments).
 */
class SerialElementNameCallback(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            18 -> {
                val index = result as Int
                val descriptor = payload as SerialDescriptor
                // `result` must be an element index below the descriptor's element count, or the
                // lookup throws. For example, element "id" of type kotlin.Int gives "id:
                // kotlin.Int".
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            else -> throw IllegalArgumentException("SerialElementNameCallback kind $kind")
        }
    }
}

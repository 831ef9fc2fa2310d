package model

/** A place shared into a chat: its snapshot image file, name, place type and coordinates. */
class SharedLocation(
    @JvmField val imagePath: String,
    @JvmField val name: String,
    @JvmField val type: Int,
    @JvmField val lat: Double,
    @JvmField val lng: Double
)

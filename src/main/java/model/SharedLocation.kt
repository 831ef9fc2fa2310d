package model

/**
 * A place shared into a chat: the tree's name for [ContactInfo] where FragmentActionTask sends it
 * (the snapshot image is the cover picture, headPic).
 */
typealias SharedLocation = ContactInfo

val ContactInfo.imagePath: String get() = headPic
val ContactInfo.lat: Double get() = latitude
val ContactInfo.lng: Double get() = longitude

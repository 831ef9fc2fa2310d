package profile

/** A profile's moment list: whose moments it pages (0 = the signed-in user). */
interface ProfileFeed {
    val userId: Long
}

package moments

/** A friend list being paged: the signed-in user's own (mine) or another user's (userId). */
interface MomentFeed {
    val mine: Boolean
    val userId: Long
}

package app.comment

/*
 * Actions of the moment detail screen without a payload (the others are CommentContent,
 * SetReply, VisibilityChange, CommentsVisibility and DeleteComment), and the screen's one-shot
 * events. DetailViewModel.dispatch hands each action to publishComment.
 */

/** Like the moment (likeMoment(id, 0)), then reload it. */
object LikeAction : MomentAction() {
    override fun toString() = "Like"
}

/** Reload the moment (getMoment). */
object RefreshAction : MomentAction() {
    override fun toString() = "Refresh"
}

/** Delete the moment, confirmed in the "delete_moment" dialog (updateMomentLookAuth(id, 3)). */
object ConfirmAction : MomentAction() {
    override fun toString() = "Delete"
}

/** Event: the moment was deleted; the screen closes. */
object MomentDeleted {
    override fun toString() = "MomentDeleted"
}

/** Event: a comment was published; the comment list reloads from the top. */
object CommentPosted {
    override fun toString() = "CommentPosted"
}

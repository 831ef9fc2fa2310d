/*
 * Empty abstract base for action values such as CommentContent, DeleteComment and SetReply.
 */
package app.comment;

public abstract class MomentAction {
}

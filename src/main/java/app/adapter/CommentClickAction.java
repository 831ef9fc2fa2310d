package app.adapter;

import android.view.View;

import fun.calrovel.app.bean.CommentBean;

import adapter.ActionHandler;

/**
 * type picks the action. 0 passes the comment's userId to onReplyClick and 1 passes its
 * replyUserId. Any other value passes the whole comment to onAvatarClick.
 */
public final class CommentClickAction implements hl.l_2 {
    public final CommentBean comment;
    public final CommentAdapter owner;
    public final int type;

    public CommentClickAction(CommentAdapter owner, CommentBean comment, int type) {
        this.type = type;
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public final Object a(Object it) {
        ActionHandler actionHandler;
        switch (this.type) {
            case 0:
                il.h_2.e((View) it, "it");
                actionHandler = this.owner.onReplyClick;
                if (actionHandler != null) {
                    actionHandler.a(this.comment.userId);
                    break;
                }
                break;
            case 1:
                il.h_2.e((View) it, "it");
                actionHandler = this.owner.onReplyClick;
                if (actionHandler != null) {
                    actionHandler.a(this.comment.replyUserId);
                    break;
                }
                break;
            default:
                il.h_2.e((View) it, "it");
                actionHandler = this.owner.onAvatarClick;
                if (actionHandler != null) {
                    actionHandler.a(this.comment);
                    break;
                }
                break;
        }
        // With no handler set, the click is dropped, and the returned value is the same either
        // way.
        return tk.r_2.a;
    }
}

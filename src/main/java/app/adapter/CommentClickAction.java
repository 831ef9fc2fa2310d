package app.adapter;

import android.view.View;

import fun.calrovel.app.bean.CommentBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * type picks the action. 0 passes the comment's userId to onReplyClick and 1 passes its
 * replyUserId. Any other value passes the whole comment to onAvatarClick.
 */
public final class CommentClickAction implements Function1 {
    public final CommentBean comment;
    public final CommentAdapter owner;
    public final int type;

    public CommentClickAction(CommentAdapter owner, CommentBean comment, int type) {
        this.type = type;
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public final Object invoke(Object it) {
        Function1 actionHandler;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter((View) it, "it");
                actionHandler = this.owner.onReplyClick;
                if (actionHandler != null) {
                    actionHandler.invoke(this.comment.getUid());
                    break;
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter((View) it, "it");
                actionHandler = this.owner.onReplyClick;
                if (actionHandler != null) {
                    actionHandler.invoke(this.comment.getReplyUid());
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter((View) it, "it");
                actionHandler = this.owner.onAvatarClick;
                if (actionHandler != null) {
                    actionHandler.invoke(this.comment);
                    break;
                }
                break;
        }
        // With no handler set, the click is dropped, and the returned value is the same either
        // way.
        return Unit.INSTANCE;
    }
}

package app.adapter;

import android.view.View;

import fun.calrovel.app.bean.CommentBean;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a long press, along with its view and comment, to onCommentLongClick.
 */
public final class CommentLongClickListener implements View.OnLongClickListener {
    public final CommentAdapter adapter;
    public final CommentBean comment;

    public CommentLongClickListener(CommentAdapter commentAdapter, CommentBean commentBean) {
        this.adapter = commentAdapter;
        this.comment = commentBean;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        Function2 dispatchLambda = this.adapter.onCommentLongClick;
        if (dispatchLambda != null) {
            Intrinsics.checkNotNull(view);
            dispatchLambda.invoke(view, this.comment);
        }
        // Returns true even with no listener set, so the long press is always consumed.
        return true;
    }
}

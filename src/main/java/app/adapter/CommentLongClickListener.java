package app.adapter;

import android.view.View;

import fun.calrovel.app.bean.CommentBean;

import adapter.DispatchLambda;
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
        DispatchLambda dispatchLambda = this.adapter.onCommentLongClick;
        if (dispatchLambda != null) {
            Intrinsics.checkNotNull(view);
            dispatchLambda.invoke(view, this.comment);
        }
        // Returns true even with no listener set, so the long press is always consumed.
        return true;
    }
}

package adapter;

import android.view.View;

import app.dialog.BindingBottomSheetFragment;

/**
 * Row long-press handler a list screen hands its adapter: kind 0 is the conversation list (the
 * "删除" popup of ChatItemClickListener 0).
 */
public final class LongClickHandler implements View.OnLongClickListener {
    public final BindingBottomSheetFragment owner;
    public final int kind;

    public LongClickHandler(BindingBottomSheetFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        return new ChatItemClickListener(this.owner, this.kind).onLongClick(view);
    }
}

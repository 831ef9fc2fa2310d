package adapter;

import android.view.View;
import android.view.ViewGroup;

import fun.calrovel.app.bean.ConversationBean;
import fun.calrovel.app.ui.message.ConversationFragment;

import app.dialog.BindingBottomSheetFragment;
import androidx.appcompat.widget.PopupMenu;
import app.location.ItemActionListener;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Type 0 of the merged ChatItemClickListener, moved to a class of its own: a long press on a
 * conversation row offers "删除" (hide the conversation). Constructor as ChatItemClickListener's.
 */
public final class ConversationRowLongClick
implements View.OnLongClickListener {
    public final int type;
    public final BindingBottomSheetFragment owner;

    public ConversationRowLongClick(BindingBottomSheetFragment bindingBottomSheetFragment, int n2) {
        this.type = n2;
        this.owner = bindingBottomSheetFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0: {
                ConversationFragment conversationFragment = (ConversationFragment) this.owner;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                Integer position = null;
                RecyclerView.LayoutParams recyclerParams;
                if (layoutParams instanceof RecyclerView.LayoutParams) {
                    recyclerParams = (RecyclerView.LayoutParams) layoutParams;
                } else {
                    recyclerParams = null;
                }
                if (recyclerParams != null) {
                    position = recyclerParams.getBindingAdapterPosition();
                }
                boolean handled = false;
                // Missing recycler layout params or position -1 means no row, and false leaves the
                // long click unhandled.
                if (position != null && position.intValue() != -1) {
                    PagingDataAdapter adapter = conversationFragment.adapter;
                    int index = position;
                    // Reads the row from the snapshot when one is present, otherwise through
                    // differ.g.
                    ConversationBean bean = (ConversationBean) adapter.peek(index);
                    if (bean != null) {
                        PopupMenu popup = new PopupMenu(view.getContext(), view, 1);
                        popup.getMenu().add(0, 0, 0, "\u5220\u9664");
                        popup.setOnMenuItemClickListener(new ItemActionListener(conversationFragment, 5, bean));
                        PopupMenu helper = popup;
                        // Shows the popup only when helper.b() is false. Without an anchor it
                        // throws instead.
                        helper.show();
                        handled = true;
                    }
                }
                return handled;
            }
            default:
                throw new IllegalArgumentException("ConversationRowLongClick type " + this.type);
        }
    }
}

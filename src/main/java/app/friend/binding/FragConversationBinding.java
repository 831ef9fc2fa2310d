package app.friend.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for frag_conversation (built by adapter.ConversationFragmentInflater in this constructor
 * order). list and messageList are rvList; header is the grabber and sheet the close icon (the
 * two views updateSheetInsets fades and wires).
 */
public final class FragConversationBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View grabber;
    public final AppCompatImageView ivClose;
    public final RecyclerView rvList;
    public final RecyclerView list;
    public final RecyclerView messageList;
    public final View header;
    public final AppCompatImageView sheet;

    public FragConversationBinding(ConstraintLayout root, View grabber, AppCompatImageView ivClose, RecyclerView rvList) {
        this.root = root;
        this.grabber = grabber;
        this.ivClose = ivClose;
        this.rvList = rvList;
        this.list = rvList;
        this.messageList = rvList;
        this.header = grabber;
        this.sheet = ivClose;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

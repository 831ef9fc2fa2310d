package app.friend.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for frag_add_friends (AddFriendsFragment).
 * Descriptive names (the readers' names) hold the same views as the id names: contentContainer = tvMyCode, grabberView = grabber, scanLayout = tvByScan.
 * The fragment hands its three rows the navigator's kinds 0 (ID search), 1 (scan) and 2 (invite) under the
 * names ivClose, scanLayout and idSearchLayout: these hold the rows in that order, ivClose = tvByID,
 * scanLayout = tvByScan, idSearchLayout = tvMyCode; the close icon (id ivClose) is closeIcon.
 */
public class AddFriendsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View grabber;
    public final AppCompatTextView ivClose;
    public final AppCompatImageView closeIcon;
    public final AppCompatTextView tvByID;
    public final AppCompatTextView tvByScan;
    public final AppCompatTextView tvMyCode;
    public final AppCompatTextView contentContainer;
    public final View grabberView;
    public final AppCompatTextView scanLayout;
    public final AppCompatTextView idSearchLayout;

    public AddFriendsBinding(ConstraintLayout root, View grabber, AppCompatImageView ivClose, AppCompatTextView tvByID, AppCompatTextView tvByScan, AppCompatTextView tvMyCode) {
        this.root = root;
        this.grabber = grabber;
        this.ivClose = tvByID;
        this.closeIcon = ivClose;
        this.tvByID = tvByID;
        this.tvByScan = tvByScan;
        this.tvMyCode = tvMyCode;
        this.contentContainer = tvMyCode;
        this.grabberView = grabber;
        this.scanLayout = tvByScan;
        this.idSearchLayout = tvMyCode;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}

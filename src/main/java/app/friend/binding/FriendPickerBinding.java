package app.friend.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for frag_friend_picker (FriendPickerFragment); FragFriendPickerBinding (built by FriendPickerBindingInflater) is this class under the name its other readers use.
 * Descriptive names (the readers' names) hold the same views as the id names: actionButton = ivClose, bottomGuideline = guide, recyclerView = rvList, searchInput = etSearch, sheetContent = grabber, titleView = tvTitle.
 */
public class FriendPickerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatEditText etSearch;
    public final View grabber;
    public final Guideline guide;
    public final AppCompatImageView ivClose;
    public final RecyclerView rvList;
    public final AppCompatTextView tvTitle;
    public final AppCompatImageView actionButton;
    public final Guideline bottomGuideline;
    public final RecyclerView recyclerView;
    public final AppCompatEditText searchInput;
    public final View sheetContent;
    public final AppCompatTextView titleView;

    public FriendPickerBinding(ConstraintLayout root, AppCompatEditText etSearch, View grabber, Guideline guide, AppCompatImageView ivClose, RecyclerView rvList, AppCompatTextView tvTitle) {
        this.root = root;
        this.etSearch = etSearch;
        this.grabber = grabber;
        this.guide = guide;
        this.ivClose = ivClose;
        this.rvList = rvList;
        this.tvTitle = tvTitle;
        this.actionButton = ivClose;
        this.bottomGuideline = guide;
        this.recyclerView = rvList;
        this.searchInput = etSearch;
        this.sheetContent = grabber;
        this.titleView = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}

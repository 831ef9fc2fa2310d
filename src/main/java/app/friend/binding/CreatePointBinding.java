package app.friend.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for frag_create_point (the "mark a place" sheet), built by
 * app.geo.tasks.PointBindingInflater. Its readers name the same views several ways, all kept here:
 * the search field etSearch = searchField = searchInput = etPointName, the list rvList =
 * recyclerView = categoryList = bottomSheet, the "search" title tvSearch = textConfirm = titleBar (tapped to open
 * the search field, hidden while it shows), the cancel icon ivCancel = imageMore = searchIcon
 * (shown while searching, tapped to close the search), the sheet head grabber = layoutHead and body
 * layoutContent = the list.
 */
public final class CreatePointBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ViewGroup rootView;
    public final AppCompatEditText etSearch;
    public final AppCompatEditText searchField;
    public final AppCompatEditText searchInput;
    public final AppCompatEditText etPointName;
    public final View grabber;
    public final View layoutHead;
    public final AppCompatImageView ivCancel;
    public final AppCompatImageView imageMore;
    public final AppCompatImageView searchIcon;
    public final AppCompatImageView ivClose;
    public final RecyclerView rvList;
    public final RecyclerView recyclerView;
    public final RecyclerView categoryList;
    public final RecyclerView bottomSheet;
    public final View layoutContent;
    public final AppCompatTextView tvSearch;
    public final AppCompatTextView textConfirm;
    public final AppCompatTextView titleBar;

    public CreatePointBinding(ConstraintLayout root, AppCompatEditText etSearch, View grabber, AppCompatImageView ivCancel, AppCompatImageView ivClose, RecyclerView rvList, AppCompatTextView tvSearch) {
        this.root = root;
        this.rootView = root;
        this.etSearch = etSearch;
        this.searchField = etSearch;
        this.searchInput = etSearch;
        this.etPointName = etSearch;
        this.grabber = grabber;
        this.layoutHead = grabber;
        this.ivCancel = ivCancel;
        this.imageMore = ivCancel;
        this.searchIcon = ivCancel;
        this.ivClose = ivClose;
        this.rvList = rvList;
        this.recyclerView = rvList;
        this.categoryList = rvList;
        this.bottomSheet = rvList;
        this.layoutContent = rvList;
        this.tvSearch = tvSearch;
        this.textConfirm = tvSearch;
        this.titleBar = tvSearch;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

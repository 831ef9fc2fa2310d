/*
 * Holds the search sheet's views. The constructor stores nine views by id name and then points
 * eight descriptive fields at some of them. bg and tvMayKnow get no alias. etSearch and rvMayKnow
 * each get two. Every field is a final reference to a passed view, so reading through any name
 * reaches the same widget.
 */
package app.friend.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for frag_search (SearchFragment).
 * Descriptive names (the readers' names) hold the same views as the id names: header = grabber, searchField = etSearch, searchInput = etSearch, friendsList = rvFriends, mayKnowList = rvMayKnow, chatButton = ivClose, emptyView = tvEmpty.
 */
public class SearchBinding implements ViewBinding {
    /**
     * The root ConstraintLayout, which getRoot returns with its own type.
     */
    public final ConstraintLayout root;
    public final View bg;
    public final AppCompatEditText etSearch;
    public final View grabber;
    public final AppCompatImageView ivClose;
    public final RecyclerView rvFriends;
    public final RecyclerView rvMayKnow;
    public final AppCompatTextView tvEmpty;
    public final AppCompatTextView tvMayKnow;
    /**
     * The aliases start here. header is grabber under another name.
     */
    public final View header;
    public final AppCompatEditText searchField;
    public final AppCompatEditText searchInput;
    public final RecyclerView friendsList;
    public final RecyclerView mayKnowList;
    public final AppCompatImageView chatButton;
    public final AppCompatTextView emptyView;
    /**
     * footer is a third reference to rvMayKnow, next to mayKnowList. The class comment does not
     * list it.
     */
    public final RecyclerView footer;

    /**
     * The parameters come in pairs of the same type: bg/grabber (View), rvFriends/rvMayKnow
     * (RecyclerView) and tvEmpty/tvMayKnow (AppCompatTextView). A swap within any pair still
     * compiles, so the caller must follow this exact order.
     */
    public SearchBinding(ConstraintLayout root, View bg, AppCompatEditText etSearch, View grabber, AppCompatImageView ivClose, RecyclerView rvFriends, RecyclerView rvMayKnow, AppCompatTextView tvEmpty, AppCompatTextView tvMayKnow) {
        this.root = root;
        this.bg = bg;
        this.etSearch = etSearch;
        this.grabber = grabber;
        this.ivClose = ivClose;
        this.rvFriends = rvFriends;
        this.rvMayKnow = rvMayKnow;
        this.tvEmpty = tvEmpty;
        this.tvMayKnow = tvMayKnow;
        this.header = grabber;
        this.searchField = etSearch;
        this.searchInput = etSearch;
        this.friendsList = rvFriends;
        this.mayKnowList = rvMayKnow;
        this.chatButton = ivClose;
        this.emptyView = tvEmpty;
        this.footer = rvMayKnow;
    }

    /**
     * Narrowed from View to ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}

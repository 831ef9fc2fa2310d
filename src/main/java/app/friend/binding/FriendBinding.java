/*
 * Binds the friend sheet: a header with avatar, name, gender and a text view, three material
 * buttons, a list, an empty-state image and a close icon. The constructor takes fifteen id views
 * and fills sixteen alias fields from them, so every alias shares its object with an id field. One
 * view may carry several aliases. getRoot returns the FrameLayout root.
 */
package app.friend.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import fun.calrovel.app.ui.widget.AvatarView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for frag_friend (FriendFragment).
 * Descriptive names (the readers' names) hold the same views as the id names: topBar = ivClose (the sheet's close icon), bottomBar = head, recyclerView = rvList, addButton = ivApplyFriend, moreButton = tvQrCode, applyButton = ivAvatar, deleteButton = btnChat, muteButton = btnSetup, profileButton = btnContacts, headerView = tvQrCode, titleView = tvQrCode, actionsView = ivApplyFriend, primaryView = tvQrCode, secondaryView = ivApplyFriend, avatarView = ivAvatar, emptyImage = ivEmpty.
 */
public class FriendBinding implements ViewBinding {
    /**
     * The fifteen id fields are set from the constructor arguments of the same names.
     */
    public final FrameLayout root;
    public final MaterialButton btnChat;
    public final MaterialButton btnContacts;
    public final MaterialButton btnSetup;
    /**
     * grabber, ivGender, llNameGender and tvNickname get no alias.
     */
    public final View grabber;
    public final ConstraintLayout head;
    public final View ivApplyFriend;
    public final AvatarView ivAvatar;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivEmpty;
    public final AppCompatImageView ivGender;
    public final LinearLayout llNameGender;
    public final RecyclerView rvList;
    public final AppCompatTextView tvNickname;
    public final AppCompatTextView tvQrCode;
    /**
     * Several aliases share one view. tvQrCode is also moreButton, headerView, titleView and
     * primaryView; ivApplyFriend is also addButton, actionsView and secondaryView; ivAvatar is
     * also applyButton and avatarView. A listener set under one of these names replaces the one
     * set under another.
     */
    public final AppCompatImageView topBar;
    public final ConstraintLayout bottomBar;
    public final RecyclerView recyclerView;
    public final View addButton;
    public final AppCompatTextView moreButton;
    public final AvatarView applyButton;
    public final MaterialButton deleteButton;
    public final MaterialButton muteButton;
    public final MaterialButton profileButton;
    public final AppCompatTextView headerView;
    public final AppCompatTextView titleView;
    public final View actionsView;
    public final AppCompatTextView primaryView;
    public final View secondaryView;
    public final AvatarView avatarView;
    public final AppCompatImageView emptyImage;

    /**
     * btnChat, btnContacts and btnSetup are three adjacent MaterialButton parameters. Passing them
     * out of order compiles and moves deleteButton, profileButton and muteButton along with them.
     */
    public FriendBinding(FrameLayout root, MaterialButton btnChat, MaterialButton btnContacts, MaterialButton btnSetup, View grabber, ConstraintLayout head, View ivApplyFriend, AvatarView ivAvatar, AppCompatImageView ivClose, AppCompatImageView ivEmpty, AppCompatImageView ivGender, LinearLayout llNameGender, RecyclerView rvList, AppCompatTextView tvNickname, AppCompatTextView tvQrCode) {
        this.root = root;
        this.btnChat = btnChat;
        this.btnContacts = btnContacts;
        this.btnSetup = btnSetup;
        this.grabber = grabber;
        this.head = head;
        this.ivApplyFriend = ivApplyFriend;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.ivEmpty = ivEmpty;
        this.ivGender = ivGender;
        this.llNameGender = llNameGender;
        this.rvList = rvList;
        this.tvNickname = tvNickname;
        this.tvQrCode = tvQrCode;
        this.topBar = ivClose;
        this.bottomBar = head;
        this.recyclerView = rvList;
        this.addButton = ivApplyFriend;
        this.moreButton = tvQrCode;
        this.applyButton = ivAvatar;
        // The button alias pairings do not follow the argument order: btnChat, btnSetup and
        // btnContacts map to deleteButton, muteButton and profileButton.
        this.deleteButton = btnChat;
        this.muteButton = btnSetup;
        this.profileButton = btnContacts;
        this.headerView = tvQrCode;
        this.titleView = tvQrCode;
        this.actionsView = ivApplyFriend;
        this.primaryView = tvQrCode;
        this.secondaryView = ivApplyFriend;
        this.avatarView = ivAvatar;
        this.emptyImage = ivEmpty;
    }

    /**
     * Returns the root typed as FrameLayout.
     */
    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}

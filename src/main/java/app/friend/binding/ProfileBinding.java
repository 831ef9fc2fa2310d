/*
 * Holds the already-inflated views of the profile sheet and hands them out under two sets of
 * names. The constructor receives thirteen views, stores each under its id name, and then points
 * every descriptive field at one of those same parameters. No view is created, looked up or copied
 * here, so each alias and its id-named field are always the same object, and a change made through
 * one name shows through the other. getRoot exposes the FrameLayout root.
 */
package app.friend.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import fun.calrovel.app.ui.widget.AvatarView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for frag_profile (ProfileFragment); FragProfileBinding (fun.calrovel.app.databinding, built by ProfileBindingInflater) is this class under the name its other readers use.
 * Descriptive names (the readers' names) hold the same views as the id names: closeIcon = ivClose, headerView = head, recyclerView = rvList, settingsButton = tvNickname, idView = ivGender, nameView = btnQrCode, avatarView = btnContacts, shareButton = tvQrCode, menuButton = ivAvatar, absorb = tvQrCode, emptyImage = ivEmpty.
 */
public class ProfileBinding implements ViewBinding {
    /**
     * The root is kept only under this name; no alias field points at it.
     */
    public final FrameLayout root;
    public final MaterialButton btnContacts;
    public final MaterialButton btnQrCode;
    public final View grabber;
    public final FrameLayout head;
    public final AvatarView ivAvatar;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivEmpty;
    public final AppCompatImageView ivGender;
    public final LinearLayout llNameGender;
    public final RecyclerView rvList;
    public final AppCompatTextView tvNickname;
    public final AppCompatTextView tvQrCode;
    /**
     * From here down, each field is a second name for a view above, not a view of its own. Nothing
     * separate needs updating when an alias is used.
     */
    public final AppCompatImageView closeIcon;
    public final FrameLayout headerView;
    public final RecyclerView recyclerView;
    public final AppCompatTextView settingsButton;
    public final AppCompatImageView idView;
    public final MaterialButton nameView;
    public final MaterialButton avatarView;
    public final AppCompatTextView shareButton;
    public final AvatarView menuButton;
    public final AppCompatTextView absorb;
    public final AppCompatImageView emptyImage;
    /**
     * animatedView is a fourth reference to tvQrCode, along with shareButton and absorb, which the
     * class comment does not list.
     */
    public final AppCompatTextView animatedView;

    /**
     * Several parameters share a type: two MaterialButtons, three AppCompatImageViews and two
     * AppCompatTextViews. If the caller swaps two of them, the code still compiles but binds the
     * wrong view, so the caller must keep exactly this order.
     */
    public ProfileBinding(FrameLayout root, MaterialButton btnContacts, MaterialButton btnQrCode, View grabber, FrameLayout head, AvatarView ivAvatar, AppCompatImageView ivClose, AppCompatImageView ivEmpty, AppCompatImageView ivGender, LinearLayout llNameGender, RecyclerView rvList, AppCompatTextView tvNickname, AppCompatTextView tvQrCode) {
        this.root = root;
        this.btnContacts = btnContacts;
        this.btnQrCode = btnQrCode;
        this.grabber = grabber;
        this.head = head;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.ivEmpty = ivEmpty;
        this.ivGender = ivGender;
        this.llNameGender = llNameGender;
        this.rvList = rvList;
        this.tvNickname = tvNickname;
        this.tvQrCode = tvQrCode;
        // Each alias is read from a constructor parameter, not from a field. That makes their
        // order against the lines above irrelevant.
        this.closeIcon = ivClose;
        this.headerView = head;
        this.recyclerView = rvList;
        this.settingsButton = tvNickname;
        this.idView = ivGender;
        this.nameView = btnQrCode;
        this.avatarView = btnContacts;
        this.shareButton = tvQrCode;
        this.menuButton = ivAvatar;
        this.absorb = tvQrCode;
        this.emptyImage = ivEmpty;
        this.animatedView = tvQrCode;
    }

    /**
     * The return type is narrowed from View to FrameLayout, a covariant override, so callers of
     * getRoot get the FrameLayout without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}

/*
 * Keeps the views of the privacy-setting sheet, storing each one under its layout id and, for
 * most, under a second name its readers use. The constructor takes only the seven id views and
 * fills the six extra names from them, so no alias can point to a view the constructor was not
 * given. getRoot returns that same ConstraintLayout.
 */
package app.friend.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for frag_privacy_setting (PrivacySettingBindingInflater's constructor order). Descriptive names its readers use hold the same views.
 */
public final class FragPrivacySettingBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.view.View grabber;
    public final fun.calrovel.app.ui.widget.DescriptionSwitch itemHideMyFriends;
    public final fun.calrovel.app.ui.widget.DescriptionSwitch itemInvisibleToOthers;
    public final fun.calrovel.app.ui.widget.DescriptionSwitch itemNotRecommended;
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    public final androidx.appcompat.widget.AppCompatTextView tvBlacklist;
    /**
     * icon, divider and actionItem are the close icon, the grabber and the blacklist text.
     */
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final android.view.View divider;
    public final androidx.appcompat.widget.AppCompatTextView actionItem;
    /**
     * The three switch names are not in the item fields' order: switchRecommend is
     * itemNotRecommended, switchRelationMe is itemInvisibleToOthers, and switchFriendRelation is
     * itemHideMyFriends. Toggling a switch through either name changes the one switch.
     */
    public final fun.calrovel.app.ui.widget.DescriptionSwitch switchRecommend;
    public final fun.calrovel.app.ui.widget.DescriptionSwitch switchRelationMe;
    public final fun.calrovel.app.ui.widget.DescriptionSwitch switchFriendRelation;

    /**
     * The three DescriptionSwitch parameters are next to each other and share a type, so passing
     * them in the wrong order still compiles and the item fields and their switch aliases both
     * point at the wrong rows.
     */
    public FragPrivacySettingBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.view.View grabber, fun.calrovel.app.ui.widget.DescriptionSwitch itemHideMyFriends, fun.calrovel.app.ui.widget.DescriptionSwitch itemInvisibleToOthers, fun.calrovel.app.ui.widget.DescriptionSwitch itemNotRecommended, androidx.appcompat.widget.AppCompatImageView ivClose, androidx.appcompat.widget.AppCompatTextView tvBlacklist) {
        this.root = root;
        this.grabber = grabber;
        this.itemHideMyFriends = itemHideMyFriends;
        this.itemInvisibleToOthers = itemInvisibleToOthers;
        this.itemNotRecommended = itemNotRecommended;
        this.ivClose = ivClose;
        this.tvBlacklist = tvBlacklist;
        this.icon = ivClose;
        this.divider = grabber;
        this.actionItem = tvBlacklist;
        this.switchRecommend = itemNotRecommended;
        this.switchRelationMe = itemInvisibleToOthers;
        this.switchFriendRelation = itemHideMyFriends;
    }

    /**
     * The return type is narrowed to ConstraintLayout, so callers get the layout type without a
     * cast.
     */
    @Override
    public final androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return this.root;
    }
}

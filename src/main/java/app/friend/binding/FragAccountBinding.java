/*
 * Holds the account sheet's views under two sets of names. The ten constructor arguments land in
 * fields named after their ids. Seven more fields, an icon, a divider and five ordered rows, are
 * then pointed at some of those same views. btnContact and tvID get no alias. Nothing is looked up
 * or checked, and getRoot returns the root ConstraintLayout.
 */
package app.friend.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for frag_account (AccountBindingInflater's constructor order). Descriptive names its readers use hold the same views.
 */
public final class FragAccountBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.FrameLayout btnContact;
    public final androidx.appcompat.widget.AppCompatTextView btnDeleteAccount;
    public final androidx.appcompat.widget.AppCompatTextView btnLogout;
    public final android.view.View grabber;
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    public final androidx.appcompat.widget.AppCompatTextView tvID;
    public final androidx.appcompat.widget.AppCompatTextView tvPhone;
    public final androidx.appcompat.widget.AppCompatTextView tvQQ;
    public final androidx.appcompat.widget.AppCompatTextView tvWechat;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final android.view.View divider;
    /**
     * The row fields follow their own order: first is logout, second is delete account, then
     * phone, wechat and QQ. Code that walks rows by position reaches those views, not the views in
     * parameter order.
     */
    public final androidx.appcompat.widget.AppCompatTextView firstRow;
    public final androidx.appcompat.widget.AppCompatTextView secondRow;
    public final androidx.appcompat.widget.AppCompatTextView thirdRow;
    public final androidx.appcompat.widget.AppCompatTextView fourthRow;
    public final androidx.appcompat.widget.AppCompatTextView fifthRow;

    /**
     * Seven of the ten parameters are AppCompatTextView, so arguments passed out of order still
     * compile and bind the wrong view.
     */
    public FragAccountBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.FrameLayout btnContact, androidx.appcompat.widget.AppCompatTextView btnDeleteAccount, androidx.appcompat.widget.AppCompatTextView btnLogout, android.view.View grabber, androidx.appcompat.widget.AppCompatImageView ivClose, androidx.appcompat.widget.AppCompatTextView tvID, androidx.appcompat.widget.AppCompatTextView tvPhone, androidx.appcompat.widget.AppCompatTextView tvQQ, androidx.appcompat.widget.AppCompatTextView tvWechat) {
        this.root = root;
        this.btnContact = btnContact;
        this.btnDeleteAccount = btnDeleteAccount;
        this.btnLogout = btnLogout;
        this.grabber = grabber;
        this.ivClose = ivClose;
        this.tvID = tvID;
        this.tvPhone = tvPhone;
        this.tvQQ = tvQQ;
        this.tvWechat = tvWechat;
        // icon and divider reuse the close button and grabber, so hiding or restyling either name
        // changes the other as well.
        this.icon = ivClose;
        this.divider = grabber;
        this.firstRow = btnLogout;
        this.secondRow = btnDeleteAccount;
        this.thirdRow = tvPhone;
        this.fourthRow = tvWechat;
        this.fifthRow = tvQQ;
    }

    @Override
    public final androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return this.root;
    }
}

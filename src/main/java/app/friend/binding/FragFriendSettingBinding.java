package app.friend.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import fun.calrovel.app.ui.widget.DescriptionSwitch;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for frag_friend_setting (FriendSettingFragment).
 * Descriptive names (the readers' names) hold the same views as the id names: header = grabber, footer = ivClose, blockButton = itemBlock, blockSwitch = itemBlock, blacklistItem = itemBlock, starSwitch = itemStar, deleteButton = btnDelete, deleteView = btnDelete, remarkButton = btnRemark, remarkText = tvRemark, friendGroup = groupMyFriend, reportButton = btnReport.
 */
public class FragFriendSettingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView btnDelete;
    public final AppCompatTextView btnRemark;
    public final AppCompatTextView btnReport;
    public final View grabber;
    public final Group groupMyFriend;
    public final DescriptionSwitch itemBlock;
    public final DescriptionSwitch itemStar;
    public final AppCompatImageView ivClose;
    public final AppCompatTextView tvRemark;
    public final View header;
    public final AppCompatImageView footer;
    public final DescriptionSwitch blockButton;
    public final DescriptionSwitch blockSwitch;
    public final DescriptionSwitch blacklistItem;
    public final DescriptionSwitch starSwitch;
    public final AppCompatTextView deleteButton;
    public final AppCompatTextView deleteView;
    public final AppCompatTextView remarkButton;
    public final AppCompatTextView remarkText;
    public final Group friendGroup;
    public final AppCompatTextView reportButton;

    public FragFriendSettingBinding(ConstraintLayout root, AppCompatTextView btnDelete, AppCompatTextView btnRemark, AppCompatTextView btnReport, View grabber, Group groupMyFriend, DescriptionSwitch itemBlock, DescriptionSwitch itemStar, AppCompatImageView ivClose, AppCompatTextView tvRemark) {
        this.root = root;
        this.btnDelete = btnDelete;
        this.btnRemark = btnRemark;
        this.btnReport = btnReport;
        this.grabber = grabber;
        this.groupMyFriend = groupMyFriend;
        this.itemBlock = itemBlock;
        this.itemStar = itemStar;
        this.ivClose = ivClose;
        this.tvRemark = tvRemark;
        this.header = grabber;
        this.footer = ivClose;
        this.blockButton = itemBlock;
        this.blockSwitch = itemBlock;
        this.blacklistItem = itemBlock;
        this.starSwitch = itemStar;
        this.deleteButton = btnDelete;
        this.deleteView = btnDelete;
        this.remarkButton = btnRemark;
        this.remarkText = tvRemark;
        this.friendGroup = groupMyFriend;
        this.reportButton = btnReport;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}

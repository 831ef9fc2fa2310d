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
 * The fragment hands deleteButton the remark handler (kind 2), blockButton the report handler (kind 3)
 * and remarkButton the delete handler (default), so those three names hold the rows those handlers
 * serve. Descriptive names (the readers' names) hold the same views as the id names: header = ivClose (the sheet's close icon), footer = grabber, blockButton = btnReport, blockSwitch = itemBlock, blacklistItem = itemBlock, starSwitch = itemStar, deleteButton = btnRemark, deleteView = btnDelete, remarkButton = btnDelete, remarkText = tvRemark, friendGroup = groupMyFriend, reportButton = btnReport.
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
    public final View footer;
    public final AppCompatTextView blockButton;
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
        this.header = ivClose;
        this.footer = grabber;
        this.blockButton = btnReport;
        this.blockSwitch = itemBlock;
        this.blacklistItem = itemBlock;
        this.starSwitch = itemStar;
        this.deleteButton = btnRemark;
        this.deleteView = btnDelete;
        this.remarkButton = btnDelete;
        this.remarkText = tvRemark;
        this.friendGroup = groupMyFriend;
        this.reportButton = btnReport;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}

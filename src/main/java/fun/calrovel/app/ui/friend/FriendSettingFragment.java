/*
 * Lets the user manage one friend in a bottom sheet: a remark, a star switch, a block switch, plus
 * delete, block and remark buttons. The friend is read from the "friend" Parcelable argument into
 * profile, which every other member depends on. Member access before onBindingReady therefore
 * throws. A placeholder profile with id 0 is used when the argument is missing, and removeFriend
 * does nothing for it. The result keys and refreshAction are fixed at construction.
 */
package fun.calrovel.app.ui.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import app.dialog.ClickListeners;
import app.dialog.GradientBottomSheetFragment;

import app.friend.binding.FragFriendSettingBinding;

import androidx.core.os.BundleCompat;

import util.Density;

import app.flow2.FriendSettingResultListener;

import app.friend.FragFriendSettingInflater;
import app.friend.FriendSettingClickHandler;
import app.friend.FriendSettingSaver;

import fun.calrovel.app.bean.UserProfileBean;
import fun.calrovel.app.ui.widget.DescriptionSwitch;

import kotlin.jvm.internal.Intrinsics;

import app.work.CoroutineLauncher;

public final class FriendSettingFragment extends GradientBottomSheetFragment {

    /**
     * The three keys are constant strings set in the constructor.
     */
    public final String blockKey;
    public final String deleteKey;
    public UserProfileBean profile;
    public boolean pendingBlock;
    public final String remarkKey;
    /**
     * A result listener built once in the constructor with kind 7 and this fragment.
     */
    public final FriendSettingResultListener refreshAction;

    public FriendSettingFragment() {
        super(FragFriendSettingInflater.INSTANCE);
        this.deleteKey = "delete_friend";
        this.blockKey = "block_friend";
        this.remarkKey = "remark_friend";
        this.refreshAction = new FriendSettingResultListener(7, this);
    }

    @Override
    public final void onBindingReady(ViewBinding viewBinding, Bundle savedInstanceState) {
        FragFriendSettingBinding binding = (FragFriendSettingBinding) viewBinding;
        Intrinsics.checkNotNullParameter(binding, "<this>");
        ConstraintLayout root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // A negative 24dp is passed to the inset update, unlike the zero or positive values used
        // by other sheets.
        this.updateSheetInsets(root, binding.header, binding.footer, Density.dp(-24));

        Bundle arguments = getArguments();
        if (arguments == null) {
            // A missing arguments bundle is replaced by Bundle.EMPTY, so the lookup below still
            // runs and falls through to the placeholder.
            arguments = Bundle.EMPTY;
        }
        UserProfileBean userProfile = (UserProfileBean) BundleCompat.getParcelable(arguments, "friend", UserProfileBean.class);
        if (userProfile == null) {
            // A placeholder with id 0 and empty strings. Its id of 0 makes removeFriend return
            // without launching anything.
            userProfile = new UserProfileBean(0L, "", "", "", null, null, 0, 0, null, 0, 0, 0, false, 0);
        }
        this.profile = userProfile;

        Group group = binding.friendGroup;
        // The friend-only controls show only when isMyFriend is exactly 1; any other value hides
        // them.
        int visible = userProfile.isMyFriend == 1 ? View.VISIBLE : View.GONE;
        group.setVisibility(visible);

        TextView remarkText = binding.remarkText;
        UserProfileBean currentProfile = this.profile;
        if (currentProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bean");
            throw null;
        }
        String remark = currentProfile.remark;
        // Both a null and an empty remark show the no_remark text instead.
        String displayText = (remark == null || remark.length() == 0)
            ? this.getString(fun.calrovel.app.R.string.no_remark)
            : this.profile.remark;
        remarkText.setText(displayText);

        DescriptionSwitch starSwitch = binding.starSwitch;
        UserProfileBean p = this.profile;
        if (p == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bean");
            throw null;
        }
        // The switch is checked only when starStatus is exactly 1. Its listener is attached after
        // setChecked, so the initial value is already in place when the handler is set. The block
        // switch below follows the same order.
        starSwitch.setChecked(p.starStatus == 1);
        starSwitch.setOnCheckedChangeListener(new FriendSettingClickHandler(this, 0));

        DescriptionSwitch blockSwitch = binding.blockSwitch;
        p = this.profile;
        if (p == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bean");
            throw null;
        }
        blockSwitch.setChecked(p.blacklistStatus == 1);
        blockSwitch.setOnCheckedChangeListener(new FriendSettingClickHandler(this, 1));

        ClickListeners.setClickListenerWithDefaults(binding.deleteButton, "friend", new FriendSettingClickHandler(this, 2), 2);
        ClickListeners.setClickListenerWithDefaults(binding.blockButton, "friend", new FriendSettingClickHandler(this, 3), 2);
        ClickListeners.setClickListenerWithDefaults(binding.remarkButton, "friend", new FriendSettingClickHandler(this, 4), 2);
    }

    /**
     * Throws if called before onBindingReady has assigned profile.
     */
    public final UserProfileBean getBean() {
        UserProfileBean p = this.profile;
        if (p == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bean");
            throw null;
        }
        return p;
    }

    public final void removeFriend() {
        UserProfileBean p = this.profile;
        if (p == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bean");
            throw null;
        }
        // An id of 0 marks the placeholder profile, so no FriendSettingSaver is launched.
        if (p.id == 0L) {
            return;
        }
        CoroutineLauncher.launch(this, null, new FriendSettingSaver(this, null, 1), 3);
    }

}

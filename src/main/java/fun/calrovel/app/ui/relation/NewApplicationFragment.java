package fun.calrovel.app.ui.relation;

import app.task.UiCallback;

import android.os.Bundle;

import fun.calrovel.app.ui.widget.AvatarView;

import app.dialog.ClickListeners;
import app.dialog.BaseBindingBottomSheet;

import app.relation.ApplyClickListener;
import app.relation.FriendApplicationInflater;

import q6.a_2;

import app.friend.binding.FriendApplicationBinding;

import app.model2.FriendApplyInfo;

import database.SdkUtil;

/**
 * Shows one friend application, read from the "info" argument.
 */
public final class NewApplicationFragment extends BaseBindingBottomSheet {

    public NewApplicationFragment() {
        super(FriendApplicationInflater.INFLATER);
    }

    @Override
    public final void onViewBound(a_2 viewBinding, Bundle bundle) {
        FriendApplicationBinding binding = (FriendApplicationBinding) viewBinding;
        ClickListeners.setClickListenerWithDefaults(binding.ivBack, "apply", new UiCallback(25, this), 2);
        Bundle args = getArguments();
        // If the arguments or the info are missing, only the back button is wired, and ignore and
        // accept never receive listeners.
        if (args != null) {
            final FriendApplyInfo info = (FriendApplyInfo) SdkUtil.getParcelableCompat(args, "info", FriendApplyInfo.class);
            if (info != null) {
                final String name = info.name;
                AvatarView.loadAvatar(binding.avatarView, info.avatar, name, false, 12);
                binding.tvName.setText(name);
                // The mutual friend count is the single format argument of
                // text_mutual_friend_count.
                binding.tvMutualFriends.setText(getFormattedString(new Object[]{Integer.valueOf(info.mutualFriendCount)}, fun.calrovel.app.R.string.text_mutual_friend_count));
                // Ignore and accept share the same info object and are distinguished by index 0
                // and 1.
                ClickListeners.setClickListenerWithDefaults(binding.btnIgnore, "apply", new ApplyClickListener(this, info, 0), 2);
                ClickListeners.setClickListenerWithDefaults(binding.btnAccept, "apply", new ApplyClickListener(this, info, 1), 2);
            }
        }
    }
}

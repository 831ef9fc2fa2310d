/*
 * Bottom sheet showing one incoming friend application taken from the "info" argument: avatar,
 * name and mutual-friend count, plus ignore and accept buttons handled by ApplyClickListener kinds
 * 0 and 1.
 */
package fun.calrovel.app.ui.relation;

import app.task.NewApplicationCallbacks;

import android.os.Bundle;

import fun.calrovel.app.ui.widget.AvatarView;

import app.dialog.ClickListeners;
import app.dialog.BaseBindingBottomSheet;

import app.relation.ApplyClickListener;
import app.relation.FriendApplicationInflater;

import androidx.viewbinding.ViewBinding;

import app.friend.binding.FriendApplicationBinding;

import app.model2.FriendApplyInfo;

import androidx.core.os.BundleCompat;

public final class NewApplicationFragment extends BaseBindingBottomSheet {

    public NewApplicationFragment() {
        super(FriendApplicationInflater.INFLATER);
    }

    @Override
    public final void onViewBound(ViewBinding viewBinding, Bundle bundle) {
        FriendApplicationBinding binding = (FriendApplicationBinding) viewBinding;
        // Back is wired before the arguments are read, so the sheet can be closed even when no
        // application is supplied.
        ClickListeners.setClickListenerWithDefaults(binding.ivBack, "apply", new NewApplicationCallbacks(25, this), 2);
        Bundle args = getArguments();
        if (args != null) {
            // BundleCompat reads the parcelable by class across API levels. If "info" is missing,
            // nothing below is shown and the ignore and accept buttons stay unwired.
            final FriendApplyInfo info = (FriendApplyInfo) BundleCompat.getParcelable(args, "info", FriendApplyInfo.class);
            if (info != null) {
                final String name = info.name;
                AvatarView.loadAvatar(binding.avatarView, info.avatar, name, false, 12);
                binding.tvName.setText(name);
                // The count fills the placeholder of text_mutual_friend_count; for example, 3 is
                // inserted as the number 3.
                binding.tvMutualFriends.setText(getString(fun.calrovel.app.R.string.text_mutual_friend_count, new Object[]{Integer.valueOf(info.mutualFriendCount)}));
                ClickListeners.setClickListenerWithDefaults(binding.btnIgnore, "apply", new ApplyClickListener(this, info, 0), 2);
                ClickListeners.setClickListenerWithDefaults(binding.btnAccept, "apply", new ApplyClickListener(this, info, 1), 2);
            }
        }
    }
}

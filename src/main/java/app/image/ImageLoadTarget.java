package app.image;

import android.graphics.drawable.Drawable;

import app.friend.binding.InvitePosterBinding;

import coil.target.Target;

import fun.calrovel.app.bean.ProfileBean;

/**
 * Coil targets of several views, selected by kind; arguments (first, second, third). Kinds written
 * so far:
 * 13 - an invite poster's avatar (InvitePosterBinding, ProfileBean, InvitePosterBinding): the loaded
 *      avatar replaces the nickname placeholder; a failed load shows the placeholder.
 */
public final class ImageLoadTarget implements Target {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ImageLoadTarget(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onStart(Drawable placeholder) {
    }

    @Override
    public void onSuccess(Drawable result) {
        if (this.kind == 13) {
            InvitePosterBinding binding = (InvitePosterBinding) this.first;
            binding.ivAvatar.setImageDrawable(result);
            binding.tvAvatarPlaceholder.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onError(Drawable error) {
        if (this.kind == 13) {
            InvitePosterBinding binding = (InvitePosterBinding) this.first;
            binding.ivAvatar.setImageDrawable(null);
            binding.tvAvatarPlaceholder.setText(((ProfileBean) this.second).name);
            binding.tvAvatarPlaceholder.setVisibility(android.view.View.VISIBLE);
        }
    }
}

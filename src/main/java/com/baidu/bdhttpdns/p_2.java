package com.baidu.bdhttpdns;

import android.view.View;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

import fun.calrovel.app.ui.widget.AvatarView;

/**
 * App listener that R8 placed in this package (not part of the Baidu SDK): the avatar request of
 * an AvatarView. The loaded picture goes into the round image and hides the name; on failure the
 * view's background picture is shown with the name over it.
 */
public final class p_2 implements ImageRequest.Listener {
    public final AvatarView view;

    public p_2(AvatarView view) {
        this.view = view;
    }

    @Override
    public void onError(ImageRequest request, ErrorResult result) {
        this.view.avatarImage.setImageDrawable(this.view.backgroundDrawable);
        this.view.nameView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(ImageRequest request, SuccessResult result) {
        this.view.avatarImage.setImageDrawable(result.getDrawable());
        this.view.nameView.setVisibility(View.GONE);
    }
}

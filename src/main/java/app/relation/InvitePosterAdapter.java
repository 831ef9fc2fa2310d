/*
 * Shows three invite-share posters for one profile. createBinding inflates the poster layout and
 * checks that its views exist. bindItem fills every poster with the same avatar, nickname, user
 * number and QR bitmap, then picks the background template and QR border from the item position.
 * The profile, host fragment and bitmap are fixed at construction and shared by all three items.
 */
package app.relation;

import androidx.viewbinding.ViewBindings;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.fragment.app.Fragment;

import coil.Coil;
import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;
import coil.transform.Transformation;

import com.google.android.material.imageview.ShapeableImageView;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.ProfileBean;
import fun.calrovel.app.ui.relation.InviteShareFragment;

import app.adapter.BaseEmojiDelegate;
import app.adapter.BindingViewHolder;
import app.friend.binding.InvitePosterBinding;
import app.image.ImageLoadTarget;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** 邀请海报 */
public final class InvitePosterAdapter extends BaseEmojiDelegate {
    /**
     * Source of the avatar URL, display name and user number shown on each poster.
     */
    public final ProfileBean bean;
    /**
     * Host used for its context, for image loading and for string lookup; it must be attached when
     * binding runs.
     */
    public final InviteShareFragment fragment;
    /**
     * Same bitmap for every poster's ivQRCode, set even when null.
     */
    public final Bitmap posterBitmap;

    public InvitePosterAdapter(ProfileBean bean, InviteShareFragment inviteShareFragment, Bitmap bitmap) {
        this.bean = bean;
        this.fragment = inviteShareFragment;
        this.posterBitmap = bitmap;
    }

    @Override
    public final void bindItem(ViewBinding viewBinding, BindingViewHolder bindingViewHolder, int i) {
        InvitePosterBinding invitePosterBinding = (InvitePosterBinding) viewBinding;
        Intrinsics.checkNotNullParameter(invitePosterBinding, "<this>");
        // Border drawable for the QR code. It stays 0 for the third template, which clears any
        // border background.
        int i2 = 0;
        View view = invitePosterBinding.bg;
        AppCompatTextView appCompatTextView = invitePosterBinding.tvAvatarPlaceholder;
        ProfileBean profileBean = this.bean;
        String str = profileBean.avatar;
        String str2 = profileBean.name;
        Fragment host = this.fragment;
        // A non-blank avatar URL is loaded. A null or blank one falls back to showing the name as
        // a text placeholder.
        if (str != null && !StringsKt.isBlank(str)) {
            // 8 is View.GONE: the placeholder is hidden while the image is loaded.
            appCompatTextView.setVisibility(8);
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(host.requireContext());
            requestBuilder.data(str);
            requestBuilder.transformations(new Transformation[]{new CircleCropTransformation()});
            // Coil delivers the circle-cropped result to ImageLoadTarget, which receives the
            // binding and profile, rather than straight to an ImageView.
            requestBuilder.target(new ImageLoadTarget(13, invitePosterBinding, profileBean, invitePosterBinding));
            ImageRequest request = requestBuilder.build();
            // The request is queued asynchronously, so the avatar appears after bindItem returns.
            Coil.imageLoader(host.requireContext()).enqueue(request);
        } else {
            // Clearing the image stops a recycled view from showing a previous avatar.
            invitePosterBinding.ivAvatar.setImageBitmap(null);
            appCompatTextView.setText(str2);
            // 0 is View.VISIBLE.
            appCompatTextView.setVisibility(0);
        }
        invitePosterBinding.tvNickname.setText(str2);
        // Formats R.string.user_id_no with the profile's no value as its only argument.
        invitePosterBinding.tvCode.setText(host.getString(R.string.user_id_no, new Object[]{profileBean.no}));
        invitePosterBinding.ivQRCode.setImageBitmap(this.posterBitmap);
        // Position picks the look. 0 gives template1 with border1. 1 gives template2 with the
        // rounded border. Any other position, here only 2, gives template3 with no border.
        if (i == 0) {
            view.setBackgroundResource(R.drawable.img_invite_share_template1);
            i2 = R.drawable.img_invite_share_code_border1;
        } else if (i != 1) {
            view.setBackgroundResource(R.drawable.img_invite_share_template3);
        } else {
            view.setBackgroundResource(R.drawable.img_invite_share_template2);
            i2 = R.drawable.bg_round_18r_border_1;
        }
        invitePosterBinding.qrBorder.setBackgroundResource(i2);
    }

    // The poster view type; also the number of posters (three templates).
    public final int getViewType() {
        return 3;
    }

    @Override
    public final int getItemCount() {
        return 3;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The layout is not attached here; the RecyclerView adds item views itself.
        View viewInflate = layoutInflater.inflate(R.layout.view_invite_share_poster, viewGroup, false);
        // i tracks the id being checked so the exception can name the first missing one.
        int i = R.id.bg;
        View bgView = ViewBindings.findChildViewById(viewInflate, R.id.bg);
        if (bgView != null) {
            i = R.id.ivAvatar;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, R.id.ivAvatar);
            if (appCompatImageView != null) {
                i = R.id.ivQRCode;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(viewInflate, R.id.ivQRCode);
                if (shapeableImageView != null) {
                    i = R.id.qrBorder;
                    View borderView = ViewBindings.findChildViewById(viewInflate, R.id.qrBorder);
                    if (borderView != null) {
                        i = R.id.tvAvatarPlaceholder;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvAvatarPlaceholder);
                        if (appCompatTextView != null) {
                            i = R.id.tvCode;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvCode);
                            if (appCompatTextView2 != null) {
                                i = R.id.tvNickname;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvNickname);
                                if (appCompatTextView3 != null) {
                                    // The root must be a ConstraintLayout for this cast to
                                    // succeed.
                                    return new InvitePosterBinding((ConstraintLayout) viewInflate, bgView, appCompatImageView, shapeableImageView, borderView, appCompatTextView, appCompatTextView2, appCompatTextView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the first child that was not found, e.g. ivQRCode if only that one is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }
}

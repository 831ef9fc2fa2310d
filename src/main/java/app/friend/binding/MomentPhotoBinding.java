/*
 * Gives a photo moment card's holder typed, final handles to its root and thirteen child views.
 * Every view is stored under its id name and again under a single-letter field. The avatar and the
 * root are stored a third time, so the same object can be reached by any of those names. The
 * constructor sets them all once.
 */
package app.friend.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import fun.calrovel.app.ui.widget.AvatarView;

/**
 * Binding for item_moment_photo (MomentPhotoHolder builds it; letter fields b..n keep the constructor order, a is the root).
 */
public final class MomentPhotoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout a;
    public final MaterialButton btnMore;
    public final MaterialButton b;
    public final AvatarView ivAvatar;
    public final AvatarView c;
    public final ShapeableImageView ivCover;
    public final ShapeableImageView d;
    /**
     * Typed as plain View, unlike the other image fields, so image methods on it need a cast.
     */
    public final View ivGender;
    public final View e;
    public final AppCompatImageView ivHi;
    public final AppCompatImageView f;
    public final AppCompatImageView ivLike;
    public final AppCompatImageView g;
    public final AppCompatTextView tvDistance;
    public final AppCompatTextView h;
    public final AppCompatTextView tvLikeCount;
    public final AppCompatTextView i;
    public final AppCompatTextView tvLocation;
    public final AppCompatTextView j;
    public final AppCompatTextView tvNickname;
    public final AppCompatTextView k;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView l;
    public final AppCompatTextView tvViewCount;
    public final AppCompatTextView m;
    public final AppCompatTextView tvVisibility;
    public final AppCompatTextView n;
    /**
     * Third name for the AvatarView passed as ivAvatar, alongside c.
     */
    public final AvatarView avatarView;
    /**
     * Third name for root, after a.
     */
    public final ConstraintLayout rootView;

    /**
     * Letter fields map by position: the nth argument, counting root as the first, goes to the nth
     * letter. For example the ninth argument, tvLikeCount, is stored in i as well as tvLikeCount,
     * and the fourteenth, tvVisibility, in n. No argument is checked for null.
     */
    public MomentPhotoBinding(ConstraintLayout root, MaterialButton btnMore, AvatarView ivAvatar, ShapeableImageView ivCover, View ivGender, AppCompatImageView ivHi, AppCompatImageView ivLike, AppCompatTextView tvDistance, AppCompatTextView tvLikeCount, AppCompatTextView tvLocation, AppCompatTextView tvNickname, AppCompatTextView tvTitle, AppCompatTextView tvViewCount, AppCompatTextView tvVisibility) {
        this.root = root;
        this.a = root;
        this.btnMore = btnMore;
        this.b = btnMore;
        this.ivAvatar = ivAvatar;
        this.c = ivAvatar;
        this.ivCover = ivCover;
        this.d = ivCover;
        this.ivGender = ivGender;
        this.e = ivGender;
        this.ivHi = ivHi;
        this.f = ivHi;
        this.ivLike = ivLike;
        this.g = ivLike;
        this.tvDistance = tvDistance;
        this.h = tvDistance;
        this.tvLikeCount = tvLikeCount;
        this.i = tvLikeCount;
        this.tvLocation = tvLocation;
        this.j = tvLocation;
        this.tvNickname = tvNickname;
        this.k = tvNickname;
        this.tvTitle = tvTitle;
        this.l = tvTitle;
        this.tvViewCount = tvViewCount;
        this.m = tvViewCount;
        this.tvVisibility = tvVisibility;
        this.n = tvVisibility;
        this.avatarView = ivAvatar;
        this.rootView = root;
    }

    /**
     * Returns root typed as View; code that needs the ConstraintLayout reads root or rootView.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}

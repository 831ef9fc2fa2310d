/*
 * Gives a video moment card's holder typed, final handles to its root and fifteen child views,
 * including a media3 PlayerView and a RoundFrameLayout container. Each is stored under its id name
 * and under a single-letter field. ivCover is also stored as placeholder and coverView, ivAvatar
 * as avatarView and root as rootView, so several names lead to one object. The constructor fixes
 * them all.
 */
package app.friend.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import fun.calrovel.app.ui.widget.AvatarView;
import fun.calrovel.app.ui.widget.RoundFrameLayout;

/**
 * Binding for item_moment_video (MomentVideoHolder builds it; letter fields b..p keep the constructor order, a is the root).
 */
public final class MomentVideoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout a;
    public final MaterialButton btnMore;
    public final MaterialButton b;
    public final RoundFrameLayout container;
    public final RoundFrameLayout c;
    public final AvatarView ivAvatar;
    public final AvatarView d;
    public final AppCompatImageView ivCover;
    public final AppCompatImageView e;
    /**
     * ivGender is typed plain View, while the other icons are AppCompatImageView.
     */
    public final View ivGender;
    public final View f;
    public final AppCompatImageView ivHi;
    public final AppCompatImageView g;
    public final AppCompatImageView ivLike;
    public final AppCompatImageView h;
    /**
     * The binding only stores this PlayerView; no player is set on it here.
     */
    public final PlayerView playView;
    public final PlayerView i;
    public final AppCompatTextView tvDistance;
    public final AppCompatTextView j;
    public final AppCompatTextView tvLikeCount;
    public final AppCompatTextView k;
    public final AppCompatTextView tvLocation;
    public final AppCompatTextView l;
    public final AppCompatTextView tvNickname;
    public final AppCompatTextView m;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView n;
    public final AppCompatTextView tvViewCount;
    public final AppCompatTextView o;
    public final AppCompatTextView tvVisibility;
    public final AppCompatTextView p;
    public final AvatarView avatarView;
    /**
     * Same object as ivCover, e and coverView: four names for one image view, so setting an image
     * through placeholder changes what coverView shows.
     */
    public final AppCompatImageView placeholder;
    public final ConstraintLayout rootView;
    public final AppCompatImageView coverView;

    /**
     * The nth argument, counting root as the first, lands in the nth letter field. For example
     * playView, the ninth, goes to i, and tvVisibility, the sixteenth, goes to p. No argument is
     * checked for null.
     */
    public MomentVideoBinding(ConstraintLayout root, MaterialButton btnMore, RoundFrameLayout container, AvatarView ivAvatar, AppCompatImageView ivCover, View ivGender, AppCompatImageView ivHi, AppCompatImageView ivLike, PlayerView playView, AppCompatTextView tvDistance, AppCompatTextView tvLikeCount, AppCompatTextView tvLocation, AppCompatTextView tvNickname, AppCompatTextView tvTitle, AppCompatTextView tvViewCount, AppCompatTextView tvVisibility) {
        this.root = root;
        this.a = root;
        this.btnMore = btnMore;
        this.b = btnMore;
        this.container = container;
        this.c = container;
        this.ivAvatar = ivAvatar;
        this.d = ivAvatar;
        this.ivCover = ivCover;
        this.e = ivCover;
        this.ivGender = ivGender;
        this.f = ivGender;
        this.ivHi = ivHi;
        this.g = ivHi;
        this.ivLike = ivLike;
        this.h = ivLike;
        this.playView = playView;
        this.i = playView;
        this.tvDistance = tvDistance;
        this.j = tvDistance;
        this.tvLikeCount = tvLikeCount;
        this.k = tvLikeCount;
        this.tvLocation = tvLocation;
        this.l = tvLocation;
        this.tvNickname = tvNickname;
        this.m = tvNickname;
        this.tvTitle = tvTitle;
        this.n = tvTitle;
        this.tvViewCount = tvViewCount;
        this.o = tvViewCount;
        this.tvVisibility = tvVisibility;
        this.p = tvVisibility;
        this.avatarView = ivAvatar;
        this.placeholder = ivCover;
        this.rootView = root;
        this.coverView = ivCover;
    }

    /**
     * Returns root typed as View; code that needs the ConstraintLayout reads root or rootView.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}

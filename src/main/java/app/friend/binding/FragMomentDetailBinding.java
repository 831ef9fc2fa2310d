package app.friend.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;

import app.comment.MomentDetailInflater;
import fun.calrovel.app.ui.widget.AvatarView;

/**
 * Binding of frag_moment_detail (the moment detail screen), built by MomentDetailInflater in its
 * constructor order. Readers name the same views two ways (the ids and descriptive names); the
 * descriptive fields are aliases of the id fields. The comment input part (etContent, btnSend,
 * inputGroup = container) is its superclass CommentInputBinding.
 */
public final class FragMomentDetailBinding extends CommentInputBinding {
    public final FrameLayout root;
    public final ConstraintLayout actionPanel;
    public final MaterialButton btnClose;
    public final MaterialButton btnMore;
    public final ViewGroup container;
    public final AvatarView ivAvatar;
    public final AppCompatImageView ivComment;
    public final PhotoView ivCover;
    public final View ivForeground;
    public final AppCompatImageView ivLike;
    public final ConstraintLayout root1;
    public final ViewStub stub;
    public final ViewStub stubSheets;
    public final AppCompatTextView tvCommentCount;
    public final AppCompatTextView tvLikeCount;
    public final AppCompatTextView tvLocation;
    public final AppCompatTextView tvNickname;
    public final AppCompatTextView tvTime;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvVisibility;

    // aliases (same views)
    public final AppCompatEditText editText;
    public final PhotoView coverImage;
    public final PhotoView photoView;
    /** the cover carries the moment's media ratio (a child of root1, a ConstraintLayout) */
    public final PhotoView ratioFrame;
    public final AvatarView avatarView;
    public final AppCompatTextView nameText;
    public final AppCompatTextView locationText;
    public final AppCompatTextView tagText;
    public final AppCompatTextView timeText;
    public final AppCompatImageView likeIcon;
    public final AppCompatTextView commentCountText;
    public final AppCompatTextView likeCountText;
    public final AppCompatTextView visibilityText;
    public final ViewStub playerStub;
    /** the dark mask over the cover while the description is expanded */
    public final View expandMask;
    /** the bottom bar (like, comment, input) */
    public final ConstraintLayout inputBar;
    /** the stub of the comment sheet; it lends its layout params to the inflated sheet */
    public final ViewStub commentList;

    public FragMomentDetailBinding(FrameLayout root, ConstraintLayout actionPanel, MaterialButton btnClose, MaterialButton btnMore, AppCompatTextView btnSend, View container, AppCompatEditText etContent, AvatarView ivAvatar, AppCompatImageView ivComment, PhotoView ivCover, View ivForeground, AppCompatImageView ivLike, ConstraintLayout root1, ViewStub stub, ViewStub stubSheets, AppCompatTextView tvCommentCount, AppCompatTextView tvLikeCount, AppCompatTextView tvLocation, AppCompatTextView tvNickname, AppCompatTextView tvTime, AppCompatTextView tvTitle, AppCompatTextView tvVisibility) {
        super(etContent, btnSend, (ViewGroup) container);
        this.root = root;
        this.actionPanel = actionPanel;
        this.btnClose = btnClose;
        this.btnMore = btnMore;
        this.container = (ViewGroup) container;
        this.ivAvatar = ivAvatar;
        this.ivComment = ivComment;
        this.ivCover = ivCover;
        this.ivForeground = ivForeground;
        this.ivLike = ivLike;
        this.root1 = root1;
        this.stub = stub;
        this.stubSheets = stubSheets;
        this.tvCommentCount = tvCommentCount;
        this.tvLikeCount = tvLikeCount;
        this.tvLocation = tvLocation;
        this.tvNickname = tvNickname;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvVisibility = tvVisibility;
        this.editText = etContent;
        this.coverImage = ivCover;
        this.photoView = ivCover;
        this.ratioFrame = ivCover;
        this.avatarView = ivAvatar;
        this.nameText = tvNickname;
        this.locationText = tvLocation;
        this.tagText = tvTitle;
        this.timeText = tvTime;
        this.likeIcon = ivLike;
        this.commentCountText = tvCommentCount;
        this.likeCountText = tvLikeCount;
        this.visibilityText = tvVisibility;
        this.playerStub = stub;
        this.expandMask = ivForeground;
        this.inputBar = actionPanel;
        this.commentList = stubSheets;
    }

    public static FragMomentDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (FragMomentDetailBinding) MomentDetailInflater.inflater.invoke(inflater, parent, attachToParent);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

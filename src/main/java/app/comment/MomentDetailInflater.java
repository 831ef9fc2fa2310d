/*
 * A function-reference singleton that inflates the moment detail layout and binds its twenty-one
 * required child views into a FragMomentDetailBinding. invoke takes a LayoutInflater, an optional
 * parent and an attach flag. It inflates without attaching, attaches by hand when asked, then
 * looks up each child by id in a fixed order. Before each lookup the id is stored in i, so the
 * first missing view is the one named in the thrown exception.
 */
package app.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.friend.binding.FragMomentDetailBinding;

import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.widget.AvatarView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MomentDetailInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * The shared instance describes FragMomentDetailBinding.inflate with arity 3. The name,
     * signature string and flags are metadata for the reference; invoke never reads them.
     */
    public static final MomentDetailInflater inflater = new MomentDetailInflater(3, FragMomentDetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragMomentDetailBinding;", 0);

    /**
     * Arity, owner class, name, signature and flags pass straight to FunctionReferenceImpl.
     */
    public MomentDetailInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Arguments arrive untyped. Passing another type makes the casts throw ClassCastException,
        // and obj3 must be a non-null Boolean or unboxing fails.
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflating with attachToRoot false lets the parent supply layout params while the flag
        // below decides attachment.
        View inflate = layoutInflater.inflate(R.layout.frag_moment_detail, viewGroup, false);
        // When the flag is true the parent must be non-null, or addView throws; with false a null
        // parent is accepted.
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // i always holds the id being looked up, so when a lookup returns null it names that id in
        // the exception at the end.
        int i = R.id.actionPanel;
        // findChildViewById searches the inflated tree for the id. Any null result skips every
        // remaining lookup and goes to the throw.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.actionPanel);
        if (constraintLayout != null) {
            i = R.id.btnClose;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnClose);
            if (materialButton != null) {
                i = R.id.btnMore;
                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnMore);
                if (materialButton2 != null) {
                    i = R.id.btnSend;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btnSend);
                    if (appCompatTextView != null) {
                        i = R.id.container;
                        // container and ivForeground are typed as plain View, so any view class in
                        // the layout satisfies them.
                        View containerView = ViewBindings.findChildViewById(inflate, R.id.container);
                        if (containerView != null) {
                            i = R.id.etContent;
                            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(inflate, R.id.etContent);
                            if (appCompatEditText != null) {
                                i = R.id.ivAvatar;
                                AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(inflate, R.id.ivAvatar);
                                if (avatarView != null) {
                                    i = R.id.ivComment;
                                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivComment);
                                    if (appCompatImageView != null) {
                                        i = R.id.ivCover;
                                        // ivCover must be a PhotoView; DetailTouchListener
                                        // forwards touch events to its attacher.
                                        PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(inflate, R.id.ivCover);
                                        if (photoView != null) {
                                            i = R.id.ivForeground;
                                            View foregroundView = ViewBindings.findChildViewById(inflate, R.id.ivForeground);
                                            if (foregroundView != null) {
                                                i = R.id.ivLike;
                                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivLike);
                                                if (appCompatImageView2 != null) {
                                                    i = R.id.root1;
                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.root1);
                                                    if (constraintLayout2 != null) {
                                                        i = R.id.stub;
                                                        // Both ViewStubs are only located here; this method
                                                        // does not inflate either of them.
                                                        ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(inflate, R.id.stub);
                                                        if (viewStub != null) {
                                                            i = R.id.stubSheets;
                                                            ViewStub viewStub2 = (ViewStub) ViewBindings.findChildViewById(inflate, R.id.stubSheets);
                                                            if (viewStub2 != null) {
                                                                i = R.id.tvCommentCount;
                                                                // The lookups after this one follow the same fixed
                                                                // order. Reordering them changes which id is
                                                                // reported when several views are missing.
                                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvCommentCount);
                                                                if (appCompatTextView2 != null) {
                                                                    i = R.id.tvLikeCount;
                                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvLikeCount);
                                                                    if (appCompatTextView3 != null) {
                                                                        i = R.id.tvLocation;
                                                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvLocation);
                                                                        if (appCompatTextView4 != null) {
                                                                            i = R.id.tvNickname;
                                                                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvNickname);
                                                                            if (appCompatTextView5 != null) {
                                                                                i = R.id.tvTime;
                                                                                AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvTime);
                                                                                if (appCompatTextView6 != null) {
                                                                                    i = R.id.tvTitle;
                                                                                    AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle);
                                                                                    if (appCompatTextView7 != null) {
                                                                                        i = R.id.tvVisibility;
                                                                                        AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvVisibility);
                                                                                        if (appCompatTextView8 != null) {
                                                                                            // Reached only when all twenty-one lookups succeed.
                                                                                            // The root is cast to FrameLayout, so a layout with
                                                                                            // a different root type throws ClassCastException.
                                                                                            // The argument order must match the binding
                                                                                            // constructor's parameter order.
                                                                                            return new FragMomentDetailBinding((FrameLayout) inflate, constraintLayout, materialButton, materialButton2, appCompatTextView, containerView, appCompatEditText, avatarView, appCompatImageView, photoView, foregroundView, appCompatImageView2, constraintLayout2, viewStub, viewStub2, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last attempted id into its resource name. For example, if
        // btnMore is absent, i was last set to R.id.btnMore, so the message names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}

/*
 * Holds one photo moment row. The public constructor inflates item_moment_photo without attaching
 * it to parent, bind collects the root and thirteen child views into a MomentPhotoBinding, and the
 * root becomes the holder's itemView. bind looks views up in a fixed order and stops at the first
 * one it cannot find. A layout change that drops or renames any of these ids therefore makes
 * construction throw.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.friend.binding.MomentPhotoBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.widget.AvatarView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;


public final class MomentPhotoHolder extends RecyclerView.ViewHolder {

    /**
     * Gives callers the row's child views without further lookups.
     */
    public final MomentPhotoBinding binding;

    public MomentPhotoHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds item views to itself. parent supplies
        // the context and layout parameters.
        this(bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moment_photo, parent, false)));
    }

    /**
     * The binding's root goes to super, so itemView and the bound children belong to the same view
     * tree.
     */
    private MomentPhotoHolder(MomentPhotoBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

    // Looks up every child view of the layout; a missing one fails with its resource name.
    private static MomentPhotoBinding bind(View view) {
        // id always names the view being looked up, so the error at the end reports the first one
        // that is missing.
        int id = R.id.btnMore;
        // Lookups search the views below view, not view itself.
        MaterialButton btnMore = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnMore);
        if (btnMore != null) {
            id = R.id.ivAvatar;
            AvatarView ivAvatar = (AvatarView) ViewBindings.findChildViewById(view, R.id.ivAvatar);
            if (ivAvatar != null) {
                id = R.id.ivCover;
                ShapeableImageView ivCover = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.ivCover);
                if (ivCover != null) {
                    id = R.id.ivGender;
                    // Kept as a plain View, so a view of any class with this id is accepted.
                    View ivGender = ViewBindings.findChildViewById(view, R.id.ivGender);
                    if (ivGender != null) {
                        id = R.id.ivHi;
                        AppCompatImageView ivHi = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivHi);
                        if (ivHi != null) {
                            id = R.id.ivLike;
                            AppCompatImageView ivLike = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivLike);
                            if (ivLike != null) {
                                id = R.id.tvDistance;
                                AppCompatTextView tvDistance = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvDistance);
                                if (tvDistance != null) {
                                    id = R.id.tvLikeCount;
                                    AppCompatTextView tvLikeCount = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvLikeCount);
                                    if (tvLikeCount != null) {
                                        id = R.id.tvLocation;
                                        AppCompatTextView tvLocation = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                R.id.tvLocation);
                                        if (tvLocation != null) {
                                            id = R.id.tvNickname;
                                            AppCompatTextView tvNickname = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                    R.id.tvNickname);
                                            if (tvNickname != null) {
                                                id = R.id.tvTitle;
                                                AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                        R.id.tvTitle);
                                                if (tvTitle != null) {
                                                    id = R.id.tvViewCount;
                                                    AppCompatTextView tvViewCount = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                            R.id.tvViewCount);
                                                    if (tvViewCount != null) {
                                                        id = R.id.tvVisibility;
                                                        AppCompatTextView tvVisibility = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                R.id.tvVisibility);
                                                        if (tvVisibility != null) {
                                                            // The root is cast, so the layout's top view must be
                                                            // a ConstraintLayout or this throws
                                                            // ClassCastException.
                                                            return new MomentPhotoBinding((ConstraintLayout) view, btnMore,
                                                                    ivAvatar, ivCover, ivGender, ivHi, ivLike, tvDistance,
                                                                    tvLikeCount, tvLocation, tvNickname, tvTitle,
                                                                    tvViewCount, tvVisibility);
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
        // Reached only when a lookup returned null. Example: btnMore, ivAvatar and ivCover are
        // found but ivGender is missing, so id is R.id.ivGender and its resource name ends the
        // message.
        String resourceName = view.getResources().getResourceName(id);
        // Thrown as NullPointerException during holder creation, so a missing child never surfaces
        // later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}

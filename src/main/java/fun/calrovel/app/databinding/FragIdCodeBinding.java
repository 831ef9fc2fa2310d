/*
 * Gives IdCodeBinding a second class name and passes each view straight to it, with no fields or
 * behaviour of its own.
 */
package fun.calrovel.app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import android.view.View;
import app.friend.binding.IdCodeBinding;

/** The IdCodeBinding binding under the name IdCodeBindingInflater and its readers use (one binding, two names). */
public final class FragIdCodeBinding extends IdCodeBinding {
    /**
     * The order must match IdCodeBinding's constructor. The six AppCompatImageView arguments would
     * swap silently if reordered.
     */
    public FragIdCodeBinding(ConstraintLayout root, ConstraintLayout codeLayout, ShapeableImageView ivAvatar, AppCompatImageView ivClose, AppCompatImageView ivCopy, AppCompatImageView ivDownload, AppCompatImageView ivQRCode, AppCompatImageView ivShare, AppCompatTextView tvCode, AppCompatTextView tvNickname) {
        super(root, codeLayout, ivAvatar, ivClose, ivCopy, ivDownload, ivQRCode, ivShare, tvCode, tvNickname);
    }
}

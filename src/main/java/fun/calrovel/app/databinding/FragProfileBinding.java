/*
 * Gives ProfileBinding a second class name and hands each view straight to its constructor, adding
 * nothing of its own.
 */
package fun.calrovel.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import fun.calrovel.app.ui.widget.AvatarView;
import app.friend.binding.ProfileBinding;

/** The ProfileBinding binding under the name ProfileBindingInflater and its readers use (one binding, two names). */
public final class FragProfileBinding extends ProfileBinding {
    /**
     * The order must follow ProfileBinding's constructor. Same-typed views would swap without a
     * compile error: the two frame layouts, the two buttons, the three image views or the two text
     * views.
     */
    public FragProfileBinding(FrameLayout root, MaterialButton btnContacts, MaterialButton btnQrCode, View grabber, FrameLayout head, AvatarView ivAvatar, AppCompatImageView ivClose, AppCompatImageView ivEmpty, AppCompatImageView ivGender, LinearLayout llNameGender, RecyclerView rvList, AppCompatTextView tvNickname, AppCompatTextView tvQrCode) {
        super(root, btnContacts, btnQrCode, grabber, head, ivAvatar, ivClose, ivEmpty, ivGender, llNameGender, rvList, tvNickname, tvQrCode);
    }
}

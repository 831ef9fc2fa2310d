/*
 * Writes each value collected from a flow into one part of the main layout, with the id choosing
 * the target. Id 0 sets the avatar, id 1 the unread badge, id 2 the label text, and any other id
 * the mist toggle. Each emit updates views synchronously and returns Unit without suspending. The
 * caller must therefore collect on the main thread, and each id must receive the value type its
 * branch casts to.
 */
package app.flow2;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.ProfileBean;
import app.friend.binding.MainLayoutBinding;
import util.Density;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

public final class ProfileHeaderBinder implements FlowCollector {

    public final int             id;
    public final MainLayoutBinding binding;

    /**
     * The argument order is binding first, then id.
     */
    public ProfileHeaderBinder(MainLayoutBinding binding, int id) {
        this.id = id;
        this.binding = binding;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        final MainLayoutBinding binding = this.binding;
        switch (this.id) {
            case 2:
                binding.labelText.setText((String) obj);
                return unit;
            default:
                // The default label sits before cases 0 and 1, but a switch matches labels by
                // value, so only ids other than 0, 1 and 2 land here. The value must be a Boolean.
                binding.mistIcon.setImageResource(((Boolean) obj).booleanValue() ?  R.drawable.ic_home_mist_28_y :  R.drawable.ic_home_mist_28_n);
                // In mist mode the footprint mask covers the map outside the visited cells.
                binding.footprintMask.setVisibility(((Boolean) obj).booleanValue() ? View.VISIBLE : View.GONE);
                return unit;
            case 0:
                ProfileBean profileBean = (ProfileBean) obj;
                // A null or empty avatar drops the outline and shows the bundled profile icon
                // instead of loading anything.
                if (profileBean.avatar == null || profileBean.avatar.length() == 0) {
                    binding.avatarImage.setStrokeWidth(0.0f);
                    binding.avatarImage.setImageResource( R.drawable.ic_home_profile_28);
                } else {
                    // The outline is one density-independent pixel, so a density of 3 gives a
                    // 3-pixel stroke.
                    binding.avatarImage.setStrokeWidth(1.0f * Density.density);
                    ShapeableImageView avatarView = binding.avatarImage;
                    String url = profileBean.avatar;
                    ImageLoader imageLoader = Coil.imageLoader(avatarView.getContext());
                    ImageRequest.Builder builder = new ImageRequest.Builder(avatarView.getContext());
                    builder.data(url);
                    builder.target(avatarView);
                    builder.placeholder( R.drawable.ic_home_profile_28);
                    // Loading is asynchronous, and the placeholder stays visible until Coil
                    // delivers the image into the avatar view.
                    imageLoader.enqueue(builder.build());
                }
                return unit;
            case 1:
                int intValue = ((Number) obj).intValue();
                if (intValue > 0) {
                    // The badge caps its text, so 150 shows as "99+" while 42 shows as "42".
                    if (intValue > 99) {
                        binding.messageBadge.setText("99+");
                    } else {
                        binding.messageBadge.setText(String.valueOf(intValue));
                    }
                    binding.messageBadge.setBackgroundResource( R.drawable.bg_gradient_225_round_8r);
                } else {
                    // A count of zero or below clears the text and swaps back to the plain message
                    // icon.
                    binding.messageBadge.setText(null);
                    binding.messageBadge.setBackgroundResource( R.drawable.bg_map_message_icon);
                }
                return unit;
        }
    }
}

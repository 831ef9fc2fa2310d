/*
 * Dialog asking to share a place to a chat with another user. When arguments are present it
 * becomes non-cancellable. It fills in its content only when both a "bean" place and a nonzero
 * "uid" are given: the place's picture and name, a message naming "username", a close button, and
 * a confirm button that hands uid and place to ShareToChatClickAction.
 */
package fun.calrovel.app.ui.point;

import app.task.PointCallbacks;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.imageview.ShapeableImageView;

import app.dialog.ClickListeners;
import app.dialog.BaseDialogFragment;

import app.geo.tasks.ShareToChatBindingInflater;
import app.geo.tasks.ShareToChatClickAction;

import coil.Coil;
import coil.ImageLoader;

import androidx.viewbinding.ViewBinding;

import coil.request.ImageRequest;

import app.friend.binding.FragShareToChatBinding;

import model.ContactInfo;

import androidx.core.os.BundleCompat;

public final class ShareToChatFragment extends BaseDialogFragment {
    public boolean cancelable;
    public String title = "";

    public ShareToChatFragment() {
        super(ShareToChatBindingInflater.INSTANCE);
    }

    @Override
    public final void bindContent(ViewBinding viewBinding, Bundle bundle) {
        FragShareToChatBinding fragShareToChatBinding = (FragShareToChatBinding) viewBinding;
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            // Cancelling is blocked on the fragment and, if it already exists, on the dialog
            // itself, including touches outside it.
            setCancelable(false);
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.setCancelable(false);
            }
            Dialog dialog2 = getDialog();
            if (dialog2 != null) {
                dialog2.setCanceledOnTouchOutside(false);
            }
            ContactInfo contactInfo = (ContactInfo) BundleCompat.getParcelable(bundle2, "bean", ContactInfo.class);
            // username is not checked and goes into the message format as it is.
            String string = bundle2.getString("username");
            long uid = bundle2.getLong("uid");
            // A missing uid reads as 0, so 0 counts as absent. In that case the dialog stays empty
            // but still cannot be cancelled.
            if (contactInfo != null && uid != 0L) {
                ShapeableImageView imageAvatar = fragShareToChatBinding.imageAvatar;
                String headPic = contactInfo.headPic;
                ImageLoader imageEngine = Coil.imageLoader(imageAvatar.getContext());
                ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageAvatar.getContext());
                // Coil loads headPic asynchronously straight into the avatar.
                requestBuilder.data(headPic);
                requestBuilder.target(imageAvatar);
                imageEngine.enqueue(requestBuilder.build());
                fragShareToChatBinding.textTitle.setText(contactInfo.name);
                fragShareToChatBinding.textContent.setText(getString(fun.calrovel.app.R.string.share_to_friend, new Object[]{string}));
                ClickListeners.setClickListenerWithDefaults(fragShareToChatBinding.imageClose, "info", new PointCallbacks(17, this), 2);
                ClickListeners.setClickListenerWithDefaults(fragShareToChatBinding.textCreate, "info", new ShareToChatClickAction(this, uid, contactInfo), 2);
            }
        }
    }
}

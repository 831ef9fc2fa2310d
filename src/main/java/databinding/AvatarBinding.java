/*
 * Inflates frag_avatar_pick, adds it to the parent when asked, then finds the three rows by id and
 * wraps them with the root; callers take getRoot as the screen's view and the button fields for
 * their click handlers.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fun.calrovel.app.R;

/**
 * View binding for frag_avatar_pick (AvatarPickFragment): the camera, album and cancel rows.
 */
public final class AvatarBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatTextView cameraButton;
    public final AppCompatTextView albumButton;
    public final AppCompatTextView cancelButton;

    public AvatarBinding(LinearLayout root, AppCompatTextView cameraButton, AppCompatTextView albumButton, AppCompatTextView cancelButton) {
        this.root = root;
        this.cameraButton = cameraButton;
        this.albumButton = albumButton;
        this.cancelButton = cancelButton;
    }

    public static AvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, which
        // the cast below needs; attaching is done by hand after.
        View view = inflater.inflate(R.layout.frag_avatar_pick, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The order here fixes found's indices: 0 is the camera row, 1 the album row, 2 the cancel
        // row, as passed below.
        int[] ids = {R.id.tvCamera, R.id.tvAlbum, R.id.tvCancel};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                // A layout lacking, say, tvAlbum fails here with that id's resource name, before
                // any binding exists.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new AvatarBinding((LinearLayout) view, (AppCompatTextView) found[0], (AppCompatTextView) found[1], (AppCompatTextView) found[2]);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}

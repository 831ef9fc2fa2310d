/*
 * Holds the views of the avatar viewer, built either directly or by inflate, which inflates the
 * layout, finds four child views by id and stops with an error when any is missing. root and
 * tvTitle are set from container and header in the constructor, so code using either name reaches
 * the same two views.
 */
package app.friend.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fun.calrovel.app.R;

/**
 * View binding for frag_avatar (AvatarFragment, the avatar viewer): container is the root, header
 * the top bar holding the close and edit buttons, avatarView the picture.
 */
public final class AvatarBinding implements ViewBinding {
    public final FrameLayout container;
    public final FrameLayout header;
    public final AppCompatImageView avatarView;
    public final AppCompatImageView closeButton;
    public final View editButton;
    /** The names UiCallback kind 19 (insets: root padding, top margin of the title bar) reads. */
    public final FrameLayout root;
    public final FrameLayout tvTitle;

    public AvatarBinding(FrameLayout container, FrameLayout header, AppCompatImageView avatarView, AppCompatImageView closeButton, View editButton) {
        this.container = container;
        this.header = header;
        this.avatarView = avatarView;
        this.closeButton = closeButton;
        this.editButton = editButton;
        this.root = container;
        this.tvTitle = header;
    }

    /**
     * The layout is always inflated unattached and only added to parent when attachToParent is
     * true, so parent may be null only when attachToParent is false.
     */
    public static AvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.frag_avatar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The id order matches the constructor's arguments after the root: found[0] header,
        // found[1] picture, found[2] close, found[3] edit; reordering one without the other casts
        // the wrong views.
        int[] ids = {R.id.header, R.id.ivAvatar, R.id.ivClose, R.id.tvEdit};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                // A missing id is reported by its resource name, so a layout that drops one of
                // these views fails here at inflate time.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The inflated view itself is cast to FrameLayout, so the layout's top element must be a
        // FrameLayout.
        return new AvatarBinding((FrameLayout) view, (FrameLayout) found[0], (AppCompatImageView) found[1], (AppCompatImageView) found[2], found[3]);
    }

    @Override
    public FrameLayout getRoot() {
        return this.container;
    }
}

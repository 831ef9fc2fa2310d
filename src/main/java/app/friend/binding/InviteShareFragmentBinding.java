package app.friend.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for frag_share_point (share a place poster), built by
 * app.geo.tasks.SharePointBindingInflater. Readers' names: btnSave = imageSave (save to gallery),
 * ivShare = imagePreview = imageShare (the poster; tapping it shares), ivClose = imageClose, rvList
 * = listShare (the share targets).
 */
public final class InviteShareFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView btnSave;
    public final AppCompatTextView imageSave;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView imageClose;
    public final AppCompatImageView ivShare;
    public final AppCompatImageView imagePreview;
    public final AppCompatImageView imageShare;
    public final RecyclerView rvList;
    public final RecyclerView listShare;

    public InviteShareFragmentBinding(ConstraintLayout root, AppCompatTextView btnSave, AppCompatImageView ivClose, AppCompatImageView ivShare, RecyclerView rvList) {
        this.root = root;
        this.btnSave = btnSave;
        this.imageSave = btnSave;
        this.ivClose = ivClose;
        this.imageClose = ivClose;
        this.ivShare = ivShare;
        this.imagePreview = ivShare;
        this.imageShare = ivShare;
        this.rvList = rvList;
        this.listShare = rvList;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * Gives the ID search sheet's code direct, typed handles to its seven views. The constructor sets
 * them once and nothing reassigns them. The descriptive fields are not separate views but second
 * references to the same objects, so hiding searchButton also hides ivDone.
 */
package app.friend.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for frag_id_search (IdSearchFragment).
 * Descriptive names (the readers' names) hold the same views as the id names: tvId = etId, idInput = etId, idRequestLayout = ivDone, searchButton = ivDone, idSearchLayout = ivCancel, grabberView = grabber, emptyView = tvError.
 */
public class IdSearchBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatEditText etId;
    public final View grabber;
    public final View ivCancel;
    public final View ivDone;
    public final AppCompatTextView tvError;
    /**
     * tvHint is the one child view with no second name.
     */
    public final AppCompatTextView tvHint;
    public final AppCompatEditText tvId;
    public final AppCompatEditText idInput;
    public final View idRequestLayout;
    public final View searchButton;
    public final View idSearchLayout;
    public final View grabberView;
    public final AppCompatTextView emptyView;

    /**
     * Arguments arrive root first, then the children alphabetically by id. The alias assignments
     * below only copy references, so nothing here creates or looks up views.
     */
    public IdSearchBinding(ConstraintLayout root, AppCompatEditText etId, View grabber, View ivCancel, View ivDone, AppCompatTextView tvError, AppCompatTextView tvHint) {
        this.root = root;
        this.etId = etId;
        this.grabber = grabber;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.tvError = tvError;
        this.tvHint = tvHint;
        this.tvId = etId;
        this.idInput = etId;
        this.idRequestLayout = ivDone;
        this.searchButton = ivDone;
        this.idSearchLayout = ivCancel;
        this.grabberView = grabber;
        this.emptyView = tvError;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout
     * methods without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}

/*
 * Holds the report screen's views. The constructor stores eight views under their id names and
 * adds descriptive aliases for four of them. root, contentPanel and scrollView have no aliases.
 * etDesc is the only view with three extra names. All fields are final references to the passed
 * views, so an alias and its source can never diverge.
 */
package app.friend.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding for frag_report (ReportBindingInflater's order). The id-named fields and the
 * descriptive ones its readers use (submitButton, contentInput/contentEdit/descriptionInput,
 * closeButton, typeContainer, imageList) hold the same views.
 */
public final class ReportBinding implements ViewBinding {
    /**
     * root and contentPanel are both ConstraintLayouts; only root is returned by getRoot.
     */
    public final ConstraintLayout root;
    public final AppCompatTextView btnSubmit;
    public final ConstraintLayout contentPanel;
    /**
     * The single description field behind contentInput, contentEdit and descriptionInput. Text set
     * through any of the four names lands in this one widget.
     */
    public final TextInputEditText etDesc;
    public final AppCompatImageView ivClose;
    public final LinearLayout llTypes;
    public final RecyclerView pictures;
    public final NestedScrollView scrollView;
    /**
     * From here down, each field repeats a reference set above rather than holding a separate
     * view.
     */
    public final AppCompatTextView submitButton;
    public final TextInputEditText contentInput;
    public final TextInputEditText contentEdit;
    public final TextInputEditText descriptionInput;
    public final AppCompatImageView closeButton;
    public final LinearLayout typeContainer;
    public final RecyclerView imageList;

    /**
     * root and contentPanel share the ConstraintLayout type, so passing them in the wrong order
     * compiles but makes getRoot return the inner panel.
     */
    public ReportBinding(ConstraintLayout root, AppCompatTextView btnSubmit, ConstraintLayout contentPanel, TextInputEditText etDesc, AppCompatImageView ivClose, LinearLayout llTypes, RecyclerView pictures, NestedScrollView scrollView) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        this.contentPanel = contentPanel;
        this.etDesc = etDesc;
        this.ivClose = ivClose;
        this.llTypes = llTypes;
        this.pictures = pictures;
        this.scrollView = scrollView;
        this.submitButton = btnSubmit;
        this.contentInput = etDesc;
        this.contentEdit = etDesc;
        this.descriptionInput = etDesc;
        this.closeButton = ivClose;
        this.typeContainer = llTypes;
        this.imageList = pictures;
    }

    /**
     * Returns the outer ConstraintLayout as a View.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}

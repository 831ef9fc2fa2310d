package fun.calrovel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

import app.publish.actions.MomentPublishBindingInflater;

/**
 * Binding of frag_moment_publish (the publish screen, PublishFragment), built by
 * MomentPublishBindingInflater in its constructor order. Readers name the views two ways (ids and
 * descriptive names); the descriptive fields are aliases of the id fields.
 */
public final class FragMomentPublishBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View btnSend;
    public final TextInputEditText etTitle;
    public final ShapeableImageView ivPhoto;
    public final AppCompatImageView ivReturn;
    public final AppCompatTextView tvLocation;
    public final AppCompatTextView tvVisibility;

    // aliases (same views)
    public final View btnPublish;
    /** the back arrow (ivReturn): PublishFragment binds the way back (PublishViewActions 22) under this name */
    public final AppCompatImageView btnVisibility;
    public final AppCompatTextView visibilityText;
    public final AppCompatTextView locationView;
    public final TextInputEditText etContent;
    /** the visibility row (tvVisibility): PublishFragment opens the visibility sheet (PublishClickHandler 2) under this name */
    public final AppCompatTextView ivBack;
    public final ShapeableImageView ivCover;

    public FragMomentPublishBinding(ConstraintLayout root, View btnSend, TextInputEditText etTitle, ShapeableImageView ivPhoto, AppCompatImageView ivReturn, AppCompatTextView tvLocation, AppCompatTextView tvVisibility) {
        this.root = root;
        this.btnSend = btnSend;
        this.etTitle = etTitle;
        this.ivPhoto = ivPhoto;
        this.ivReturn = ivReturn;
        this.tvLocation = tvLocation;
        this.tvVisibility = tvVisibility;
        this.btnPublish = btnSend;
        this.btnVisibility = ivReturn;
        this.visibilityText = tvVisibility;
        this.locationView = tvLocation;
        this.etContent = etTitle;
        this.ivBack = tvVisibility;
        this.ivCover = ivPhoto;
    }

    public static FragMomentPublishBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (FragMomentPublishBinding) MomentPublishBindingInflater.inflater.invoke(inflater, parent, attachToParent);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

/*
 * Stores the views of a code-scanning screen so callers can reach them as fields. The constructor
 * takes eight views and keeps each one in a final field. It then copies five of them into second
 * fields, so code written against either set of names gets the same objects. Nothing is looked up
 * or checked here, so a null argument just becomes a null field. getRoot returns the
 * ConstraintLayout that was passed in as root.
 */
package app.friend.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import fun.calrovel.app.ui.widget.GradientTextView;
import fun.calrovel.app.ui.widget.ScanView;
import androidx.viewbinding.ViewBinding;
import android.view.View;

/**
 * View binding for frag_code_scan (CodeScanFragment).
 * Descriptive names (the readers' names) hold the same views as the id names: ivBack = ivClose, btnFlash = tvFlashlight, btnAlbum = tvPhoto, btnMyCode = tvMyCode, btnHelp = tvGrant, placeholderView = tvGrant.
 */
public class CodeScanBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView ivClose;
    public final PreviewView previewView;
    public final ScanView scanView;
    public final AppCompatTextView tvFlashlight;
    public final GradientTextView tvGrant;
    public final AppCompatTextView tvMyCode;
    public final AppCompatTextView tvPhoto;
    /**
     * The six fields from here down are filled from other arguments, never their own, so each
     * always points at the same view as its partner.
     */
    public final AppCompatImageView ivBack;
    public final AppCompatTextView btnFlash;
    public final AppCompatTextView btnAlbum;
    public final AppCompatTextView btnMyCode;
    public final GradientTextView btnHelp;
    public final GradientTextView placeholderView;

    public CodeScanBinding(ConstraintLayout root, AppCompatImageView ivClose, PreviewView previewView, ScanView scanView, AppCompatTextView tvFlashlight, GradientTextView tvGrant, AppCompatTextView tvMyCode, AppCompatTextView tvPhoto) {
        this.root = root;
        this.ivClose = ivClose;
        this.previewView = previewView;
        this.scanView = scanView;
        this.tvFlashlight = tvFlashlight;
        this.tvGrant = tvGrant;
        this.tvMyCode = tvMyCode;
        this.tvPhoto = tvPhoto;
        this.ivBack = ivClose;
        this.btnFlash = tvFlashlight;
        this.btnAlbum = tvPhoto;
        this.btnMyCode = tvMyCode;
        // btnHelp and placeholderView both take tvGrant, so three fields name one view, and
        // visibility or listeners set through any of them affect all three.
        this.btnHelp = tvGrant;
        this.placeholderView = tvGrant;
    }

    /**
     * The return type is narrowed from View to ConstraintLayout, so callers get layout methods
     * without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}

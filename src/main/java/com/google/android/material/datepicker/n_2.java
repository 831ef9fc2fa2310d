package com.google.android.material.datepicker;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import fun.calrovel.app.ui.start.WebActivity;
import fun.calrovel.app.ui.start.WebFragment;

/**
 * An app click listener that R8 merged into this package (not a Material class), chosen by kind:
 * 2 WebActivity's back arrow (closes the page), 3 WebFragment's back arrow (leaves the fragment).
 * Kind 1 (HeadViewInflater's point name field) is written with its screen.
 */
public final class n_2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public n_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2:
                ((WebActivity) this.owner).finish();
                return;
            case 3:
                FragmentKt.findNavController((WebFragment) this.owner).navigateUp();
                return;
            default:
                throw new IllegalStateException("no click listener of kind " + this.kind);
        }
    }
}

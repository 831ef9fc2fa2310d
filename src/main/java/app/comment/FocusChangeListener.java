package app.comment;

import android.view.View;

import fun.calrovel.app.ui.moment.DetailFragment;

import il.h_2;

import ue.c_2;
import ue.i;

/**
 * kind decides how target is cast: 0 to DetailFragment, 1 to c_2, anything else to i. A target of
 * the wrong type throws ClassCastException on the first focus change.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0: {
                DetailFragment detailFragment = (DetailFragment) this.target;
                // Only gaining focus sets up the bottom sheet; losing focus is ignored.
                if (z) {
                    h_2.b(view);
                    detailFragment.setupBottomSheet();
                }
                return;
            }
            case 1: {
                c_2 delegate = (c_2) this.target;
                // Runs on both focus gain and focus loss.
                delegate.s(delegate.t());
                return;
            }
            default: {
                i alphaTarget = (i) this.target;
                alphaTarget.l = z;
                alphaTarget.p();
                // On focus loss, after p() has run with l false, s(false) is called and m is
                // cleared.
                if (!z) {
                    alphaTarget.s(false);
                    alphaTarget.m = false;
                }
                return;
            }
        }
    }
}

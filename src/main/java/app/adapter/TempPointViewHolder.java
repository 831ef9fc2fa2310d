package app.adapter;

import android.view.View;

import v5.c1_2;

/**
 * Row holder with no fields of its own. It is used for temporary point rows and cast to in the
 * point-click branch.
 */
public final class TempPointViewHolder extends c1_2 {
    public TempPointViewHolder(View view) {
        super(view);
    }
}

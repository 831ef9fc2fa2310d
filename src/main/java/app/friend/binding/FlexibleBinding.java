/*
 * Wraps a small row of a text view and two side views inside either a ConstraintLayout or a
 * LinearLayout; kind tells getRoot which cast to use. Several fields alias the same views under
 * the names other readers use: ivNext is leftView, container is group and imageType is rightView.
 */
package app.friend.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FlexibleBinding implements ViewBinding {
    // 0: group is a ConstraintLayout; otherwise a LinearLayout
    public final int kind;
    public final ViewGroup group;

    public final View leftView;
    public final View rightView;
    public final TextView textView;
    /** The names TextChangeWatcher kind 4 reads: the point-name row's "next" arrow and its row. */
    public final View ivNext;
    public final ViewGroup container;
    /** The create-point header's type icon (ivType, = rightView), read by CreatePointFragment.showMoreMenu. */
    public final View imageType;

    /**
     * The caller supplies kind. Pass 0 only when group is a ConstraintLayout: getRoot casts group
     * to ConstraintLayout for kind 0 and to LinearLayout otherwise, and throws ClassCastException
     * on a mismatch.
     */
    public FlexibleBinding(ViewGroup group, TextView textView, AppCompatImageView leftView, View rightView, int kind) {
        this.kind = kind;
        this.group = group;
        this.textView = textView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.ivNext = leftView;
        this.container = group;
        this.imageType = rightView;
    }

    public FlexibleBinding(LinearLayout linearLayout, AppCompatTextView textView, AppCompatTextView leftView, AppCompatTextView tvLast, AppCompatTextView rightView, AppCompatTextView extraView) {
        // Fixing kind at 1 makes getRoot cast group back to the LinearLayout passed in here.
        this.kind = 1;
        this.group = linearLayout;
        this.textView = textView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.ivNext = leftView;
        this.container = linearLayout;
        this.imageType = rightView;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.group;
            case 1:
                return (LinearLayout) this.group;
            default:
                return (LinearLayout) this.group;
        }
    }
}

/*
 * Keeps the friend picker's guideline above a slide-dependent margin while its bottom sheet moves.
 * Each slide stores that margin on the fragment and sets the guideline end to the larger of the
 * margin and the fragment's imeBottom.
 */
package app.friendpicker;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.math.MathUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.friend.binding.FragFriendPickerBinding;

import util.Density;

import fun.calrovel.app.ui.common.FriendPickerFragment;

import kotlin.math.MathKt;

public final class FriendPickerSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final FriendPickerFragment fragment;
    public final FragFriendPickerBinding binding;

    /** The fragment holds the binding as FriendPickerBinding; the inflater builds the FragFriendPickerBinding subclass. */
    public FriendPickerSheetCallback(FriendPickerFragment friendPickerFragment, app.friend.binding.FriendPickerBinding binding) {
        // Delegates after a downcast, so a binding that is not a FragFriendPickerBinding fails
        // with ClassCastException.
        this(friendPickerFragment, (FragFriendPickerBinding) binding);
    }

    public FriendPickerSheetCallback(FriendPickerFragment friendPickerFragment, FragFriendPickerBinding binding) {
        this.fragment = friendPickerFragment;
        this.binding = binding;
    }

    @Override
    public final void onSlide(View view, float f) {
        // A slide offset of 1 (expanded) gives 0 px, while 0 or below gives the full 60 scaled by
        // Density.value. For example, offset 0.5 with a density of 2 gives round(0.5*60*2) = 60
        // px.
        int D = MathKt.roundToInt(MathUtils.clamp(1.0f - f, 0.0f, 1.0f) * 60 * Density.value);
        FriendPickerFragment friendPickerFragment = this.fragment;
        friendPickerFragment.collapsedOffsetPx = D;
        Guideline guideline = this.binding.guide;
        int imeBottom = friendPickerFragment.imeBottom;
        if (imeBottom < D) {
            imeBottom = D;
        }
        guideline.setGuidelineEnd(imeBottom);
    }

    @Override
    public final void onStateChanged(View view, int i) {
    }
}

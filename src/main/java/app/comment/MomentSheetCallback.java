/*
 * Bottom sheet callback for the moment detail fragment, with two behaviours picked by kind. Kind 0
 * ignores slides. On each of its state changes it tints the action panel, notifies the fragment
 * and tells the view model whether comments are visible, and it hides input when the sheet is
 * hidden. Any other kind scales the sheet binding's padding with the slide offset. On its state
 * changes it fades the sheet overlay in or out, and when the sheet hides it moves the player back
 * to the fragment's main player view.
 */
package app.comment;

import androidx.core.math.MathUtils;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.resources.MaterialAttributes;

import app.dialog.VisibilityRunnable;
import util.Density;
import app.friend.binding.DialogTeenagerPasswordBinding;
import app.friend.binding.FragMomentDetailBinding;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.moment.DetailFragment;

import kotlin.math.MathKt;

public final class MomentSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final int kind;
    public final DetailFragment fragment;

    private final void onSlideIgnored(View view, float f) {
    }

    public MomentSheetCallback(DetailFragment detailFragment, int i) {
        this.kind = i;
        this.fragment = detailFragment;
    }

    @Override
    public final void onSlide(View view, float f) {
        switch (this.kind) {
            case 0:
                return;
            default:
                int measuredHeight = view.getMeasuredHeight();
                // The slide offset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded). f
                // + 1 clamped to 0..1 therefore gives 0 when hidden and 1 from collapsed upward;
                // for example, f = -0.5 gives m = 0.5.
                float m = MathUtils.clamp(f + 1.0f, 0.0f, 1.0f);
                float f2 = Density.value;
                // Side and top padding is 8 times Density.value, scaled by m. With Density.value 3
                // and m 0.5 this is round(0.5 * 8 * 3) = 12.
                int padding = MathKt.roundToInt(m * 8.0f * f2);
                // Bottom padding also includes the sheet's own measured height. With height 600,
                // Density.value 3 and m 0.5 it is round(0.5 * (600 + 24)) = 312.
                int bottomPadding = MathKt.roundToInt((m * ((((float) measuredHeight) + (8.0f * f2)) + 0.0f)) + 0.0f);
                DialogTeenagerPasswordBinding dialogTeenagerPasswordBinding = this.fragment.sheetBinding;
                // When the sheet binding is null no padding is applied.
                if (dialogTeenagerPasswordBinding != null) {
                    dialogTeenagerPasswordBinding.root.setPadding(padding, padding, padding, bottomPadding);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStateChanged(View view, int i) {
        int i2 = this.kind;
        ColorStateList colorStateList = null;
        DetailFragment detailFragment = this.fragment;
        switch (i2) {
            case 0:
                // With a null fragment binding nothing happens, not even the view model event.
                FragMomentDetailBinding commentInputBinding = (FragMomentDetailBinding) detailFragment.binding;
                if (commentInputBinding != null) {
                    View view2 = commentInputBinding.actionPanel;
                    // State 5 is BottomSheetBehavior.STATE_HIDDEN: the panel tint is cleared and
                    // the input controller is hidden.
                    if (i == 5) {
                        view2.setBackgroundTintList((ColorStateList) null);
                        detailFragment.getInputController().hide();
                    } else if (view2.getBackgroundTintList() == null) {
                        Context context = view.getContext();
                        TypedValue resolveThemeAttribute = MaterialAttributes.resolve(context, R.attr.colorSurfaceContainerLow);
                        if (resolveThemeAttribute != null) {
                            int i4 = resolveThemeAttribute.resourceId;
                            // A resource id takes precedence over raw colour data. If both are 0
                            // the tint stays null.
                            if (i4 != 0) {
                                colorStateList = ContextCompat.getColorStateList(context, i4);
                            } else {
                                int i5 = resolveThemeAttribute.data;
                                if (i5 != 0) {
                                    colorStateList = ColorStateList.valueOf(i5);
                                }
                            }
                        }
                        view2.setBackgroundTintList(colorStateList);
                    }
                    detailFragment.notifyUpdate();
                    // Comments count as visible in every state except hidden.
                    boolean z = i != 5;
                    detailFragment.getViewModel().handleEvent(new CommentsVisibility(z));
                    return;
                }
                return;
            default:
                DialogTeenagerPasswordBinding dialogTeenagerPasswordBinding = detailFragment.sheetBinding;
                if (dialogTeenagerPasswordBinding != null) {
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) dialogTeenagerPasswordBinding.cancelButton;
                    if (coordinatorLayout != null) {
                        if (i == 5) {
                            PlayerView playerView = detailFragment.sheetPlayerView;
                            if (playerView != null) {
                                ExoPlayer exoPlayer = detailFragment.player;
                                if (exoPlayer != null) {
                                    PlayerView playerView2 = detailFragment.playerView;
                                    // The player moves back only when the sheet has its own player
                                    // view distinct from the main one. The main view takes the
                                    // player first, then the sheet view lets go of it.
                                    if (playerView != playerView2) {
                                        if (playerView2 != null) {
                                            playerView2.setPlayer(exoPlayer);
                                        }
                                        if (playerView != null) {
                                            playerView.setPlayer(null);
                                        }
                                    }
                                }
                            }
                            ViewPropertyAnimator animate = coordinatorLayout.animate();
                            // Cancelling first stops any running fade, so the new animation starts
                            // from the current alpha.
                            animate.cancel();
                            animate.alpha(0.0f);
                            animate.withEndAction(new VisibilityRunnable(1, coordinatorLayout, false));
                            animate.start();
                        } else {
                            ViewPropertyAnimator animate = coordinatorLayout.animate();
                            animate.cancel();
                            // The overlay is made VISIBLE (0) before fading to full alpha, so the
                            // fade-in can be seen.
                            coordinatorLayout.setVisibility(0);
                            animate.alpha(1.0f);
                            animate.start();
                        }
                    }
                }
                return;
        }
    }
}

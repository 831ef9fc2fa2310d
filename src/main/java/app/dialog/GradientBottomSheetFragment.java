/*
 * Base for half-height bottom sheet dialogs that draws an animated radial gradient behind the
 * sheet. onCreateDialog inflates the binding through the factory, sets it as content, registers a
 * slide callback that fades the shared gradientDrawable as the sheet moves toward hidden, and
 * sends insets to applyWindowInsets, which sizes the sheet and sets a peek of 60% of its height.
 * onStart adds the gradient view to the dialog's content frame once and animates its fade-in and
 * radius growth, and onDismiss removes that view. The binding made in onCreateDialog reaches the
 * subclass through onBindingReady in onCreateView.
 */
package app.dialog;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.WeakHashMap;

import app.executor.LogConfig;
import app.core.LogLevel;
import kotlin.Unit;
import kotlin.math.MathKt;


import app.util.CommonUtils;
import util.Density;
import fun.calrovel.app.R;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewbinding.ViewBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public abstract class GradientBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Stored as a Kotlin function reference; the constructor's cast throws ClassCastException if
     * another kind of Function3 is passed.
     */
    public final FunctionReferenceImpl inflater;
    public final Lazy bindingDelegate; // Holds Lazy2
    /**
     * The constructor sets this to true; isGradientEnabled gates both the gradient view in onStart
     * and the fade in onSlide.
     */
    public final boolean gradientEnabled;

    /**
     * Set in onCreateDialog and cleared in onDestroyView; onCreateView and applyWindowInsets skip
     * their binding steps while it is null.
     */
    public ViewBinding binding;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Created in onStart and kept so the slide callback can change its alpha; it is null until the
     * gradient view is first added.
     */
    public GradientDrawable gradientDrawable;
    public boolean isGradientEnabled() {
        return gradientEnabled;
    }

    public GradientBottomSheetFragment(Function3 factory) {
        this.inflater = (FunctionReferenceImpl) factory;
        // The controller supplier runs on first use in onCreateView, not during construction.
        this.bindingDelegate = LazyKt.lazy(() -> CommonUtils.newWindowViewPair(this, null));
        this.gradientEnabled = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
            Log.v("FLog.Lifecycle", getClass().getSimpleName() + " onCreate");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
            Log.v("FLog.Lifecycle", getClass().getSimpleName() + " onCreateView");
        }
        // The first read creates the controller; light status bar appearance is turned off before
        // the binding is handed on.
        WindowInsetsControllerCompat viewPair = (WindowInsetsControllerCompat) bindingDelegate.getValue();
        viewPair.setAppearanceLightStatusBars(false);
        ViewBinding binding = this.binding;
        if (binding != null) {
            onBindingReady(binding, savedInstanceState);
        }
        // The dialog content is the binding's root from onCreateDialog, so no fragment view is
        // returned.
        return null;
    }

    public abstract void onBindingReady(ViewBinding binding, Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super releases the inflated views held by the fragment; a new dialog
        // inflates a fresh binding.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
            Log.v("FLog.Lifecycle", getClass().getSimpleName() + " onViewCreated");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
            Log.v("FLog.Lifecycle", getClass().getSimpleName() + " onCreateDialog");
        }
        // Uses the HalfSheetDialog style with animated dismissal, so dismissing slides the sheet
        // out before the dialog closes.
        BottomSheetDialog sheetDialog = new BottomSheetDialog(requireContext(), R.style.HalfSheetDialog);
        sheetDialog.setDismissWithAnimation(true);

        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        // A detached parent lets the factory build the root's layout params without attaching it,
        // since setContentView attaches the root.
        FrameLayout frameLayout = new FrameLayout(requireContext());
        this.binding = (ViewBinding) ((Function3) this.inflater).invoke(layoutInflater, frameLayout, Boolean.FALSE);
        Intrinsics.checkNotNull(this.binding);
        sheetDialog.setContentView(this.binding.getRoot());

        View bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
        Intrinsics.checkNotNull(bottomSheet);
        // The callback reads gradientDrawable on every slide, so it picks up the drawable that
        // onStart creates after this point.
        bottomSheetBehavior = BottomSheetBehavior.from((FrameLayout) bottomSheet);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }

            /**
             * slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded); only the
             * hidden-to-collapsed part fades the gradient, e.g. -0.5 gives alpha 128.
             */
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                GradientDrawable drawable = gradientDrawable;
                // Offsets above 0 leave alpha unchanged, so between collapsed and expanded the
                // gradient keeps the last value set, which is 255 at exactly collapsed.
                if (isGradientEnabled() && drawable != null && slideOffset <= 0.0f) {
                    drawable.setAlpha(androidx.core.math.MathUtils.clamp(MathKt.roundToInt((1 + slideOffset) * 255), 0, 255));
                }
            }
        });

        Window window = sheetDialog.getWindow();
        Intrinsics.checkNotNull(window);
        // Consuming the insets keeps them from child views, so the sizing in applyWindowInsets is
        // the only inset handling.
        ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), (v, insets) -> { applyWindowInsets(insets); return WindowInsetsCompat.CONSUMED; });
        return sheetDialog;
    }

    /**
     * Makes navArea dismiss on click and, if the behavior exists, computes the top inset from the
     * activity's root insets and adds a SlideFadeCallback. navArea must be an AppCompatImageView
     * for the cast, and each call registers one more callback.
     */
    public final void updateSheetInsets(View inputArea, View navArea, View closeIcon, int minInset) {
        Intrinsics.checkNotNullParameter(inputArea, "root");
        ClickListeners.setClickListenerWithDefaults(navArea, null, v -> { dismiss(); return Unit.INSTANCE; }, 3);
        BottomSheetBehavior behavior = bottomSheetBehavior;
        if (behavior != null) {
            Window window = getActivity().getWindow();
            View decorView = window.getDecorView();

            WindowInsetsCompat insetsCompat = ViewCompat.getRootWindowInsets(decorView);
            int insetTop;
            if (insetsCompat != null) {
                applyWindowInsets(insetsCompat);
                insetTop = insetsCompat.getInsets(1).top;
            } else {
                // Without root insets the top inset is taken as 24 dp.
                insetTop = Density.dpToPx(24);
            }
            // -1 uses the status bar inset, values below -1 are added to it, others are used as given
            int finalA;
            // Example with insetTop 84: -1 gives 84, -30 gives 54, -90 gives -6 which is clamped
            // to 0, and 16 gives 16.
            if (minInset != -1) {
                if (minInset < -1) {
                    int calc = minInset + insetTop;
                    finalA = calc >= 0 ? calc : 0;
                } else {
                    finalA = minInset;
                }
            } else {
                finalA = insetTop;
            }

            behavior.addBottomSheetCallback(new SlideFadeCallback((AppCompatImageView) navArea, closeIcon, inputArea, finalA));
        }
    }

    /**
     * Sizes the sheet like the full-height variant but with a proportional peek height; the top
     * inset is not read here.
     */
    public final void applyWindowInsets(WindowInsetsCompat insets) {
        WindowInsetsCompat windowInsetsImpl = insets;
        int navHeight = windowInsetsImpl.getInsetsIgnoringVisibility(519).bottom;
        // Example: a real height of 2400 px minus a bottom inset of 126 px gives 2274 px, used for
        // both the root height and the max height.
        int bottomSheetHeight = CommonUtils.getRealScreenSize(this).y - navHeight;
        if (binding != null) {
            View rootView = binding.getRoot();
            // A relayout is requested only when the height differs, so repeated dispatches with
            // unchanged insets do not trigger one.
            if (rootView != null && rootView.getLayoutParams().height != bottomSheetHeight) {
                ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = bottomSheetHeight;
                }
                rootView.requestLayout();
            }
        }
        BottomSheetBehavior behavior = bottomSheetBehavior;
        if (behavior != null) {
            behavior.setMaxHeight(bottomSheetHeight);
        }
        if (behavior != null) {
            // The peek is 60% of the sheet height: 2274 * 0.6 = 1364.4, rounded to 1364 px.
            double peekHeightRatio = bottomSheetHeight * 0.6;
            int peekHeight = MathKt.roundToInt(peekHeightRatio);
            behavior.setPeekHeight(peekHeight);
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    int paddingLeft = decorView.getPaddingLeft();
                    int paddingTop = decorView.getPaddingTop();
                    int paddingRight = decorView.getPaddingRight();
                    // A bottom decor padding equal to the bottom inset keeps the content clear of
                    // that area.
                    decorView.setPadding(paddingLeft, paddingTop, paddingRight, navHeight);
                }
            }
        }
    }


    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
            Log.v("FLog.Lifecycle", getClass().getSimpleName() + " onDismiss");
        }
        super.onDismiss(dialog);

        // If getDialog still returns the dialog after super.onDismiss, the gradient view added by
        // onStart is removed from its content frame.
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window = dialog2.getWindow();
            if (window != null) {
                ViewGroup viewGroup = (FrameLayout) window.findViewById(android.R.id.content);
                if (viewGroup != null) {
                    int childCount = viewGroup.getChildCount();
                    View foregroundView = null;
                    // The loop keeps the last child with the gradient id, so at most one such view
                    // is removed per dismiss.
                    for (int i = 0; i < childCount; i++) {
                        View child = viewGroup.getChildAt(i);
                        if (child.getId() == R.id.foregroundAsDialogBg) {
                            foregroundView = child;
                        }
                    }
                    if (foregroundView != null) {
                        viewGroup.removeView(foregroundView);
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
            Log.v("FLog.Lifecycle", getClass().getSimpleName() + " onResume");
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
            Log.v("FLog.Lifecycle", getClass().getSimpleName() + " onPause");
        }
        super.onPause();
    }

    @Override
    public final void onStart() {
        if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
            Log.v("FLog.Lifecycle", getClass().getSimpleName() + " onStart");
        }
        super.onStart();

        // The gradient view is built only while the gradient is enabled and a dialog with a window
        // exists.
        if (isGradientEnabled()) {
            Dialog dialog = getDialog();
            if (dialog == null) return;

            Window window = dialog.getWindow();
            if (window == null) return;

            View decorView = window.getDecorView();
            View contentView = decorView.findViewById(android.R.id.content);
            FrameLayout frameLayout = (FrameLayout) contentView;
            Intrinsics.checkNotNull(frameLayout);

            int childCount = frameLayout.getChildCount();
            // onStart runs each time the fragment starts again, so an existing gradient view ends
            // the method early, which stops a second one from stacking up and the animation from
            // restarting.
            for (int i = 0; i < childCount; i++) {
                View child = frameLayout.getChildAt(i);
                if (child.getId() == R.id.foregroundAsDialogBg) {
                    return;
                }
            }

            View foregroundView = new View(frameLayout.getContext());
            // A full-size view tagged with foregroundAsDialogBg, the id by which both this method
            // and onDismiss find it.
            foregroundView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            foregroundView.setId(R.id.foregroundAsDialogBg);

            int[] colors = new int[]{-1301052, -275877, -8658654};
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);

            // The drawable starts invisible with a 100 px radius; the animators below raise alpha
            // to 255 and the radius to 1620 px.
            gradientDrawable.setAlpha(0);
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            gradientDrawable.setGradientRadius(100.0f);
            // Puts the centre at the right edge and 5% down from the top of the drawable's bounds.
            gradientDrawable.setGradientCenter(1.0f, 0.05f);
            // This sets only the intrinsic size; as a view background the drawable is drawn at the
            // view's bounds.
            gradientDrawable.setSize(1080, 1920);
            foregroundView.setBackground(gradientDrawable);
            this.gradientDrawable = gradientDrawable;

            ValueAnimator alphaAnim = ValueAnimator.ofInt(0, 255);
            alphaAnim.setDuration(500L);
            // Mode 2 is passed with the alpha animator and mode 3 with the radius animator, both
            // acting on this same drawable.
            alphaAnim.addUpdateListener(new DrawableAnimListener(gradientDrawable, 2));

            ValueAnimator radiusAnim = ValueAnimator.ofFloat(100.0f, 1620.0f);
            // The radius growth begins 100 ms after the fade, so the fade ends at 500 ms and the
            // growth at 600 ms.
            radiusAnim.setStartDelay(100L);
            radiusAnim.setDuration(500L);
            radiusAnim.addUpdateListener(new DrawableAnimListener(gradientDrawable, 3));

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(alphaAnim, radiusAnim);
            // Posting defers the start to a later main-thread pass, after the addView below has
            // attached the gradient view in this same call.
            frameLayout.post(new AnimatorStartRunnable(animatorSet, 0));

            // Index 0 puts the gradient view first in the content frame's drawing order, beneath
            // the sheet container.
            frameLayout.addView(foregroundView, 0);
        }
    }

    @Override
    public final void onStop() {
        if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
            Log.v("FLog.Lifecycle", getClass().getSimpleName() + " onStop");
        }
        super.onStop();
    }
}

/*
 * Base for full-height bottom sheet dialogs built from a view binding. onCreateDialog inflates the
 * binding through the supplied three-argument factory, sets its root as the dialog content,
 * captures the sheet's BottomSheetBehavior and sends every window insets dispatch to
 * applyWindowInsets. The framework creates the dialog before onCreateView, so the binding already
 * exists there and reaches the subclass through onBindingReady. applyWindowInsets sizes the sheet
 * to the screen minus the bottom inset, and updateSheetInsets adds a slide callback whose top
 * inset is derived from the status bar inset, with binding and bottomSheetBehavior as the state
 * these steps share.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.WeakHashMap;

import app.executor.LogConfig;
import app.core.LogLevel;
import kotlin.Unit;


import app.util.CommonUtils;
import app.util5.MapApiRequest;
import util.Density;
import fun.calrovel.app.R;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewbinding.ViewBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public abstract class BindingBottomSheetFragment<T extends ViewBinding> extends BottomSheetDialogFragment {

    /**
     * Called as (LayoutInflater, parent, attachToParent) in onCreateDialog; its result is cast to
     * T and must be non-null.
     */
    public final Function3 inflater;
    /**
     * Filled on the first getBinding call by CommonUtils.newWindowViewPair and read as a
     * WindowInsetsControllerCompat; later calls reuse that same instance.
     */
    public final Lazy bindingDelegate; // Holds Lazy2

    /**
     * Set in onCreateDialog and cleared in onDestroyView, so it is null outside that span and
     * readers such as onCreateView and applyWindowInsets check it first.
     */
    public T binding;

    /**
     * Behavior of the dialog's design_bottom_sheet container, set in onCreateDialog;
     * updateSheetInsets and applyWindowInsets skip their behavior steps while it is null.
     */
    public BottomSheetBehavior bottomSheetBehavior;

    public BindingBottomSheetFragment(Function3 factory) {
        super();
        Intrinsics.checkNotNullParameter(factory, "inflate");
        this.inflater = factory;
        // Only the supplier is stored here, so newWindowViewPair runs on first use rather than
        // during construction.
        this.bindingDelegate = LazyKt.lazy(() -> CommonUtils.newWindowViewPair(this, null));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Logs only when Verbose does not order before LogConfig.level in the LogLevel enum; the
        // same check guards every lifecycle log in this class.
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
        // Turns off light status bar appearance through the lazily created controller before the
        // binding is handed over.
        getBinding().setAppearanceLightStatusBars(false);
        // onCreateDialog has already run at this point in the dialog fragment lifecycle, so the
        // binding is normally set; if it is null, onBindingReady is skipped.
        T binding = this.binding;
        if (binding != null) {
            onBindingReady(binding, savedInstanceState);
        }
        // No view is returned because the binding's root is already the dialog's content, set in
        // onCreateDialog.
        return null;
    }

    /**
     * Subclass hook that receives the non-null binding from onCreateView together with the saved
     * state.
     */
    public abstract void onBindingReady(T binding, Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
            Log.v("FLog.Lifecycle", getClass().getSimpleName() + " onDestroyView");
        }
        super.onDestroyView();
        // Dropping the reference after the view is torn down stops the fragment from holding the
        // inflated views; a new onCreateDialog inflates a fresh binding.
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

        // Uses the FullSheetDialog style, while GradientBottomSheetFragment uses HalfSheetDialog.
        BottomSheetDialog sheetDialog = new BottomSheetDialog(requireContext(), R.style.FullSheetDialog);

        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");

        // A detached FrameLayout is passed as parent so the root gets proper layout params, with
        // attach false so the root stays free for setContentView.
        FrameLayout container = new FrameLayout(requireContext());
        binding = (T) inflater.invoke(layoutInflater, container, Boolean.FALSE);

        Intrinsics.checkNotNull(binding);
        sheetDialog.setContentView(binding.getRoot());

        // BottomSheetBehavior.from needs the Material design_bottom_sheet container that wraps the
        // content; checkNotNull throws if the dialog layout lacks it.
        View bottomSheetView = sheetDialog.findViewById(R.id.design_bottom_sheet);
        Intrinsics.checkNotNull(bottomSheetView);
        bottomSheetBehavior = BottomSheetBehavior.from((FrameLayout) bottomSheetView);

        Window window = sheetDialog.getWindow();
        Intrinsics.checkNotNull(window);
        // Returning CONSUMED keeps the insets from reaching child views, so the resizing and decor
        // padding in applyWindowInsets are the only inset handling.
        ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), (v, insets) -> { applyWindowInsets(insets); return WindowInsetsCompat.CONSUMED; });

        return sheetDialog;
    }

    /**
     * Returns the lazily created controller, not the view binding; the first call creates it.
     */
    public final WindowInsetsControllerCompat getBinding() {
        return (WindowInsetsControllerCompat) bindingDelegate.getValue();
    }

    /**
     * Makes navArea dismiss on click and, when navArea or closeIcon is given and the behavior
     * exists, adds a SlideFadeCallback built from inputArea and a computed top inset. Each call
     * adds one more callback and leaves earlier ones registered.
     */
    public final void updateSheetInsets(View inputArea, View navArea, View closeIcon, int minInset) {
        Intrinsics.checkNotNullParameter(inputArea, "root");
        if (navArea != null) {
            // The null and the 3 are passed to setClickListenerWithDefaults as given; the lambda
            // dismisses the sheet on click.
            ClickListeners.setClickListenerWithDefaults(navArea, null, v -> { dismiss(); return Unit.INSTANCE; }, 3);
        }
        if (navArea != null || closeIcon != null) {
            BottomSheetBehavior behavior = bottomSheetBehavior;
            if (behavior != null) {
                // Insets come from the hosting activity's decor view, not the dialog's, so
                // getActivity must be non-null here.
                Window window = getActivity().getWindow();
                View decorView = window.getDecorView();

                WindowInsetsCompat insetsCompat = ViewCompat.getRootWindowInsets(decorView);

                int statusBarTop;
                if (insetsCompat != null) {
                    // Applies the activity's current insets to the sheet at once instead of
                    // waiting for the dialog's own insets dispatch.
                    applyWindowInsets(insetsCompat);
                    statusBarTop = insetsCompat.getInsets(1).top;
                } else {
                    // When no root insets are available yet, 24 dp is used as the top inset.
                    statusBarTop = Density.dpToPx(24);
                }

                // -1 uses the status bar inset, values below -1 are added to it, others are used as given
                int finalInset;
                // Worked cases with a top inset of 63 px: -1 gives 63, -20 gives 43, -100 gives
                // -37 which is clamped to 0, and 40 gives 40.
                if (minInset != -1) {
                    if (minInset < -1) {
                        finalInset = minInset + statusBarTop;
                        finalInset = finalInset >= 0 ? finalInset : 0;
                    } else {
                        finalInset = minInset;
                    }
                } else {
                    finalInset = statusBarTop;
                }

                // SlideFadeCallback receives navArea, closeIcon, inputArea and the computed inset,
                // in that order.
                behavior.addBottomSheetCallback(new SlideFadeCallback(navArea, closeIcon, inputArea, finalInset));
            }
        }
    }

    /**
     * Sizes the sheet to the real screen height minus the bottom inset, caps the behavior at that
     * height, sets a peek 60 dp short of it and pads the dialog decor's bottom by the inset. It is
     * called from the insets listener and from updateSheetInsets.
     */
    public void applyWindowInsets(WindowInsetsCompat insets) {
        WindowInsetsCompat impl = insets;
        int statusBarHeight = impl.getInsets(1).top;
        // Ignoring visibility keeps this inset the same whether the bars are shown or hidden, so
        // the sheet height does not jump when they toggle.
        int navBarHeight = impl.getInsetsIgnoringVisibility(519).bottom;

        // Example: a real screen height of 2400 px and a bottom inset of 126 px give a sheet
        // height of 2274 px.
        int finalSheetHeight = CommonUtils.getRealScreenSize(this).y - navBarHeight;

        if (this.binding != null) {
            View root = this.binding.getRoot();
            if (root != null) {
                // A layout is requested only when the height changes, so repeated dispatches with
                // the same insets do not cause a relayout.
                if (root.getLayoutParams().height != finalSheetHeight) {
                    ViewGroup.LayoutParams params = root.getLayoutParams();
                    if (params != null) {
                        params.height = finalSheetHeight;
                    }
                    root.requestLayout();
                }
            }
        }

        BottomSheetBehavior behavior = bottomSheetBehavior;
        if (behavior != null) {
            behavior.setMaxHeight(finalSheetHeight);
        }

        if (behavior != null) {
            // Continuing the example at a density of 3, 60 dp is 180 px, so the peek height is
            // 2274 - 180 = 2094 px.
            int peekHeight = finalSheetHeight - Density.dpToPx(60);
            behavior.setPeekHeight(peekHeight);
        }

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    // A bottom padding equal to the inset lifts the sheet content above that inset
                    // area, while the left, top and right padding are kept.
                    decorView.setPadding(
                            decorView.getPaddingLeft(),
                            decorView.getPaddingTop(),
                            decorView.getPaddingRight(),
                            navBarHeight
                    );
                }
            }
        }
    }

    /**
     * Passes listener to MapApiRequest.setInsetsListener on the dialog's decor view, and does
     * nothing while no dialog or window exists, for example before onCreateDialog has run.
     */
    public final void setInsetsListener(Function1 listener) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    MapApiRequest.setInsetsListener(decorView, listener);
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
    }

    @Override
    public void onResume() {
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
    }

    @Override
    public final void onStop() {
        if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
            Log.v("FLog.Lifecycle", getClass().getSimpleName() + " onStop");
        }
        super.onStop();
    }
}

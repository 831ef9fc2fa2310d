/*
 * Base dialog fragment that builds its content from a view-binding factory. onCreateView inflates
 * through the stored Function3, makes the dialog window draw edge to edge and pads the root view
 * from the window insets. onViewCreated then hands the binding to the subclass's onViewBound. The
 * binding lives from onCreateView until onDestroyView clears it. Each lifecycle override logs its
 * name under FLog.Lifecycle at verbose level before calling super.
 */
package app.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.executor.LogConfig;
import app.core.LogLevel;

import app.util5.MapApiRequest;

import androidx.core.graphics.Insets;

import androidx.core.view.WindowCompat;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatDialogFragment;

import androidx.core.view.ViewCompat;
import app.util.CommonUtils;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.WeakHashMap;

public abstract class BaseBindingBottomSheet<T extends ViewBinding> extends AppCompatDialogFragment {
    /**
     * Computed on the first getInsetsHolderValue call; later calls return the same value.
     */
    public final Lazy insetsHolder;
    public T binding;

    /**
     * Invoked as (inflater, container, false), so the inflated root is not attached to the
     * container by the factory.
     */
    public final Function3 inflater;
    /**
     * Starts as CONSUMED and is replaced only when onCreateView finds root insets on the decor
     * view.
     */
    public WindowInsetsCompat insets;


    @Override
    public final void onResume() {
        // Logs only when Verbose does not come before the configured level in LogLevel's order.
        if (LogLevel.Verbose. compareTo(LogConfig.level) >= 0)
            Log.v("FLog.Lifecycle", this.getClass().getSimpleName().concat(" onResume"));
        super.onResume();
    }

    @Override
    public final void onStart() {
        if (LogLevel.Verbose. compareTo(LogConfig.level) >= 0)
            Log.v("FLog.Lifecycle", this.getClass().getSimpleName().concat(" onStart"));
        super.onStart();
    }

    @Override
    public final void onStop() {
        if (LogLevel.Verbose. compareTo(LogConfig.level) >= 0)
            Log.v("FLog.Lifecycle", this.getClass().getSimpleName().concat(" onStop"));
        super.onStop();
    }

    @Override
    public final void onViewCreated(
            final View view,
            final Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (LogLevel.Verbose. compareTo(LogConfig.level) >= 0)
            Log.v("FLog.Lifecycle", this.getClass().getSimpleName().concat(" onViewCreated"));
        // Skipped when inflation produced null, so onViewBound never receives a null binding.
        if (binding != null) onViewBound(binding, savedInstanceState);
    }

    public abstract void onViewBound(
            final T viewBinding,
            final Bundle savedInstanceState
    );

    public final WindowInsetsControllerCompat getInsetsHolderValue() {
        return (WindowInsetsControllerCompat) insetsHolder.getValue();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        if (LogLevel.Verbose. compareTo(LogConfig.level) >= 0)
            Log.v("FLog.Lifecycle", this.getClass().getSimpleName().concat(" onCreate"));
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built for the FullDialog theme to apply, hence
        // onCreate.
        setStyle(STYLE_NORMAL, fun.calrovel.app.R.style.FullDialog);
    }

    @Override
    public final View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0)
            Log.v("FLog.Lifecycle", this.getClass().getSimpleName().concat(" onCreateView"));

        // Unchecked cast: the factory must return a T, or later use fails with ClassCastException.
        binding = (T) this.inflater.invoke(inflater, container, false);

        // requireDialog throws IllegalStateException when this fragment has no dialog.
        Window window = requireDialog().getWindow();
        if (window != null) {
            window.setSoftInputMode(0x00000010);
            // With decor fitting off, content runs under the system bars, which is why the root
            // gets inset padding below.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            View decorView = window.getDecorView();

            // Null while the decor view is not attached; then insets keeps its earlier value and
            // this padding step is skipped.
            WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(decorView);
            if (windowInsets != null) {
                this.insets = windowInsets;
                if (binding != null) {
                    View rootView = binding.getRoot();
                    if (rootView != null) {
                        Insets insets2 = insets.getInsets(519);
                        Intrinsics.checkNotNullExpressionValue(insets2, "getInsets(...)");
                        MapApiRequest.applyPadding(rootView, insets2);
                    }
                }
            }
        }
        if (binding != null) {
            View rootView = binding.getRoot();
            if (rootView != null) {
                // Runs whether or not the padding step above ran.
                MapApiRequest.setupInsetsPadding(rootView);
            }
        }
        return binding != null ?
                binding.getRoot() :
                null;
    }

    @Override
    public void onDestroyView() {
        if (LogLevel.Verbose. compareTo(LogConfig.level) >= 0)
            Log.v("FLog.Lifecycle", this.getClass().getSimpleName().concat(" onDestroyView"));
        super.onDestroyView();

        // Cleared after super so the binding and its views do not outlive the view. Subclasses
        // overriding this method must call super.
        binding = null;
    }

    @Override
    public final void onPause() {
        if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0)
            Log.v("FLog.Lifecycle", this.getClass().getSimpleName().concat(" onPause"));
        super.onPause();
    }

    public BaseBindingBottomSheet(Function3 inflate) {
        Intrinsics.checkNotNullParameter(inflate, "inflate");
        inflater = inflate;
        insets = WindowInsetsCompat.CONSUMED;
        insetsHolder = LazyKt.lazy(() -> CommonUtils.newWindowViewPair(this, null));
    }

}

/*
 * Plain-fragment counterpart of the bottom-sheet base. onCreateView inflates through the stored
 * factory, onViewCreated passes the result to the subclass's onViewBound, and onDestroyView drops
 * it. Lifecycle callbacks log to FLog.Lifecycle at verbose level before calling super. All of them
 * but onResume are final, so subclasses hook in through onViewBound.
 */
package app.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.executor.LogConfig;
import app.core.LogLevel;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

public abstract class BaseBindingFragment extends Fragment {
    public ViewBinding binding;

    /**
     * Invoked as a Function3 with (inflater, container, false).
     */
    public final FunctionReference inflateFn;


    @Override
    public void onResume() {
        if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0)
            Log.v("FLog.Lifecycle", this.getClass().getSimpleName().concat(" onResume"));
        super.onResume();
    }

    @Override
    public final void onStart() {
        if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0)
            Log.v("FLog.Lifecycle", this.getClass().getSimpleName().concat(" onStart"));
        super.onStart();
    }

    @Override
    public final void onStop() {
        if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0)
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
        // Not called when the factory returned null.
        if (binding != null) onViewBound(binding, savedInstanceState);
    }

    public abstract void onViewBound(
            final ViewBinding viewBinding,
            final Bundle savedInstanceState
    );

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        if (LogLevel.Verbose. compareTo(LogConfig.level) >= 0)
            Log.v("FLog.Lifecycle", this.getClass().getSimpleName().concat(" onCreate"));
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        if (LogLevel.Verbose. compareTo(LogConfig.level) >= 0)
            Log.v("FLog.Lifecycle", this.getClass().getSimpleName().concat(" onCreateView"));

        // The root is returned unattached; the fragment framework places it in the container.
        binding = (ViewBinding) ((Function3) inflateFn).invoke(inflater, container, false);
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public final void onDestroyView() {
        if (LogLevel.Verbose. compareTo(LogConfig.level) >= 0)
            Log.v("FLog.Lifecycle", this.getClass().getSimpleName().concat(" onDestroyView"));
        super.onDestroyView();

        // Cleared after super so the fragment holds no views past onDestroyView; binding stays
        // null until the next onCreateView.
        binding = null;
    }

    @Override
    public final void onPause() {
        if (LogLevel.Verbose. compareTo(LogConfig.level) >= 0)
            Log.v("FLog.Lifecycle", this.getClass().getSimpleName().concat(" onPause"));
        super.onPause();
    }


    public BaseBindingFragment(Function3 bindingFactory) {
        // The factory must be a Kotlin function reference; any other Function3, such as a lambda,
        // throws ClassCastException here.
        inflateFn = (FunctionReference) bindingFactory;
    }
}

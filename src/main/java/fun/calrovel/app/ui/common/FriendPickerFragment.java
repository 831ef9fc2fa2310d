/*
 * Friend picker shown as a full-height bottom-sheet dialog. onCreateDialog inflates the binding
 * and attaches it to the dialog. onCreateView then wires the title, list, action button, search
 * input and sheet callbacks, doing nothing if no binding exists. Text in queryState feeds
 * transformLatest, which restarts the paging query for each new value; it runs on the IO
 * dispatcher and is cached in the fragment's scope as searchResults. onInsetsChange is shared by
 * the insets listener and the first layout, and sizes the sheet, its peek height, the decor's
 * bottom padding and the keyboard guideline. The binding is released in onDestroyView, after which
 * inset updates skip the view changes.
 */
package fun.calrovel.app.ui.common;

import app.adapter.FriendAdapter2;
import adapter.FriendPickerInsetsAction;

import app.executor.LogConfig;
import app.core.LogLevel;
import app.dialog.ClickListeners;
import app.dialog.PaddingSlideCallback;
import util.Density;
import app.friend.binding.FriendPickerBinding;
import app.friendpicker.FriendPickerAction;
import app.friendpicker.FriendPickerBindingInflater;
import app.friendpicker.FriendPickerSheetCallback;
import app.insets.WindowInsetsExtKt;
import app.log.LogHelper;
import app.task.SuspendTask;
import app.task.FriendPickerTask;
import kotlin.jvm.functions.Function3;
import app.task.PickerQueryWatcher;
import app.util.CommonUtils;
import app.work.CoroutineLauncher;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.paging.CachedPagingDataKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FriendPickerFragment extends BottomSheetDialogFragment {
/**
 * Called with the inflater, a parent and false, so the views are inflated without being attached.
 */
public final FriendPickerBindingInflater bindingFactory;
public ViewBinding binding;
public BottomSheetBehavior bottomSheetBehavior;
/**
 * Built on first use in onCreateView, where it is cast to WindowInsetsControllerCompat to set the
 * status-bar icon style.
 */
public final Lazy sheetHelper;
/**
 * Smallest distance the bottom guideline keeps from the sheet's end, so the list does not reach
 * the very bottom while the keyboard is hidden.
 */
public int collapsedOffsetPx;
/**
 * Last keyboard bottom inset in pixels, updated on every onInsetsChange call.
 */
public int imeBottom;
public final ForegroundColorSpan hintSpan;
/**
 * Current search text; starts empty, so the first query runs with "".
 */
public final MutableStateFlow queryState;
public final Flow searchResults;
public final FriendAdapter2 friendAdapter;

public FriendPickerFragment() {
 super();
 bindingFactory = FriendPickerBindingInflater.INSTANCE;
 sheetHelper = LazyKt.lazy(() -> CommonUtils.newWindowViewPair(this, null));
 collapsedOffsetPx = Density.dp(60);
 hintSpan = new ForegroundColorSpan(-8655129);
 queryState = StateFlowKt.MutableStateFlow("");
 // transformLatest cancels the previous block as soon as a new query arrives, so only the newest
 // text produces results.
 Flow queryResults = FlowKt.transformLatest(queryState, (Function3) new app.flow2.SuspendTask(null, this, 8));
 CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
 // flowOn moves the upstream query work to IO, and cachedIn keeps the paging data in the
 // fragment's scope so a new collector reuses it instead of reloading.
 searchResults = CachedPagingDataKt.cachedIn(FlowKt.flowOn(queryResults, Dispatchers.getIO()), CoroutineLauncher.scope(this));
 friendAdapter = new FriendAdapter2(new FriendPickerAction(this, 0));
}

@Override
public final void onResume() {
 // Enum compareTo compares ordinals, so this logs only when Verbose is not ordered before the
 // configured level; the other lifecycle methods use the same test.
 if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
  Log.v("FLog.Lifecycle", getClass().getSimpleName().concat(" onResume"));
 }
 super.onResume();
}


@Override
public final void onStart() {
 if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
  Log.v("FLog.Lifecycle", getClass().getSimpleName().concat(" onStart"));
 }
 super.onStart();
}

@Override
public final void onStop() {
 if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
  Log.v("FLog.Lifecycle", getClass().getSimpleName().concat(" onStop"));
 }
 super.onStop();
}

@Override
public final void onViewCreated(View view, Bundle savedInstanceState) {
 Intrinsics.checkNotNullParameter(view, "view");
 // The inverted test returns early, so only the log line is skipped and nothing else depends on
 // it.
 if (LogLevel.Verbose.compareTo(LogConfig.level) < 0) {
  return;
 }
 Log.v("FLog.Lifecycle", getClass().getSimpleName().concat(" onViewCreated"));
}

@Override
public final Dialog onCreateDialog(Bundle savedInstanceState) {
 if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
  Log.v("FLog.Lifecycle", getClass().getSimpleName().concat(" onCreateDialog"));
 }
 BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), fun.calrovel.app.R.style.FullSheetDialog);
 LayoutInflater inflater = getLayoutInflater();
 Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");
 // A throwaway parent gives the root layout params while the false flag keeps it detached, so
 // setContentView can attach it.
 FrameLayout container = new FrameLayout(requireContext());
 binding = (ViewBinding) bindingFactory.invoke(inflater, container, Boolean.FALSE);
 dialog.setContentView(binding.getRoot());
 // The Material dialog's sheet frame; checkNotNull throws if the content has no such frame, since
 // the behavior must come from it.
 View sheetView = dialog.findViewById(fun.calrovel.app.R.id.design_bottom_sheet);
 Intrinsics.checkNotNull(sheetView);
 bottomSheetBehavior = BottomSheetBehavior.from((FrameLayout) sheetView);
 Window window = dialog.getWindow();
 Intrinsics.checkNotNull(window);
 View decorView = window.getDecorView();
 Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
 // Routes every inset change on the decor view to onInsetsChange and uses its return value.
 app.util5.MapApiRequest.setInsetsListener(decorView,
         new FriendPickerInsetsAction(1, this, FriendPickerFragment.class, "onInsetsChange",
                 "onInsetsChange(Landroidx/core/view/WindowInsetsCompat;)Landroidx/core/view/WindowInsetsCompat;", 0, 0,
                 6));
 return dialog;
}

@Override
public final void onDismiss(DialogInterface dialog) {
 Intrinsics.checkNotNullParameter(dialog, "dialog");
 if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
  Log.v("FLog.Lifecycle", getClass().getSimpleName().concat(" onDismiss"));
 }
 super.onDismiss(dialog);
}

@Override
public final void onCreate(Bundle savedInstanceState) {
 if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
  Log.v("FLog.Lifecycle", getClass().getSimpleName().concat(" onCreate"));
 }
 super.onCreate(savedInstanceState);
}



@Override
public final void onDestroyView() {
 if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
  Log.v("FLog.Lifecycle", getClass().getSimpleName().concat(" onDestroyView"));
 }
 super.onDestroyView();
 // Dropping the binding releases the views; onInsetsChange and onCreateView both check for null
 // before using it.
 this.binding = null;
}

@Override
public final void onPause() {
 if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
  Log.v("FLog.Lifecycle", getClass().getSimpleName().concat(" onPause"));
 }
 super.onPause();
}

// The content is set on the dialog in onCreateDialog, so no view is returned here
@Override
public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
 Intrinsics.checkNotNullParameter(inflater, "inflater");
 if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
  Log.v("FLog.Lifecycle", getClass().getSimpleName().concat(" onCreateView"));
 }
 ((WindowInsetsControllerCompat) this.sheetHelper.getValue()).setAppearanceLightStatusBars(false);
 ViewBinding currentBinding = this.binding;
 // Everything below needs the binding from onCreateDialog; without one the sheet is left unwired.
 if (currentBinding != null) {
  FriendPickerBinding pickerBinding = (FriendPickerBinding) currentBinding;
  RecyclerView recycler = pickerBinding.recyclerView;
  ConstraintLayout root = pickerBinding.getRoot();
  Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
  View sheetContent = pickerBinding.sheetContent;
  BottomSheetBehavior behavior = this.bottomSheetBehavior;
  if (behavior != null) {
   View decorView = requireActivity().getWindow().getDecorView();
   WindowInsetsCompat insetsCompat = ViewCompat.getRootWindowInsets(decorView);
   // Applies the current insets at once instead of waiting for the listener to fire.
   if (insetsCompat != null) {
    onInsetsChange(insetsCompat);
    int statusBarTop = insetsCompat.getInsetsIgnoringVisibility(1).top;
   } else {
    Density.dp(24);
   }
   // PaddingSlideCallback is given the sheet content and the root, so it can react as the sheet
   // slides.
   behavior.addBottomSheetCallback(new PaddingSlideCallback(sheetContent, root, 0));
  }

  BottomSheetBehavior sheetBehavior = this.bottomSheetBehavior;
  if (sheetBehavior != null) {
   sheetBehavior.addBottomSheetCallback(new FriendPickerSheetCallback(this, pickerBinding));
  }

  TextView titleView = pickerBinding.titleView;
  BaseBundle arguments = getArguments();
  // The title comes from the "title" argument and is null when no arguments were given.
  titleView.setText(arguments != null ? arguments.getString("title") : null);
  // The action button uses action kind 1; the adapter's item action uses kind 0.
  ClickListeners.setClickListenerWithDefaults(pickerBinding.actionButton, null, new FriendPickerAction(this, 1), 3);
  recycler.setLayoutManager(new LinearLayoutManager(getContext()));
  recycler.setAdapter(this.friendAdapter);
  // Starts FriendPickerTask in the fragment's coroutine scope while the view exists.
  CoroutineLauncher.launch(this, null, new FriendPickerTask(this, null, 16), 3);
  // Each change to the search field is handled by PickerQueryWatcher.
  pickerBinding.searchInput.addTextChangedListener(new PickerQueryWatcher(8, this));
 }
 return null;
}

public final WindowInsetsCompat onInsetsChange(WindowInsetsCompat windowInsets) {
 Intrinsics.checkNotNullParameter(windowInsets, "windowInsets");
 // Bottom of the 519 type-mask insets, used as the bar height to subtract from the screen.
 Insets navBars = windowInsets.getInsets(519);
 Intrinsics.checkNotNullExpressionValue(navBars, "getInsets(...)");
 int screenHeight = CommonUtils.getRealScreenSize(this).y;
 int bottomInset = navBars.bottom;
 // For example, a 2400 px screen with a 48 px bottom inset gives 2352 px for the sheet.
 int availableHeight = screenHeight - bottomInset;
 ViewBinding currentBinding = this.binding;
 if (currentBinding != null) {
  View sheetRoot = currentBinding.getRoot();
  // Resizes only when the height changed, so repeated identical insets do not trigger another
  // layout pass.
  if (sheetRoot != null && sheetRoot.getLayoutParams().height != availableHeight) {
   ViewGroup.LayoutParams layoutParams = sheetRoot.getLayoutParams();
   if (layoutParams != null) {
    layoutParams.height = availableHeight;
   }
   sheetRoot.requestLayout();
  }
 }

 // The sheet gets the available height; the peek height leaves 60dp free
 BottomSheetBehavior behavior = this.bottomSheetBehavior;
 if (behavior != null) {
  behavior.setMaxHeight(availableHeight);
 }
 if (behavior != null) {
  // With the example above at 3x density, the peek height is 2352 - 180 = 2172 px.
  behavior.setPeekHeight(availableHeight - Density.dp(60));
 }

 Dialog dialog = getDialog();
 if (dialog != null) {
  Window window = dialog.getWindow();
  if (window != null) {
   View decorView = window.getDecorView();
   if (decorView != null) {
    // Bottom padding equal to the bar inset keeps the sheet content above the bar while the other
    // sides keep their padding.
    decorView.setPadding(decorView.getPaddingLeft(), decorView.getPaddingTop(),
            decorView.getPaddingRight(), bottomInset);
   }
  }
 }

 // Insets derived from the 519 mask; their type-8 bottom is stored as the keyboard height.
 WindowInsetsCompat remainingInsets = WindowInsetsExtKt.withInsetsForType(windowInsets, 519);
 Insets imeInsets = remainingInsets.getInsets(8);
 int ime = imeInsets.bottom;
 this.imeBottom = ime;
 FriendPickerBinding pickerBinding = (FriendPickerBinding) this.binding;
 if (pickerBinding != null) {
  Guideline guideline = pickerBinding.bottomGuideline;
  int desiredPx = this.collapsedOffsetPx;
  // The guideline ends at the larger of the keyboard height and the minimum offset. For example, a
  // hidden keyboard (0) gives 60dp, and an 800 px keyboard gives 800 px.
  guideline.setGuidelineEnd(ime < desiredPx ? desiredPx : ime);
 }
 if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
  LogHelper.logValue(this.imeBottom, "imeBottom = ", "FLog.Picker");
 }
 // The listener receives these insets with type 8 applied by the same helper.
 return WindowInsetsExtKt.withInsetsForType(remainingInsets, 8);
}


/** The insets listener's name for onInsetsChange (adapter.ActionHandler kind 6). */
public final WindowInsetsCompat applyWindowInsets(WindowInsetsCompat insets) {
 return onInsetsChange(insets);
}

}

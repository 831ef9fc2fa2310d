/*
 * Base for bottom-sheet dialog fragments. onCreateDialog inflates a view binding through the
 * supplied factory, sets its root as the BottomSheetDialog content and keeps the sheet's
 * BottomSheetBehavior. onCreateView then hands that binding to the subclass through
 * onBindingCreated. The final lifecycle overrides log each callback at verbose level and otherwise
 * defer to the superclass. While isForegroundEnabled is true, onStart puts a full-screen gradient
 * layer behind the dialog content and animates it in, and onDismiss fades that layer out again.
 */
package app.dialog;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.core.LogLevel;
import app.executor.LogConfig;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Ref;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {
	/**
	 * Set in onCreateDialog and cleared in onDestroyView, so it is null outside that span.
	 */
	public ViewBinding binding;
	public final boolean foregroundEnabled = true;
	/**
	 * Must be a Kotlin function reference: the constructor casts to FunctionReferenceImpl, so any
	 * other Function3 throws ClassCastException.
	 */
	public final FunctionReferenceImpl bindingFactory;
	public BottomSheetBehavior behavior;
	
	public BaseBottomSheetFragment(Function3 bindingFactory) {
		this.bindingFactory = (FunctionReferenceImpl) bindingFactory;
	}
	
	@Override
	public final void onDestroyView() {
		// Enum compareTo orders by declaration, so this logs only when Verbose is not declared
		// before the configured LogConfig.level; every callback here uses the same gate.
		if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
			Log.v("FLog.Lifecycle", getClass().getSimpleName().concat(" onDestroyView"));
		}
		super.onDestroyView();
		// Cleared after super so the inflated views are not held past the view's lifetime;
		// onCreateDialog builds a fresh binding.
		binding = null;
	}

	@Override
	public final void onPause() {
		if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
			Log.v("FLog.Lifecycle", getClass().getSimpleName().concat(" onPause"));
		}
		super.onPause();
	}

	@Override
	public final void onResume() {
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
		// getDialog() is null when the fragment is not shown as a dialog, and then no layer is
		// added.
		if (isForegroundEnabled() && getDialog() != null) {
			var window = getDialog().getWindow();
			if (window != null) {
				var layout = window.getDecorView().findViewById(android.R.id.content);
				// Throws if the window has no content view; the cast below needs that view to be a
				// FrameLayout.
				Intrinsics.checkNotNull(layout);
				FrameLayout container = (FrameLayout) layout;
				
				// the animated gradient background is added only once
				int i = 0;
				int childCount = container.getChildCount();
				if (childCount > 0) {
					// Returns early if an earlier onStart already inserted the layer, as when the
					// dialog is stopped and started again, so no second layer or animation is
					// stacked.
					do {
						if (container.getChildAt(i).getId() == fun.calrovel.app.R.id.foregroundAsDialogBg) {
							return;
						}
						i++;
					} while (i < childCount);
				}
				
				var bgView = new View(container.getContext());
				// -1 is MATCH_PARENT in both dimensions, so the layer fills the content frame.
				bgView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
				bgView.setId(fun.calrovel.app.R.id.foregroundAsDialogBg);
				
				int[] colorValues = {0xffec25c4, 0xfffbca5b, 0xff7be122}; //FILL_COLORS
				var drawableBg = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colorValues);
				// Starts fully transparent so the 0 to 255 alpha animator fades it in.
				drawableBg.setAlpha(0);
				drawableBg.setShape(GradientDrawable.RECTANGLE);
				drawableBg.setGradientType(GradientDrawable.RADIAL_GRADIENT);
				drawableBg.setGradientRadius(100f);
				// A radial gradient ignores the orientation; its centre sits at the right edge, 5%
				// down from the top, and its radius is in pixels.
				drawableBg.setGradientCenter(1f, 0.05f);
				drawableBg.setSize(1080, 1920);
				bgView.setBackground(drawableBg);
				
				var alphaAnim = ValueAnimator.ofInt(0, 255);
				alphaAnim.addUpdateListener(new DrawableAnimListener(drawableBg, 4));
				
				// The radius grows from 100 to 1620 px over 500 ms after a 100 ms delay, while the
				// alpha animator keeps its default duration.
				var gradientAnim = ValueAnimator.ofFloat(100f, 1620f);
				gradientAnim.setStartDelay(100L);
				gradientAnim.setDuration(500L);
				gradientAnim.addUpdateListener(new DrawableAnimListener(drawableBg, 5));
				
				var set = new AnimatorSet();
				set.playTogether(alphaAnim, gradientAnim);
				// Posting defers the start to a later main-thread pass, after addView below has
				// put the layer into the container.
				container.post(new AnimatorStartRunnable(set, 1));
				// Index 0 draws the layer first, behind the dialog's own content.
				container.addView(bgView, 0);
			}
		}
	}

	@Override
	public final void onStop() {
		if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
			Log.v("FLog.Lifecycle", getClass().getSimpleName().concat(" onStop"));
		}
		super.onStop();
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		Intrinsics.checkNotNullParameter(dialog, "dialog");
		if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
			Log.v("FLog.Lifecycle", getClass().getSimpleName().concat(" onDismiss"));
		}
		super.onDismiss(dialog);
		if (isForegroundEnabled() && getDialog() != null) {
			var window = getDialog().getWindow();
			if (window != null) {
				var container = ((FrameLayout) window.findViewById(android.R.id.content));
				if (container != null) {
					var ref = new Ref.ObjectRef();
					
					// Keeps the last child carrying the layer id; the ObjectRef lets the end
					// listener reach that same view.
					int i = 0;
					int childCount = container.getChildCount();
					if (childCount > 0) {
						do {
							var child = container.getChildAt(i);
							if (child.getId() == fun.calrovel.app.R.id.foregroundAsDialogBg) {
								ref.element = child;
							}
							i++;
						} while (i < childCount);
					}
					
					var bgView = (View) ref.element;
					if (bgView != null) {
						var background = bgView.getBackground();
						// With no drawable to fade, the view is removed at once; otherwise alpha
						// runs from 255 to 0, and the listener gets the container and the ref.
						if (background == null) {
							container.removeView((View) ref.element);
						} else {
							var alphaAnimator = ValueAnimator.ofInt(255, 0);
							alphaAnimator.addUpdateListener(animation -> background.setAlpha((Integer) animation.getAnimatedValue()));
							alphaAnimator.addListener(new SwitchingAnimatorListener(container, 0, ref));
							alphaAnimator.start();
						}
					}
				}
			}
		}
	}

	@Override
	public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		if (LogLevel.Verbose.compareTo(LogConfig.level) < 0) {
			return;
		}
		Log.v("FLog.Lifecycle", getClass().getSimpleName().concat(" onViewCreated"));
	}

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
			Log.v("FLog.Lifecycle", getClass().getSimpleName().concat(" onCreate"));
		}
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                               @Nullable Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
			Log.v("FLog.Lifecycle", getClass().getSimpleName().concat(" onCreateView"));
		}
		// DialogFragment calls onCreateDialog before this, so binding is normally set here;
		// returning null keeps the content set in onCreateDialog instead of replacing it.
		if (binding != null) {
			onBindingCreated(binding, savedInstanceState);
		}
		return null;
	}

	@Override
	public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
			Log.v("FLog.Lifecycle", getClass().getSimpleName().concat(" onCreateDialog"));
		}
		var dialog = new BottomSheetDialog(requireContext(), fun.calrovel.app.R.style.BaseSheetDialog);
		var inflater = getLayoutInflater();
		Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");
		// Called like a binding's inflate(inflater, parent, attach). The throwaway FrameLayout
		// supplies layout params, and false leaves the root unattached so setContentView can add
		// it.
		binding = (ViewBinding) ((Function3) bindingFactory)
			.invoke(inflater, new FrameLayout(requireContext()), Boolean.FALSE);
		Intrinsics.checkNotNull(binding);
		dialog.setContentView((View) binding.getRoot());
		// This is the BottomSheetDialog's sheet container; checkNotNull throws if the layout lacks
		// it, and BottomSheetBehavior.from needs its behavior.
		var sheet = (FrameLayout) dialog.findViewById(fun.calrovel.app.R.id.design_bottom_sheet);
		Intrinsics.checkNotNull(sheet);
		behavior = BottomSheetBehavior.from(sheet);
		return dialog;
	}
	
	public abstract void onBindingCreated(ViewBinding binding, Bundle savedInstanceState);

	/**
	 * Subclasses override this to skip the gradient layer in both onStart and onDismiss.
	 */
	public boolean isForegroundEnabled() {
		return foregroundEnabled;
	}
}

/*
 * A horizontal strip holding a point list, a small round dot and a button for a new point. The
 * coroutine scope lives from attach to detach. When aggregated visibility turns on, a
 * PointsLayoutTask is launched in that scope, and its job is cancelled when visibility turns off.
 * setOnItemClick hands the callback to the adapter, and setOnNewClick stores its callback in
 * onNewClick.
 */
package fun.calrovel.app.ui.widget;

import app.adapter.MapPanelClicks;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.work.CoroutineLauncher;


import fun.calrovel.app.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.executor.LogConfig;
import app.core.LogLevel;

import app.map.marker.TempPointAdapter;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlin.coroutines.EmptyCoroutineContext;

import app.task.SuspendTask;
import app.task.PointsLayoutTask;

import kotlin.Unit;

import app.dialog.ClickListeners;

import kotlin.math.MathKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class PointsLayout extends LinearLayout {

	/**
	 * Last aggregated visibility seen. onVisibilityAggregated acts only on a change, so a repeated
	 * true does not launch a second job.
	 */
	public boolean visible = false;
	public Job collectJob;
	public CoroutineScope scope;
	public final RecyclerView pointsList;
	public final View leadingBackground;
	public final AppCompatTextView newPointButton;

	public final TempPointAdapter pointsAdapter = new TempPointAdapter();

	public final MutableStateFlow pointsFlow = StateFlowKt.MutableStateFlow(0L);
	/**
	 * Replays its latest value to a collector that starts later. The constructor seeds it with
	 * Unit.
	 */
	public final MutableSharedFlow eventBuffer = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_LATEST);

	public final float density = getResources().getDisplayMetrics().density;

	public Function0 onNewClick = null;

	public PointsLayout(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		pointsList = new RecyclerView(context, null);
		leadingBackground = new View(context);
		newPointButton = new AppCompatTextView(context, null);

		eventBuffer.tryEmit(Unit.INSTANCE);

		// Width 0 with weight 1 gives the list all the width left after the dot and the button. -2
		// is WRAP_CONTENT.
		addView(pointsList, new LayoutParams(0, -2, 1.0F));

		// An 8 dp square. At density 3 that is 24 px, with margins of 6 dp, or 18 px, on each
		// side.
		LayoutParams params = new LayoutParams(
				MathKt.roundToInt(8 * density),
				MathKt.roundToInt(8 * density)
		);
		params.rightMargin = params.leftMargin = MathKt.roundToInt(6 * density);
		// 16 is Gravity.CENTER_VERTICAL.
		params.gravity = 16;
		addView(leadingBackground, params);

		// A 52 by 60 dp button, with a 7 dp top and bottom padding set below.
		LayoutParams addButtonParams = new LayoutParams(
				MathKt.roundToInt(52 * density),
				MathKt.roundToInt(60 * density)
		);
		addButtonParams.setMarginEnd(MathKt.roundToInt(8 * density));
		addView(newPointButton, addButtonParams);

		leadingBackground.setBackgroundResource(R.drawable.bg_round_8r);

		newPointButton.setText(R.string.action_new_stay_point);
		newPointButton.setTextAppearance(R.style.AppText_Label11);
		newPointButton.setBackgroundResource(R.drawable.bg_round_8r);
		newPointButton.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
		newPointButton.setTextColor(ColorStateList.valueOf(-15263977));
		newPointButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_stay_point_add_28);
		newPointButton.setGravity(Gravity.CENTER);
		int headerPadding = MathKt.roundToInt(7 * density);
		newPointButton.setPadding(0, headerPadding, 0, headerPadding);

		ClickListeners.setClickListenerWithDefaults(newPointButton, "point", new MapPanelClicks(2, this), 2);

		// Orientation 0 is horizontal, and the list is not reversed.
		pointsList.setLayoutManager(new LinearLayoutManager(context, 0, false));
		pointsList.setAdapter(pointsAdapter);

		// 1 is View.FOCUSABLE for the int overload.
		setFocusable(1);
		setFocusableInTouchMode(true);

		setClickable(true);
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The old scope is cancelled before it is replaced, so a second attach without a detach
		// does not leave it running.
		if (scope != null) {
			CoroutineScopeKt.cancel(scope, null);
		}
		CompletableJob job = JobKt.Job(null);
		// A plain Job, not a supervisor, so a failing child cancels the whole scope. Elements in
		// defaultContext are added last and override any element with the same key, such as the
		// main dispatcher.
		scope = CoroutineScopeKt.CoroutineScope(job.plus(MainDispatcherLoader.dispatcher).plus(CoroutineLauncher.defaultContext));
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (scope != null) {
			CoroutineScopeKt.cancel(scope, null);
		}
		// A null scope makes onVisibilityAggregated skip the launch.
		scope = null;
	}

	public final void setOnItemClick(Function2 callback) {
		pointsAdapter.onPointClick = callback;
	}

	public final void setOnNewClick(Function0 callback) {
		this.onNewClick = callback;
	}

	@Override
	public final void onVisibilityAggregated(boolean isVisible) {
		super.onVisibilityAggregated(isVisible);
		if (LogLevel.Info.compareTo(LogConfig.level) >= 0) {
			Log.i("FLog.Points", "isVisible = " + isVisible);
		}
		// If visibility turns on while scope is null, no job starts but visible is still set to
		// true. Nothing launches until visibility goes off and on again.
		if (visible != isVisible) {
			visible = isVisible;
			if (isVisible) {
				collectJob = scope != null ? BuildersKt.launch(
						scope,
						EmptyCoroutineContext.INSTANCE,
						CoroutineStart.DEFAULT,
						new PointsLayoutTask(this, null, 10)) : null;
			} else {
				Job job = collectJob;
				if (job != null) {
					// collectJob still refers to the cancelled job. Detaching also cancels it
					// through the scope.
					job.cancel(null);
				}
			}
		}
	}
}

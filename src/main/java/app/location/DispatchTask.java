package app.location;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TouchDelegate;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.navigation.fragment.FragmentKt;

import com.google.common.util.concurrent.ListenableFuture;

import runner.RunnableHolder;
import runner.ProgressHelper;

import androidx.camera.core.ImageProxy;

import camera.RefHolder;
import camera.Pipeline;
import camera.CaptureWorker;

import data.Counter;
import data.DataSet;

import app.flow2.AnimationController;

import app.gesture.TextureSurfaceHolder;

import refresh.Refresher;

import app.dialog.DrawableAnimListener;

import app.device2.DeviceHelper;

import app.friend.binding.MainLayoutBinding;
import app.friend.binding.ReportBinding;
import app.friend.binding.LoginBinding;
import app.friend.binding.OtherLoginBinding;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.other.ReportFragment;
import fun.calrovel.app.ui.point.NavAppFragment;
import fun.calrovel.app.ui.point.PointDetailFragment;
import fun.calrovel.app.ui.point.StayPointsFragment;
import fun.calrovel.app.ui.widget.ScanView;
import fun.calrovel.app.ui.widget.SkeletonView;

import app.camera.capture.CaptureRequest2;

import app.camera.capture.q_2;

import player.PlayerHolder;

import media.LocationReporter;
import media.AudioUtil;

import network.Provider;
import network.Tracker;
import network.Aggregator;

import androidx.media3.common.util.Util;

import ref.Ref;

import cleanup.Releasable;

import kotlin.jvm.internal.Intrinsics;

import app.player.ui.MeasuredView;

import gl.egl.SheetBehavior;
import gl.egl.SheetHolder;

import app.net.CallFactory;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The variant picks the action and fixes the type of target. A target of any other type fails with
 * ClassCastException.
 */
public final class DispatchTask implements Runnable {
    public final int variant;
    public final Object target;

    public DispatchTask(int variant, Object obj) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                // Completes the pending request with null and clears it, so a later failure or
                // completion cannot reach the same completer twice.
                LocationHub locationHub = (LocationHub) this.target;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) locationHub.pendingCompleter;
                if (completer != null) {
                    completer.set(null);
                    locationHub.pendingCompleter = null;
                }
                return;
            case 1:
                LoginBinding touchAreaBinding = (LoginBinding) this.target;
                Rect rect = new Rect();
                touchAreaBinding.touchTarget.getHitRect(rect);
                // Grow the touch area by 12 on every side.
                int inset = -util.Density.dpToPx(12);
                rect.inset(inset, inset);
                touchAreaBinding.root.setTouchDelegate(new TouchDelegate(rect, touchAreaBinding.touchTarget));
                return;
            case 2:
                OtherLoginBinding buttonAreaBinding = (OtherLoginBinding) this.target;
                Rect rect2 = new Rect();
                buttonAreaBinding.button.getHitRect(rect2);
                // A negative inset grows the rectangle. With 12 dp at density 2, the hit area
                // gains 24 px on every side.
                int inset2 = -util.Density.dpToPx(12);
                rect2.inset(inset2, inset2);
                buttonAreaBinding.root.setTouchDelegate(new TouchDelegate(rect2, buttonAreaBinding.button));
                return;
            case 3:
                ProcessLifecycleOwner lifecycleDispatcher = (ProcessLifecycleOwner) this.target;
                LifecycleRegistry lifecycleRegistry = lifecycleDispatcher.registry;
                // Pause is sent only when b is 0. Stop is sent only when a is 0 and c, set by the
                // pause branch, is true.
                if (lifecycleDispatcher.resumedCounter == 0) {
                    lifecycleDispatcher.pauseSent = true;
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (lifecycleDispatcher.startedCounter == 0 && lifecycleDispatcher.pauseSent) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    lifecycleDispatcher.stopSent = true;
                    return;
                }
                return;
            case 4:
                RunnableHolder runnableHolder = (RunnableHolder) this.target;
                Intrinsics.checkNotNullParameter(runnableHolder, "this$0");
                Runnable runnable = runnableHolder.runnable;
                // Runs the stored runnable at most once. If it throws, the field is not cleared.
                if (runnable != null) {
                    runnable.run();
                    runnableHolder.runnable = null;
                    return;
                }
                return;
            case 5:
                ProgressHelper.dispatch((ProgressHelper) this.target);
                return;
            case 6:
                Runnable task = (Runnable) this.target;
                // The priority stays on this thread after the task returns.
                android.os.Process.setThreadPriority(-3);
                task.run();
                return;
            case 7:
                CaptureWorker captureWorker = (CaptureWorker) this.target;
                synchronized (captureWorker.lock) {
                    // The image is taken and the field nulled while holding the lock, so the same
                    // image is never analyzed twice. analyze also runs under the lock.
                    captureWorker.pendingTask = null;
                    ImageProxy imageProxy = captureWorker.pendingImage;
                    if (imageProxy != null) {
                        captureWorker.pendingImage = null;
                        captureWorker.analyze(imageProxy);
                        return;
                    }
                    return;
                }
            case 8:
                ((Pipeline) this.target).update();
                return;
            case 9:
                ((DataSet) this.target).observer.onChanged();
                return;
            case 10:
                ((Counter) this.target).count--;
                return;
            case 11:
                ((MainLayoutBinding) this.target).overlay.setVisibility(8);
                return;
            case 12:
                TextureSurfaceHolder textureSurfaceHolder = (TextureSurfaceHolder) this.target;
                Surface surface = textureSurfaceHolder.surface;
                if (surface != null) {
                    // Players are detached from the surface before it and its texture are
                    // released.
                    for (PlayerHolder playerHolder : (CopyOnWriteArrayList<PlayerHolder>) textureSurfaceHolder.listeners) {
                        playerHolder.player.W0(null);
                    }
                }
                SurfaceTexture surfaceTexture = textureSurfaceHolder.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Fields are nulled, so a second run only detaches players if a new surface was
                // set.
                textureSurfaceHolder.surfaceTexture = null;
                textureSurfaceHolder.surface = null;
                return;
            case 13:
                ((CoordinatorLayout) this.target).setVisibility(8);
                return;
            case 14:
                ((Refresher) this.target).refresh();
                return;
            case 15:
                ReportBinding reportBinding = (ReportBinding) ((ReportFragment) this.target).binding;
                if (reportBinding != null) {
                    // Scroll to the bottom of the last child.
                    NestedScrollView nestedScrollView = reportBinding.scrollView;
                    int scrollX = 0 - nestedScrollView.getScrollX();
                    // Needs at least one child. Both values are deltas from the current scroll,
                    // and x moves back to 0.
                    int scrollY = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getBottom() - nestedScrollView.getScrollY();
                    nestedScrollView.smoothScrollBy(scrollX, scrollY, 400);
                    return;
                }
                return;
            case 16:
                CaptureRequest2 captureRequest2 = (CaptureRequest2) ((Ref) ((RefHolder) this.target).ref).value;
                if (captureRequest2 != null) {
                    q_2 captureSession = captureRequest2.state;
                    // Checked before reading the capture state. imageCaptured is set only once,
                    // and never after completion.
                    DeviceHelper.checkThread();
                    if (!captureSession.completed && !captureSession.imageCaptured) {
                        captureSession.imageCaptured = true;
                        return;
                    }
                    return;
                }
                return;
            case 17:
                // Animates the drawable from 100 to 1620 over 500 ms.
                ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{100.0f, 1620.0f});
                ofFloat.setDuration(500);
                ofFloat.addUpdateListener(new DrawableAnimListener((GradientDrawable) this.target, 1));
                ofFloat.start();
                return;
            case 18:
                ((NavAppFragment) this.target).dismiss();
                return;
            case 19:
                PointDetailFragment pointDetailFragment = (PointDetailFragment) this.target;
                FragmentKt.findNavController(pointDetailFragment).navigateUp();
                return;
            case 20:
                StayPointsFragment stayPointsFragment = (StayPointsFragment) this.target;
                FragmentKt.findNavController(stayPointsFragment).popBackStack(R.id.destMain, false);
                return;
            case 21:
                SheetHolder sheetHolder = (SheetHolder) this.target;
                // Reopens only from state 4 or 5. Other states are left alone.
                if (sheetHolder.behavior.state == 4 || sheetHolder.behavior.state == 5) {
                    sheetHolder.behavior.reopen(false);
                    return;
                }
                return;
            case 22:
                CallFactory callFactory = (CallFactory) this.target;
                // Advances only from state 10.
                if (((SheetBehavior) callFactory.target).state == 10) {
                    ((SheetBehavior) callFactory.target).advanceState();
                    return;
                }
                return;
            case 23:
                ((ListenableFuture) this.target).cancel(true);
                return;
            case 24:
                ((Releasable) this.target).release();
                return;
            case 25:
                ((AnimationController) this.target).step();
                return;
            case 26:
                LocationReporter locationReporter = (LocationReporter) this.target;
                Provider provider = (Provider) locationReporter.providerRef.get();
                if (provider != null) {
                    // The network type is read outside the tracker lock. Only the comparison and
                    // update happen under it.
                    int networkType = locationReporter.monitor.networkType();
                    Tracker tracker = provider.tracker;
                    synchronized (tracker) {
                        int currentType = tracker.networkType;
                        // Only react to a real change of the network type, or when no country is known yet.
                        if ((currentType == 0 || tracker.resetOnNetworkChange) && (currentType != networkType || tracker.countryCode == null)) {
                            tracker.networkType = networkType;
                            // Types 0, 1 and 8 store the new type but skip the country, the
                            // estimate and the report.
                            if (!(networkType == 1 || networkType == 0 || networkType == 8)) {
                                if (tracker.countryCode == null) {
                                    Context context = tracker.context;
                                    String str = AudioUtil.TAG;
                                    String countryCode;
                                    TelephonyManager telephonyManager;
                                    String networkCountryIso;
                                    // Prefer the network's country, else the default locale's.
                                    if (context != null
                                            && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                        countryCode = Util.toUpperInvariant(networkCountryIso);
                                    } else {
                                        countryCode = Util.toUpperInvariant(Locale.getDefault().getCountry());
                                    }
                                    tracker.countryCode = countryCode;
                                }
                                tracker.estimate = tracker.estimateFor(networkType);
                                tracker.clock.getClass();
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                // Measured only while a transfer is active, else 0. For example,
                                // last update at 1000 and now 1750 gives 750 ms.
                                int elapsedMs = tracker.activeCount > 0 ? (int) (elapsedRealtime - tracker.lastUpdateTime) : 0;
                                tracker.report(tracker.pendingBytes, elapsedMs, tracker.estimate);
                                // Counters and the aggregator are reset after reporting, so the
                                // next window starts at this network change.
                                tracker.lastUpdateTime = elapsedRealtime;
                                tracker.pendingBytes = 0;
                                tracker.pendingTime = 0;
                                tracker.pendingTotal = 0;
                                Aggregator aggregator = tracker.aggregator;
                                aggregator.samples.clear();
                                aggregator.mode = -1;
                                aggregator.index = 0;
                                aggregator.total = 0;
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                return;
            case 27:
                ScanView.startAnimator((ValueAnimator) this.target);
                return;
            case 28:
                ValueAnimator shimmerAnimator = ((SkeletonView) this.target).shimmerAnimator;
                // Skipped when no shimmer animator exists.
                if (shimmerAnimator != null) {
                    shimmerAnimator.start();
                }
                return;
            default:
                ((MeasuredView) this.target).update(false);
                return;
        }
    }
}

package app.location;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Surface;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import runner.RunnableHolder;
import runner.ProgressHelper;
import data.Counter;
import data.DataSet;
import app.flow2.AnimationController;
import app.gesture.TextureSurfaceHolder;
import refresh.Refresher;
import player.PlayerHolder;
import media.LocationReporter;
import media.AudioUtil;
import network.Provider;
import network.Tracker;
import network.Aggregator;
import androidx.media3.common.util.Util;
import cleanup.Releasable;
import kotlin.jvm.internal.Intrinsics;
import app.player.ui.MeasuredView;
import gl.egl.SheetBehavior;
import gl.egl.SheetHolder;
import app.net.CallFactory;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The library kinds of the merged DispatchTask (copies of SDK internals that no app screen
 * posts): the process lifecycle dispatch (3), runnable and progress holders (4, 5), data and
 * counters (9, 10), the player surface release (12), refresh (14), the sheet states (21, 22),
 * release (24), animation step (25), the bandwidth meter's network change (26) and the measured
 * view update (any other kind).
 */
public final class SdkDispatchTask implements Runnable {
    public final int variant;
    public final Object target;

    public SdkDispatchTask(int variant, Object obj) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.variant) {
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
            case 9:
                ((DataSet) this.target).observer.onChanged();
                return;
            case 10:
                ((Counter) this.target).count--;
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
            case 14:
                ((Refresher) this.target).refresh();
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
            default:
                ((MeasuredView) this.target).update(false);
                return;
        }
    }
}

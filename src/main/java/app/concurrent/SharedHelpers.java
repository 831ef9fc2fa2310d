/*
 * Collects unrelated static helpers plus one abstract decode hook. Four getters create shared
 * executors lazily with double-checked locking on volatile fields. Three aggregators scan lists
 * whose entries are Float lists with a value at index 1 and a weight at index 2. The others wire
 * fragment results through FragmentManager, probe video decoders, run a coroutine block in place,
 * and check metadata buffers before subclasses decode them; apart from the singleton fields the
 * methods share no state.
 */
package app.concurrent;

import af.d0_2;
import af.g0_2;
import af.w0_2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaCodecInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.i0_2;
import androidx.fragment.app.q0_2;
import androidx.fragment.app.u0_2;

import app.flow2.AnimationController;
import app.map.marker2.MarkerPlacement;

import com.baidu.mapapi.model.LatLng;

import f3.Format;
import f3.Metadata;
import f3.MimeTypes;
import f3.p_2;

import hl.Function2;

import i3.Assertions;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;

import app.frame.MetadataInputBuffer;

import n.DrawableResolver;

import p1.l_2;

import sl.CompletedExceptionally;
import sl.CoroutineStart;
import sl.TimeoutCancellationException;

import u3.MediaCodecUtil;
import u3.m_2;
import u3.s_2;

import xk.CoroutineContext;
import xl.ScopeCoroutine;

import yk.CoroutineSingletons;

public abstract class SharedHelpers {
    /**
     * Volatile so the unlocked first read in getMainHandlerExecutor sees a fully built object.
     */
    public static volatile LogConfig mainDispatcher;

    public static int countPositiveWeights(ArrayList arrayList) {
        // Counts entries that are non-null, hold at least three elements and have a positive Float
        // at index 2. For example, [[x,1f,0.5f],[x,2f,0f],null,[x,1f]] gives 1, and a non-Float at
        // index 2 throws ClassCastException.
        int count = 0;
        for (int index = 0; index < arrayList.size(); index++) {
            ArrayList entry = (ArrayList) arrayList.get(index);
            if (entry != null && entry.size() > 2 && ((Float) entry.get(2)).floatValue() > 0.0f) {
                count++;
            }
        }
        return count;
    }

    public static int checkedAdd2(int left, int right) {
        // Widening to long keeps the true sum. For example, Integer.MAX_VALUE + 1 gives
        // 2147483648, which casts to -2147483648, so the comparison fails and the method throws.
        long sum = (long) left + right;
        int result = (int) sum;
        if (sum == result) {
            return result;
        }
        throw new ArithmeticException("overflow: checkedAdd(" + left + ", " + right + ")");
    }

    public static final void clearFragmentResultListener(Fragment fragment, String requestKey) {
        il.Intrinsics.checkNotNullParameter(fragment, "<this>");
        il.Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        FragmentManager fragmentManager = fragment.h();
        // A key with no stored entry skips the call on that entry; logging depends only on
        // FragmentManager.J(2).
        u0_2 resultListener = (u0_2) fragmentManager.l.remove(requestKey);
        if (resultListener != null) {
            resultListener.a.c(resultListener.c);
        }
        if (FragmentManager.J(2)) {
            Log.v("FragmentManager", "Clearing FragmentResultListener for key ".concat(requestKey));
        }
    }

    public static int sumWeights(ArrayList arrayList) {
        // Uses the same entry filter as countPositiveWeights and rounds the float total. For
        // example, weights 0.4 and 0.4 sum to 0.8 and return 1, and an empty list returns 0.
        float total = 0.0f;
        for (int index = 0; index < arrayList.size(); index++) {
            ArrayList entry = (ArrayList) arrayList.get(index);
            if (entry != null && entry.size() > 2 && ((Float) entry.get(2)).floatValue() > 0.0f) {
                total += ((Float) entry.get(2)).floatValue();
            }
        }
        return Math.round(total);
    }

    public static DirectOrThreadExecutor getDirectExecutor() {
        // The volatile read skips the lock once the mode-0 instance exists, and the recheck inside
        // the lock stops two threads from each creating one; mode 0 runs tasks on the caller's
        // thread.
        if (DirectOrThreadExecutor.instance != null) {
            return DirectOrThreadExecutor.instance;
        }
        synchronized (DirectOrThreadExecutor.class) {
            if (DirectOrThreadExecutor.instance == null) {
                DirectOrThreadExecutor.instance = new DirectOrThreadExecutor(0);
            }
        }
        return DirectOrThreadExecutor.instance;
    }

    // 0: no usable decoder info, 1: performance points known but not covering, 2: covered.
    public static int getCodecPerformanceLevel(boolean secure) {
        try {
            // Builds a video/avc format, then gathers decoder infos for its mime type and, when
            // one exists, for its alternative codec mime type, passing secure through.
            p_2 formatBuilder = new p_2();
            formatBuilder.m = MimeTypes.normalizeMimeType("video/avc");
            Format format = new Format(formatBuilder);
            String sampleMimeType = format.n;
            if (sampleMimeType != null) {
                List decoderInfos = MediaCodecUtil.getDecoderInfos(sampleMimeType, secure, false);
                String codecMimeType = MediaCodecUtil.getAlternativeCodecMimeType(format);
                List alternativeInfos = codecMimeType == null ? w0_2.e : MediaCodecUtil.getDecoderInfos(codecMimeType, secure, false);
                d0_2 builder = g0_2.h();
                builder.c(decoderInfos);
                builder.c(alternativeInfos);
                w0_2 build = builder.f();
                // Only the first decoder entry exposing a non-empty performance-point list is
                // judged. It yields 2 if any of its points covers the point from
                // PerformanceHelper, otherwise 1, and later entries are not examined.
                for (int index = 0; index < build.d; index++) {
                    if (((m_2) build.get(index)).d != null) {
                        MediaCodecInfo.VideoCapabilities videoCapabilities = ((m_2) build.get(index)).d.getVideoCapabilities();
                        if (videoCapabilities != null) {
                            List<MediaCodecInfo.VideoCapabilities.PerformancePoint> supportedPerformancePoints = videoCapabilities.getSupportedPerformancePoints();
                            if (supportedPerformancePoints != null && !supportedPerformancePoints.isEmpty()) {
                                n2.PerformanceHelper.init();
                                MediaCodecInfo.VideoCapabilities.PerformancePoint currentPoint = n2.PerformanceHelper.currentPoint();
                                for (int pointIndex = 0; pointIndex < supportedPerformancePoints.size(); pointIndex++) {
                                    if (supportedPerformancePoints.get(pointIndex).covers(currentPoint)) {
                                        return 2;
                                    }
                                }
                                return 1;
                            }
                        }
                    }
                }
            }
            return 0;
        } catch (s_2 unused) {
            return 0;
        }
    }

    public static int sumWeightedValues(ArrayList arrayList) {
        // Sums value times weight over entries passing the countPositiveWeights filter. For
        // example, [x,3f,0.5f] and [x,2f,1.5f] give 1.5 + 3 = 4.5, which Math.round makes 5.
        float total = 0.0f;
        for (int index = 0; index < arrayList.size(); index++) {
            ArrayList entry = (ArrayList) arrayList.get(index);
            if (entry != null && entry.size() > 2 && ((Float) entry.get(2)).floatValue() > 0.0f) {
                total += ((Float) entry.get(1)).floatValue() * ((Float) entry.get(2)).floatValue();
            }
        }
        return Math.round(total);
    }

    public static Drawable getDrawable(int resId, Context context) {
        return DrawableResolver.getInstance().loadDrawable(resId, context);
    }

    public static MainOrSerialExecutor getBackgroundExecutor() {
        // Same double-checked locking. Mode 0 gives a single-thread executor, so tasks submitted
        // here run one at a time in submission order.
        if (MainOrSerialExecutor.instance != null) {
            return MainOrSerialExecutor.instance;
        }
        synchronized (MainOrSerialExecutor.class) {
            if (MainOrSerialExecutor.instance == null) {
                MainOrSerialExecutor.instance = new MainOrSerialExecutor(0);
            }
        }
        return MainOrSerialExecutor.instance;
    }

    public static void logSafely(String format, Object... args) {
        // Every Throwable is swallowed, so a null format, empty args, a bad format string or a
        // non-String args[0] never reaches the caller.
        try {
            if (format.contains("%")) {
                new Formatter().format(format, args).toString();
                return;
            }
            String first = (String) args[0];
        } catch (Throwable unused) {
        }
    }

    public static HandlerOrPoolExecutor getFixedPoolExecutor() {
        if (HandlerOrPoolExecutor.instance != null) {
            return HandlerOrPoolExecutor.instance;
        }
        synchronized (HandlerOrPoolExecutor.class) {
            if (HandlerOrPoolExecutor.instance == null) {
                HandlerOrPoolExecutor.instance = new HandlerOrPoolExecutor();
            }
        }
        return HandlerOrPoolExecutor.instance;
    }

    public static l_2 createDeferredTask(CoroutineContext context, Function2 block) {
        // Only context is null-checked; block goes to the AnimationController unchecked, started
        // with CoroutineStart.DEFAULT.
        il.Intrinsics.checkNotNullParameter(context, "context");
        return rh.CompleterFactory.create(new AnimationController(context, CoroutineStart.DEFAULT, block));
    }

    public static LogConfig getMainHandlerExecutor() {
        // Locks on SharedHelpers.class rather than on LogConfig, and the Handler is bound to the
        // main looper.
        if (mainDispatcher != null) {
            return mainDispatcher;
        }
        synchronized (SharedHelpers.class) {
            if (mainDispatcher == null) {
                mainDispatcher = new LogConfig(new Handler(Looper.getMainLooper()));
            }
        }
        return mainDispatcher;
    }

    public static MarkerPlacement createLatLngPoint(LatLng latLng, float scale) {
        // Returns null for a null position; otherwise the placement carries the given position and
        // scale.
        MarkerPlacement markerPlacement = new MarkerPlacement(4);
        if (latLng == null) {
            return null;
        }
        markerPlacement.position = latLng;
        markerPlacement.scale = scale;
        return markerPlacement;
    }

    // Delivers the result right away when a started listener exists, otherwise stores it.
    public static final void setFragmentResult(Fragment fragment, String requestKey, Bundle bundle) {
        // Delivery needs resultListener.a.b() at or above STARTED. A missing entry or a lower
        // state stores the bundle in k under requestKey instead.
        il.Intrinsics.checkNotNullParameter(fragment, "<this>");
        il.Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        FragmentManager fragmentManager = fragment.h();
        u0_2 resultListener = (u0_2) fragmentManager.l.get(requestKey);
        if (resultListener == null || resultListener.a.b().compareTo(androidx.lifecycle.p_2.STARTED) < 0) {
            fragmentManager.k.put(requestKey, bundle);
        } else {
            resultListener.b.a(requestKey, bundle);
        }
        if (FragmentManager.J(2)) {
            Log.v("FragmentManager", "Setting fragment result with key " + requestKey + " and result " + bundle);
        }
    }

    public static final void setFragmentResultListener(Fragment fragment, String requestKey, Function2 listener) {
        // When lifecycleRegistry.d is DESTROYED, nothing is registered. Otherwise the new entry
        // replaces any entry under requestKey, the replaced entry gets the same call that
        // clearFragmentResultListener makes, and the observer is added to the registry last.
        il.Intrinsics.checkNotNullParameter(fragment, "<this>");
        il.Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        il.Intrinsics.checkNotNullParameter(listener, "listener");
        FragmentManager fragmentManager = fragment.h();
        i0_2 listenerAdapter = new i0_2(listener);
        androidx.lifecycle.LifecycleRegistry lifecycleRegistry = fragment.O;
        if (lifecycleRegistry.d == androidx.lifecycle.p_2.DESTROYED) {
            return;
        }
        q0_2 observer = new q0_2(fragmentManager, requestKey, listenerAdapter, lifecycleRegistry);
        u0_2 previousListener = (u0_2) fragmentManager.l.put(requestKey, new u0_2(lifecycleRegistry, listenerAdapter, observer));
        if (previousListener != null) {
            previousListener.a.c(previousListener.c);
        }
        if (FragmentManager.J(2)) {
            Log.v("FragmentManager", "Setting FragmentResultListener with key " + requestKey + " lifecycleOwner " + lifecycleRegistry + " and listener " + listenerAdapter);
        }
        lifecycleRegistry.a(observer);
    }

    // Runs the block on the current thread; returns COROUTINE_SUSPENDED if it has not completed yet.
    public static final Object runCoroutineBlock(ScopeCoroutine coroutine, boolean alwaysRethrow, ScopeCoroutine receiver, Function2 block) {
        // The block runs directly with receiver and coroutine. Apart from sl.g0_2, any Throwable
        // it throws becomes a CompletedExceptionally result instead of escaping.
        Object result;
        Object state;
        try {
            try {
                if (false) {
                    throw (sl.g0_2) null;
                }
                il.r_2.b(2, block);
                result = block.invoke(receiver, coroutine);
            } catch (sl.g0_2 dispatchException) {
                Throwable cause = dispatchException.a;
                coroutine.M(new CompletedExceptionally(cause, false));
                throw cause;
            } catch (Throwable throwable) {
                result = new CompletedExceptionally(throwable, false);
            }
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A suspended result, or a P state equal to sl.a0_2.e, returns COROUTINE_SUSPENDED
            // without calling i0.
            if (result == coroutineSingletons || (state = coroutine.P(result)) == sl.a0_2.e) {
                return coroutineSingletons;
            }
            coroutine.i0();
            if (!(state instanceof CompletedExceptionally)) {
                return sl.a0_2.A(state);
            }
            Throwable failure = ((CompletedExceptionally) state).a;
            // When alwaysRethrow is false and the failure is a TimeoutCancellationException whose
            // a field is this coroutine, the block's own outcome wins: its exception is thrown or
            // its value returned in place of the timeout.
            if (!alwaysRethrow && failure instanceof TimeoutCancellationException && ((TimeoutCancellationException) failure).a == coroutine) {
                if (result instanceof CompletedExceptionally) {
                    throw ((CompletedExceptionally) result).a;
                }
                return result;
            }
            throw failure;
        } catch (Throwable throwable) {
            // Routing through rethrowUnchecked lets checked throwables leave a method that
            // declares none.
            throw rethrowUnchecked(throwable);
        }
    }

    public Metadata decode(MetadataInputBuffer metadataInputBuffer) {
        // Subclasses may index the backing array from 0 because the check requires position 0, an
        // array-backed buffer and array offset 0. getClass throws NullPointerException for a null
        // buffer first.
        ByteBuffer data = metadataInputBuffer.e;
        data.getClass();
        Assertions.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0);
        return decodeBuffer(metadataInputBuffer, data);
    }

    public abstract Metadata decodeBuffer(MetadataInputBuffer metadataInputBuffer, ByteBuffer byteBuffer);

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw rethrowUnchecked(t), so the
        // compiler sees the path end.
        throw (T) throwable;
    }
}

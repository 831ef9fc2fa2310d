/*
 * Runs one of many short UI or cache jobs as a coroutine body against a single captured object,
 * with kind choosing the job. invoke asks create for a fresh task holding the same captured object
 * and the given continuation, then runs invokeSuspend immediately. create ignores its first
 * argument, whose type matters only for the cast in invoke. Most kinds perform a side effect and
 * return Unit, while kinds 7, 13 and 14 compute a Bitmap, a Map or a PAGFile, which invoke hands
 * back. Kinds 2 and 18 fall to the default branch, which only checks the result.
 */
package adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import fun.calrovel.app.App;
import fun.calrovel.app.R;
import fun.calrovel.app.bean.UserStatusBean;
import fun.calrovel.app.ui.message.ConversationFragment;
import fun.calrovel.app.ui.point.StayPointsFragment;
import fun.calrovel.app.ui.profile.AvatarPickFragment;
import fun.calrovel.app.ui.widget.FootprintMaskView;
import fun.calrovel.app.ui.widget.PasterAnimView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.libpag.PAGFile;
import org.libpag.PAGView;

import app.friend.binding.ChatBinding;
import app.friend.binding.FrameBinding;
import app.friend.binding.InvitePosterBinding;
import app.friend.binding.PanelBinding;
import app.dialog.LoadingDialog;
import app.map.marker.IdleState;
import app.map.marker.MapViewModel;
import app.net3.AppInitHelper;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import coil.disk.DiskLruCache;
import okio.Okio;
import coil.request.ViewTargetRequestDelegate;
import coil.request.ViewTargetRequestManager;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.fragment.NavHostFragment;
import androidx.paging.PagingDataPresenter;
import coil.target.GenericViewTarget;
import kotlin.ResultKt;
import kotlin.math.MathKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class UiSuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;
    /**
     * The one object each kind acts on. Its type is fixed by kind through the casts in create and
     * invokeSuspend, so a mismatch fails with ClassCastException.
     */
    public final Object captured;

    @Override
    public final Object invoke(Object argOne, Object argTwo) {
        switch (kind) {
            case 0:
                UiSuspendTask task0 = (UiSuspendTask) create((CoroutineScope) argOne, (Continuation) argTwo);
                Unit unit0 = Unit.INSTANCE;
                task0.invokeSuspend(unit0);
                return unit0;
            case 1:
                UiSuspendTask task1 = (UiSuspendTask) create((CoroutineScope) argOne, (Continuation) argTwo);
                Unit unit1 = Unit.INSTANCE;
                task1.invokeSuspend(unit1);
                return unit1;
            case 2:
                UiSuspendTask task2 = (UiSuspendTask) create(argOne, (Continuation) argTwo);
                Unit unit2 = Unit.INSTANCE;
                task2.invokeSuspend(unit2);
                return unit2;
            case 3:
                UiSuspendTask task3 = (UiSuspendTask) create((CoroutineScope) argOne, (Continuation) argTwo);
                Unit unit3 = Unit.INSTANCE;
                task3.invokeSuspend(unit3);
                return unit3;
            case 4:
                UiSuspendTask task4 = (UiSuspendTask) create((CoroutineScope) argOne, (Continuation) argTwo);
                Unit unit4 = Unit.INSTANCE;
                task4.invokeSuspend(unit4);
                return unit4;
            case 5:
                UiSuspendTask task5 = (UiSuspendTask) create((CoroutineScope) argOne, (Continuation) argTwo);
                Unit unit5 = Unit.INSTANCE;
                task5.invokeSuspend(unit5);
                return unit5;
            case 6:
                UiSuspendTask task6 = (UiSuspendTask) create((CoroutineScope) argOne, (Continuation) argTwo);
                Unit unit6 = Unit.INSTANCE;
                task6.invokeSuspend(unit6);
                return unit6;
            case 7:
                return ((UiSuspendTask) create((CoroutineScope) argOne, (Continuation) argTwo)).invokeSuspend(Unit.INSTANCE);
            case 8:
                UiSuspendTask task8 = (UiSuspendTask) create((CoroutineScope) argOne, (Continuation) argTwo);
                Unit unit8 = Unit.INSTANCE;
                task8.invokeSuspend(unit8);
                return unit8;
            case 9:
                return ((UiSuspendTask) create((CoroutineScope) argOne, (Continuation) argTwo)).invokeSuspend(Unit.INSTANCE);
            case 10:
                UiSuspendTask task10 = (UiSuspendTask) create((CoroutineScope) argOne, (Continuation) argTwo);
                Unit unit10 = Unit.INSTANCE;
                task10.invokeSuspend(unit10);
                return unit10;
            case 11:
                UiSuspendTask task11 = (UiSuspendTask) create((CoroutineScope) argOne, (Continuation) argTwo);
                Unit unit11 = Unit.INSTANCE;
                task11.invokeSuspend(unit11);
                return unit11;
            case 13:
                return ((UiSuspendTask) create((CoroutineScope) argOne, (Continuation) argTwo)).invokeSuspend(Unit.INSTANCE);
            case 14:
                return ((UiSuspendTask) create((CoroutineScope) argOne, (Continuation) argTwo)).invokeSuspend(Unit.INSTANCE);
            case 15:
                UiSuspendTask task15 = (UiSuspendTask) create((CoroutineScope) argOne, (Continuation) argTwo);
                Unit unit15 = Unit.INSTANCE;
                task15.invokeSuspend(unit15);
                return unit15;
            case 16:
                UiSuspendTask task16 = (UiSuspendTask) create((CoroutineScope) argOne, (Continuation) argTwo);
                Unit unit16 = Unit.INSTANCE;
                task16.invokeSuspend(unit16);
                return unit16;
            case 17:
                UiSuspendTask task17 = (UiSuspendTask) create((CoroutineScope) argOne, (Continuation) argTwo);
                Unit unit17 = Unit.INSTANCE;
                task17.invokeSuspend(unit17);
                return unit17;
            default:
                // The default branch expects a FlowCollector as the first argument; kind 2 above
                // passes the argument without a cast.
                UiSuspendTask task18 = (UiSuspendTask) create((FlowCollector) argOne, (Continuation) argTwo);
                Unit unit18 = Unit.INSTANCE;
                task18.invokeSuspend(unit18);
                return unit18;
        }
    }

    @Override
    public final Continuation create(Object argOne, Continuation argTwo) {
        switch (kind) {
            case 0:
                return new UiSuspendTask((ChatBinding) captured, argTwo, 0);
            case 1:
                return new UiSuspendTask((LoadingDialog) captured, argTwo, 1);
            case 2:
                return new UiSuspendTask((ConversationFragment) captured, argTwo, 2);
            case 3:
                return new UiSuspendTask((FrameBinding) captured, argTwo, 3);
            case 4:
                return new UiSuspendTask((PanelBinding) captured, argTwo, 4);
            case 5:
                return new UiSuspendTask((StayPointsFragment) captured, argTwo, 5);
            case 6:
                return new UiSuspendTask((AvatarPickFragment) captured, argTwo, 6);
            case 7:
                return new UiSuspendTask((InvitePosterBinding) captured, argTwo, 7);
            case 8:
                return new UiSuspendTask((com.google.android.material.bottomsheet.BottomSheetBehavior) captured, argTwo, 8);
            case 9:
                return new UiSuspendTask((DiskLruCache) captured, argTwo, 9);
            case 10:
                return new UiSuspendTask((App) captured, argTwo, 10);
            case 11:
                return new UiSuspendTask((FootprintMaskView) captured, argTwo, 11);
            case 13:
                return new UiSuspendTask((java.util.List) captured, argTwo, 13);
            case 14:
                return new UiSuspendTask((PAGView) captured, argTwo, 14);
            case 15:
                return new UiSuspendTask((PasterAnimView) captured, argTwo, 15);
            case 16:
                return new UiSuspendTask((android.animation.ValueAnimator) captured, argTwo, 16);
            case 17:
                return new UiSuspendTask((ViewTargetRequestManager) captured, argTwo, 17);
            default:
                return new UiSuspendTask((PagingDataPresenter) captured, argTwo, 18);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int switchId = this.kind;
        // Stays 0, so in kind 9 the journal rewrite depends only on the operation count.
        int i = 0;
        Unit unit = Unit.INSTANCE;
        switch (switchId) {
            case 0:
                // Each branch first rethrows a failure carried by the resumed result.
                ResultKt.throwOnFailure(result);
                ((ChatBinding) captured).sendView.setEnabled(false);
                return unit;
            case 1:
                ResultKt.throwOnFailure(result);
                ((LoadingDialog) captured).dismiss();
                return unit;
            case 3:
                ResultKt.throwOnFailure(result);
                ((FrameBinding) captured).titleView.setVisibility(View.VISIBLE);
                return unit;
            case 4:
                ResultKt.throwOnFailure(result);
                ((PanelBinding) captured).overlayView.setVisibility(View.GONE);
                return unit;
            case 5:
                ResultKt.throwOnFailure(result);
                // The dialog may not exist, so a null shareHelper is skipped.
                AppCompatDialog dismissTarget = ((StayPointsFragment) captured).shareHelper;
                if (dismissTarget != null) {
                    dismissTarget.dismiss();
                }
                return unit;
            case 6:
                ResultKt.throwOnFailure(result);
                // Passing false keeps destProfile itself on the back stack, so it becomes the
                // visible destination; the boolean returned by popBackStack is ignored.
                NavHostFragment.findNavController((AvatarPickFragment) captured).popBackStack(R.id.destProfile, false);
                return unit;
            case 7:
                ResultKt.throwOnFailure(result);
                InvitePosterBinding b = (InvitePosterBinding) captured;
                // The content's x offset is treated as a margin on each side. With a 1080-pixel
                // poster and an x of 40.4, safePadding is 40 and the bitmap is 1000 pixels wide.
                int safePadding = MathKt.roundToInt(b.contentView.getX());
                int width = b.posterView.getWidth() - (safePadding * 2);
                View view = b.posterView;
                // createBitmap throws IllegalArgumentException if the width or height is zero or
                // less, for example when the poster has not been laid out.
                Bitmap capture = Bitmap.createBitmap(width, view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvasX = new Canvas(capture);
                // Undoing the scroll and shifting left by safePadding makes drawing start at the
                // content's left edge: the left margin falls outside the bitmap, and the right one
                // is cut off by the width.
                canvasX.translate(-view.getScrollX(), -view.getScrollY());
                canvasX.translate(-safePadding, (float) 0);
                view.draw(canvasX);
                // The bitmap is the task's result and reaches the caller through invoke.
                return capture;
            case 8:
                ResultKt.throwOnFailure(result);
                com.google.android.material.bottomsheet.BottomSheetBehavior sheet = (com.google.android.material.bottomsheet.BottomSheetBehavior) captured;
                try {
                    // The private field is switched off by reflection; if it is missing or
                    // inaccessible, the exception is swallowed and the sheet keeps its default
                    // insets handling.
                    Field field = sheet.getClass().getDeclaredField("paddingBottomSystemWindowInsets");
                    field.setAccessible(true);
                    field.set(sheet, Boolean.FALSE);
                } catch (Exception e) {
                }
                return unit;
            case 9:
                ResultKt.throwOnFailure(result);
                DiskLruCache sink = (DiskLruCache) captured;
                // All cache bookkeeping runs under the cache's own monitor, and nothing is done on
                // a cache that is not initialized or is already closed.
                synchronized (sink) {
                    if (!(Boolean) LibraryAccess.field(sink, DiskLruCache.class, "initialized") || (Boolean) LibraryAccess.field(sink, DiskLruCache.class, "closed")) {
                        return unit;
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // A failed trim only sets mostRecentTrimFailed, so the journal step below
                        // still runs.
                        LibraryCalls.call(sink, DiskLruCache.class, "trimToSize");
                    } catch (IOException e2) {
                        LibraryAccess.set(sink, DiskLruCache.class, "mostRecentTrimFailed", true);
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // The journal is rewritten once 2000 or more operations have built up
                        // since the last rewrite.
                        if ((Integer) LibraryAccess.field(sink, DiskLruCache.class, "operationsSinceRewrite") >= 2000 ? true : i != 0) {
                            LibraryCalls.call(sink, DiskLruCache.class, "writeJournal");
                        }
                    } catch (IOException e22) {
                        LibraryAccess.set(sink, DiskLruCache.class, "mostRecentRebuildFailed", true);
                        // After a failed rewrite, journal writes go to a buffered blackhole sink,
                        // so they are discarded instead of failing again.
                        LibraryAccess.set(sink, DiskLruCache.class, "journalWriter", Okio.buffer(Okio.blackhole()));
                    }
                }
                return unit;
            case 10:
                ResultKt.throwOnFailure(result);
                AppInitHelper.initCrashReport((App) captured);
                return unit;
            case 11:
                ResultKt.throwOnFailure(result);
                FootprintMaskView.emitMapStatus((FootprintMaskView) captured);
                return unit;
            case 13:
                ResultKt.throwOnFailure(result);
                java.util.List list = (java.util.List) captured;
                // Capacity is 1.5 times the list size rounded up, so 10 entries give 15 and the
                // map is sized up front; an empty list gives an empty map.
                final Map map = new HashMap((int) Math.ceil(list.size() * 1.5d));
                for (final Object o : list) {
                    UserStatusBean status = (UserStatusBean) o;
                    long userId = status.getId();
                    // Entries are keyed by user id, so a later status with the same id replaces an
                    // earlier one.
                    map.put(new Long(userId), status);
                }
                return map;
            case 14:
                ResultKt.throwOnFailure(result);
                // The asset path is resolved against the view context's assets, and the loaded
                // file is the task's result.
                return PAGFile.Load(((PAGView) captured).getContext().getAssets(), "pag/whats_up.pag");
            case 15:
                ResultKt.throwOnFailure(result);
                // Only the view's current animator is cancelled, if there is one; the view itself
                // is left as it is.
                android.animation.ValueAnimator animator = ((PasterAnimView) captured).animator;
                if (animator != null) {
                    animator.cancel();
                }
                return unit;
            case 16:
                ResultKt.throwOnFailure(result);
                ((android.animation.ValueAnimator) captured).start();
                return unit;
            case 17:
                ResultKt.throwOnFailure(result);
                ViewTargetRequestManager pairToCleanup = (ViewTargetRequestManager) captured;
                // currentRequest, lifecycle, job and target are fields read from the request
                // manager and its delegate through LibraryAccess.
                ViewTargetRequestDelegate s2 = (ViewTargetRequestDelegate) LibraryAccess.field(pairToCleanup, ViewTargetRequestManager.class, "currentRequest");
                if (s2 != null) {
                    Lifecycle lifecycle = (Lifecycle) LibraryAccess.field(s2, ViewTargetRequestDelegate.class, "lifecycle");
                    ((kotlinx.coroutines.Job) LibraryAccess.field(s2, ViewTargetRequestDelegate.class, "job")).cancel(null);
                    GenericViewTarget targetX = (GenericViewTarget) LibraryAccess.field(s2, ViewTargetRequestDelegate.class, "target");
                    if (targetX != null) {
                        lifecycle.removeObserver(targetX);
                    }
                    lifecycle.removeObserver(s2);
                }
                // currentRequest is cleared even when no request was attached.
                LibraryAccess.set(pairToCleanup, ViewTargetRequestManager.class, "currentRequest", null);
                return unit;
            default:
                ResultKt.throwOnFailure(result);
                return unit;
        }
    }

    /**
     * Arity 2 is passed to SuspendLambda to match invoke's two arguments.
     */
    public UiSuspendTask(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        kind = i;
        captured = obj;
    }
}

/*
 * invoke always goes through create, which builds a new instance for the selected body, and then
 * runs invokeSuspend on that copy. Only bodies 2 and the default pass create's argument along;
 * bodies 1 and 6 carry over this instance's value and owner. invoke returns the body's result only
 * for body 1 and Unit for the rest. Any throwable from a body propagates unchanged through
 * rethrow.
 */
package app.map.marker;

import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import app.captcha.CaptchaDialog;
import app.captcha.Failed;
import app.captcha.SliderIdle;

import kotlin.jvm.internal.Intrinsics;

import app.core.Session;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import friends.CoroutineContentView;

import fun.calrovel.app.bean.UserStatusBean;
import fun.calrovel.app.ui.friend.ContactsFragment;
import fun.calrovel.app.ui.friend.FriendFragment;
import fun.calrovel.app.ui.widget.MarkerLayerLayout;
import fun.calrovel.app.ui.widget.PointsLayout;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import model.SlideCaptcha;

import adapter.DispatchLambda;

import kotlin.ResultKt;

/**
 * One class for nine coroutine bodies, where taskId picks which body create and invokeSuspend run.
 * The app's own bodies stay here: 1 (a friend's marker screen info), 2 (the stay-points strip's
 * list) and 6 (a loaded slide captcha). Body 0 is MarkerUpdatesTask, 7 is
 * app.friend.contacts.CoroutineTask and 8 is FriendContentTask; the library copies 3-5 are
 * LibraryCoroutineTask.
 */
public final class CoroutineTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Read by invoke, create and invokeSuspend to pick the same body.
     */
    public final int taskId;
    /**
     * A UserStatusBean for 1, a PointsLayout for 2, a CaptchaDialog for 6, and a FriendFragment
     * otherwise.
     */
    public final Object owner;
    /**
     * A MapViewModel for 1, the points list for 2, and the captcha response map for 6.
     */
    public Object value;

    @Override
    public final Object invoke(final Object first, final Object second) {
        switch (this.taskId) {
            case 1: {
                // Body 1 returns the screen info that invokeSuspend computes, so the caller
                // receives it.
                return ((CoroutineTask) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                CoroutineTask task = (CoroutineTask) create((List) first, (Continuation) second);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 6: {
                CoroutineTask task = (CoroutineTask) create((CoroutineScope) first, (Continuation) second);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            // Kind 7 (the contacts sheet's apply-result listener) is in app.friend.contacts.CoroutineTask.
            default: {
                CoroutineTask task = (CoroutineTask) create((CoroutineScope) first, (Continuation) second);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(final Object arg, final Continuation continuation) {
        switch (this.taskId) {
            case 1: {
                // Body 1 ignores arg and reuses the view model and bean already held.
                return new CoroutineTask((MapViewModel) this.value, (UserStatusBean) this.owner, continuation, 1);
            }
            case 2: {
                // Body 2's argument is the new points list, kept as value.
                var task = new CoroutineTask((PointsLayout) this.owner, continuation, 2);
                task.value = arg;
                return task;
            }
            case 6: {
                // Body 6 ignores arg and reuses the response map and dialog already held.
                return new CoroutineTask((Map) this.value, (CaptchaDialog) this.owner, continuation, 6);
            }
            // Kind 7 (the contacts sheet's apply-result listener) is in app.friend.contacts.CoroutineTask.
            default: {
                // Whatever this instance's taskId, the instance built here has taskId 8.
                var task = new CoroutineTask((FriendFragment) this.owner, continuation, 8);
                task.value = arg;
                return task;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        try {
            switch (this.taskId) {
                case 1: {
                    ResultKt.throwOnFailure(result);
                    return ((MapViewModel) this.value).getScreenInfo((UserStatusBean) this.owner);
                }
                case 2: {
                    var points = (List) this.value;
                    ResultKt.throwOnFailure(result);
                    var layout = (PointsLayout) this.owner;
                    var background = layout.leadingBackground;
                    // The leading background shows only when the strip is for the signed-in user
                    // and the list is non-empty. Another user's id, or an empty list, hides it.
                    if (((Number) layout.pointsFlow.getValue()).longValue() == Session.getUserId() && !points.isEmpty()) {
                        background.setVisibility(View.VISIBLE);
                    }
                    else {
                        background.setVisibility(View.GONE);
                    }

                    // The adapter's list is replaced in place and then fully refreshed, so any
                    // earlier points are discarded.
                    TempPointAdapter adapter = layout.pointsAdapter;
                    ArrayList items = adapter.points;
                    items.clear();
                    items.addAll(points);
                    adapter.notifyDataSetChanged();
                    return Unit.INSTANCE;
                }
                case 6: {
                    var data = (Map) this.value;
                    ResultKt.throwOnFailure(result);
                    Object captchaId = data.get("slideCaptchaId");
                    // A response without slideCaptchaId throws here, before any image is decoded.
                    Intrinsics.checkNotNull(captchaId);
                    // Flag 0 is Base64.DEFAULT. Both images are decoded from these bytes, and
                    // decodeByteArray yields null for undecodable data, which is passed into
                    // SlideCaptcha as is.
                    byte[] original = Base64.decode((String) data.get("originalBase64"), 0);
                    byte[] block = Base64.decode((String) data.get("slideBlockBase64"), 0);
                    var dialog = (CaptchaDialog) this.owner;
                    dialog.captchaState.setValue(new SlideCaptcha((String) captchaId, BitmapFactory.decodeByteArray(original, 0, original.length), BitmapFactory.decodeByteArray(block, 0, block.length)));
                    // Moves to ready (SliderIdle) only from a refused try (Failed), whose puzzle is
                    // being replaced, so a status set elsewhere in the meantime is not overwritten.
                    dialog.statusState.compareAndSet(Failed.INSTANCE, SliderIdle.INSTANCE);
                    return Unit.INSTANCE;
                }
                // Kind 7 (the contacts sheet's apply-result listener) is in app.friend.contacts.CoroutineTask.
                default:
                    // Only bodies 1, 2 and 6 run here. Any other taskId throws.
                    throw new IllegalArgumentException("CoroutineTask body " + this.taskId);
            }
        }
        catch (Throwable thrown) {
            // The try covers every body, so checked throwables also pass through unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Arity 2 counts the argument plus the continuation.
     */
    public CoroutineTask(Object value, Object owner, Continuation continuation, int taskId) {
        super(2, continuation);
        this.taskId = taskId;
        this.value = value;
        this.owner = owner;
    }

    public CoroutineTask(Object owner, Continuation continuation, int taskId) {
        super(2, continuation);
        this.taskId = taskId;
        this.owner = owner;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package app.flow2;

import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import app.geo.tasks.PointTypeInfo;
import fun.calrovel.app.ui.point.CreatePointFragment;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;

/**
 * Menu item clicks, chosen by kind. Kinds written so far:
 * 2 - the create-point type menu (CreatePointFragment.showMoreMenu): the picked item's id is the
 *     index in PointTypeInfo.types; it becomes the fragment's pointType, its icon goes on the
 *     header's type image, then the caller's follow-up (if any) runs.
 * 3 - the resolver of utils.CommonUtils.mergeFlows (CameraX's surface list with a timeout): the
 *     future completes with a copy of the list the surface future (owner, already given its
 *     timeout) gives, or with its failure; cancelling it cancels that future (listeners on the
 *     executor, view).
 * 4 - the resolver of app.concurrent.SharedHelpers.createDeferredTask (WorkManager's
 *     launchFuture): the suspending block (callback) runs in a scope of the context (owner) with
 *     the start mode (view); its result, failure or cancellation completes the future, and
 *     cancelling the future cancels the block.
 * Other kinds (DispatchTask 25's step()) are written by their owners.
 */
public final class AnimationController implements PopupMenu.OnMenuItemClickListener, CallbackToFutureAdapter.Resolver {
    public final int kind;
    public final Object owner;
    public final Object view;
    public final Object callback;

    public AnimationController(int kind, Object owner, Object view, Object callback) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
        this.callback = callback;
    }

    /** Kind 4: the block launched in context with start, as a future. */
    public AnimationController(CoroutineContext context, CoroutineStart start, Function2 block) {
        this(4, context, start, block);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            case 3: {
                ListenableFuture surfaceList = (ListenableFuture) owner;
                Executor executor = (Executor) view;
                completer.addCancellationListener(() -> surfaceList.cancel(true), executor);
                Futures.addCallback(surfaceList, new FutureCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        completer.set(new ArrayList((List) result));
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        completer.setException(t);
                    }
                }, executor);
                return "surfaceList";
            }
            case 4: {
                Deferred deferred = BuildersKt.async(CoroutineScopeKt.CoroutineScope((CoroutineContext) owner),
                        (CoroutineContext) owner, (CoroutineStart) view, (Function2) callback);
                completer.addCancellationListener(() -> deferred.cancel((CancellationException) null), Runnable::run);
                deferred.invokeOnCompletion(cause -> {
                    if (cause == null) {
                        completer.set(deferred.getCompleted());
                    } else if (cause instanceof CancellationException) {
                        completer.setCancelled();
                    } else {
                        completer.setException(cause);
                    }
                    return Unit.INSTANCE;
                });
                return deferred;
            }
            default:
                throw new IllegalStateException("AnimationController kind " + kind + " is not a future resolver");
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (kind != 2) {
            throw new IllegalStateException("AnimationController kind " + kind + " is not written yet");
        }
        CreatePointFragment fragment = (CreatePointFragment) owner;
        int index = item.getItemId();
        PointTypeInfo type = (PointTypeInfo) PointTypeInfo.types.get(index);
        fragment.pointType = type.typeId;
        ((ImageView) view).setImageResource(type.iconRes);
        if (callback instanceof Function0) {
            ((Function0) callback).invoke();
        }
        return true;
    }
}

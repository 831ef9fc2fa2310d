package app.permission;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.flow2.FragmentActionTask;
import app.friend.binding.CameraBinding;
import app.friend.binding.LottieFrameBinding;
import app.friend.binding.LottieLinearBinding;
import app.publish.actions.CommentCommand;
import app.task.SuspendTask;

import fun.calrovel.app.ui.perm.DoneAnimationFragment;
import fun.calrovel.app.ui.publish.CaptureFragment;
import fun.calrovel.app.ui.relation.FriendApplyDoneFragment;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import androidx.paging.PagingSource;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * The task depends on mode. Modes 0 and 2 start the binding's animation and launch a fragment
 * action. Mode 1 launches two tasks. Mode 3 collects handles under a lock.
 */
public final class ContinuationTask implements Function0 {
    public final int mode;
    public final Object source;
    public final Object guard;
    public Object data;

    public ContinuationTask(ViewBinding viewBinding, CoroutineScope scope, Fragment fragment, int mode) {
        this.mode = mode;
        this.source = viewBinding;
        this.guard = scope;
        this.data = fragment;
    }

    public Object invoke() {
        switch (mode){
            case 0:
                LottieFrameBinding binding = (LottieFrameBinding) source;
                binding.animationView.playAnimation();
                // b.d() runs before the action is launched in the scope held in guard.
                BuildersKt.launch((CoroutineScope) guard, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new FragmentActionTask((DoneAnimationFragment) data, binding, null, 1));
                return Unit.INSTANCE;
            case 1:
                CoroutineScope scope = (CoroutineScope) guard;
                // Both tasks go into the same scope, in this order.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new CommentCommand((CameraBinding) source, null));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new SuspendTask((CaptureFragment) data, null, 3));
                return Unit.INSTANCE;
            case 2:
                LottieLinearBinding gBinding = (LottieLinearBinding) source;
                gBinding.animationView.playAnimation();
                BuildersKt.launch((CoroutineScope) guard, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new FragmentActionTask((FriendApplyDoneFragment) data, gBinding, null, 4));
                return Unit.INSTANCE;
            default:
                // Mode 3: source supplies a new handle, which is added to data under the lock and
                // returned to the caller.
                PagingSource dispHandle = (PagingSource) ((Function0) source).invoke();
                ReentrantLock re = (ReentrantLock) guard;
                re.lock();
                try {
                    // The lock keeps this update from racing with the swap in runPending.
                    data = CollectionsKt.plus((Collection) data, dispHandle);
                    re.unlock();
                    return dispHandle;
                } catch (Throwable th) {
                    re.unlock();
                    throw th;
                }
        }
    }

    /**
     * Only valid for a mode 3 instance, where data holds a List. The list is swapped for p_2.a
     * under the lock and handled outside it, so new handles can be added meanwhile. Entries with
     * a.b set are skipped.
     */
    public void runPending(){
        ReentrantLock lock = (ReentrantLock) guard;
        Object pending;
        try {
            lock.lock();
            pending = data;
            data = EmptyList.INSTANCE;
        } finally {
            lock.unlock();
        }
        Iterator iterator = ((List) pending).iterator();
        while (iterator.hasNext()){
            PagingSource disposableHandle = (PagingSource) iterator.next();
            if (!disposableHandle.getInvalid()){
                disposableHandle.invalidate();
            }
        }
    }

    /**
     * Mode 3 gets its own ReentrantLock and starts with p_2.a as data.
     */
    public ContinuationTask(Function0 source) {
        this.mode = 3;
        this.source = source;
        this.guard = new ReentrantLock();
        data = EmptyList.INSTANCE;
    }

    public ContinuationTask(CoroutineScope scope, CameraBinding binding, CaptureFragment fragment){
        mode = 1;
        guard = scope;
        source = binding;
        data = fragment;
    }
}

package app.permission;

import androidx.fragment.app.a0_2;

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

import s5.s2_2;

import sl.x_2;

import tk.r_2;

import uk.j;
import uk.p_2;

/**
 * The task depends on mode. Modes 0 and 2 start the binding's animation and launch a fragment
 * action. Mode 1 launches two tasks. Mode 3 collects handles under a lock.
 */
public final class ContinuationTask implements hl.a_2 {
    public final int mode;
    public final Object source;
    public final Object guard;
    public Object data;

    public ContinuationTask(q6.a_2 viewBinding, x_2 scope, a0_2 fragment, int mode) {
        this.mode = mode;
        this.source = viewBinding;
        this.guard = scope;
        this.data = fragment;
    }

    public Object c() {
        switch (mode){
            case 0:
                LottieFrameBinding binding = (LottieFrameBinding) source;
                binding.b.d();
                // b.d() runs before the action is launched in the scope held in guard.
                sl.a0_2.u((x_2) guard, null, null,
                        new FragmentActionTask((DoneAnimationFragment) data, binding, null, 1), 3);
                return r_2.a;
            case 1:
                x_2 scope = (x_2) guard;
                // Both tasks go into the same scope, in this order.
                sl.a0_2.u(scope, null, null,
                        new CommentCommand((CameraBinding) source, null), 3);
                sl.a0_2.u(scope, null, null,
                        new SuspendTask((CaptureFragment) data, null, 3), 3);
                return r_2.a;
            case 2:
                LottieLinearBinding gBinding = (LottieLinearBinding) source;
                gBinding.b.d();
                sl.a0_2.u((x_2) guard, null, null,
                        new FragmentActionTask((FriendApplyDoneFragment) data, gBinding, null, 4), 3);
                return r_2.a;
            default:
                // Mode 3: source supplies a new handle, which is added to data under the lock and
                // returned to the caller.
                s2_2 dispHandle = (s2_2) ((hl.a_2) source).c();
                ReentrantLock re = (ReentrantLock) guard;
                re.lock();
                try {
                    // The lock keeps this update from racing with the swap in runPending.
                    data = j.P((Collection) data, dispHandle);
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
            data = p_2.a;
        } finally {
            lock.unlock();
        }
        Iterator iterator = ((List) pending).iterator();
        while (iterator.hasNext()){
            s2_2 disposableHandle = (s2_2) iterator.next();
            if (!disposableHandle.a.b){
                disposableHandle.b();
            }
        }
    }

    /**
     * Mode 3 gets its own ReentrantLock and starts with p_2.a as data.
     */
    public ContinuationTask(hl.a_2 source) {
        this.mode = 3;
        this.source = source;
        this.guard = new ReentrantLock();
        data = p_2.a;
    }

    public ContinuationTask(x_2 scope, CameraBinding binding, CaptureFragment fragment){
        mode = 1;
        guard = scope;
        source = binding;
        data = fragment;
    }
}

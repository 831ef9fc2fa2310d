package app.permission;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import androidx.paging.PagingSource;

import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * The task depends on mode. Modes 0 and 2 start the binding's animation and launch a fragment
 * action. Mode 1 launches two tasks. Mode 3 collects handles under a lock.
 * Only mode 3 is left here: modes 0 and 2 (done animations) and mode 1 (capture) have classes of their own.
 */
public final class ContinuationTask implements Function0 {
    public final int mode;
    public final Object source;
    public final Object guard;
    public Object data;

    public Object invoke() {
        switch (mode){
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
}

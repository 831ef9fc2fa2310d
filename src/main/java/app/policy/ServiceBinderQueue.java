package app.policy;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Passes the binder from the connection callback to a caller waiting in takeBinder. Each instance
 * hands over at most one binder.
 */
public final class ServiceBinderQueue implements ServiceConnection {

    /**
     * {@code 1}..{@code 3} use an unbounded queue, any other value a capacity-1 queue;
     * {@code 0} waits with {@code take()}, all other values poll for 5 seconds.
     */
    public final int mode;

    /** Single-shot gate: {@link IllegalStateException} if {@code true} when taking the binder. */
    public boolean bound;

    /** Handoff: connected service posts here; {@link #takeBinder()} fetches from here. */
    public final LinkedBlockingQueue binders;

    public ServiceBinderQueue(final int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                bound = false;
                binders = new LinkedBlockingQueue();
                return;
            case 2:
                bound = false;
                binders = new LinkedBlockingQueue();
                return;
            case 3:
                bound = false;
                binders = new LinkedBlockingQueue();
                return;
            default:
                bound = false;
                // The capacity-1 queue serves mode 0 and any value above 3. There, put waits while
                // an untaken binder is still queued.
                binders = new LinkedBlockingQueue(1);
        }
    }

    /**
     * Request the binder after bind; variant depends on {@link #mode} (blocking vs timed wait).
     *
     * @return service-bound binder, or null if a timed wait expires
     * @throws IllegalStateException if called more than once for this instance
     * @throws InterruptedException  if interrupted while waiting
     */
    public IBinder takeBinder() throws InterruptedException {
        // Timed modes return null if no binder arrives within 5 seconds. The gate is already set
        // by then, so a second call on the same instance throws.
        long timeOut = 5L;
        switch (mode) {
            // take() waits with no limit. Android delivers onServiceConnected on the main thread,
            // so calling this on that thread never returns.
            case 0:
                if (bound) {
                    throw new IllegalStateException();
                }
                bound = true;
                return (IBinder) binders.take();
            case 1:
                if (bound) {
                    throw new IllegalStateException();
                }
                bound = true;
                return (IBinder) binders.poll(timeOut, TimeUnit.SECONDS);
            case 2:
                if (bound) {
                    throw new IllegalStateException();
                }
                bound = true;
                return (IBinder) binders.poll(timeOut, TimeUnit.SECONDS);
            default:
                if (bound) {
                    throw new IllegalStateException();
                }
                bound = true;
                return (IBinder) binders.poll(timeOut, TimeUnit.SECONDS);
        }
    }

    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (mode) {
            case 0:
                try {
                    // If put is interrupted, the binder is dropped and a waiting takeBinder blocks
                    // or times out.
                    binders.put(iBinder);
                } catch (InterruptedException e) {
                }
                return;
            case 1:
                try {
                    binders.put(iBinder);
                } catch (InterruptedException e) {
                }
                return;
            case 2:
                try {
                    binders.put(iBinder);
                } catch (InterruptedException e) {
                }
                return;
            default:
                try {
                    binders.put(iBinder);
                } catch (InterruptedException e) {
                }
        }
    }

    /**
     * Every disconnect handler is empty, so a binder already in the queue stays there.
     */
    public void onServiceDisconnected(ComponentName componentName) {
        switch (mode) {
            case 0:
                onPending(componentName);
                return;
            case 1:
            case 2:
                onTimeout(componentName);
                return;
            default:
                onUnbound(componentName);
                return;
        }
    }

    // Disconnect callbacks; all intentionally empty
    private void onUnbound(ComponentName componentName) {
    }

    private void onRebound(ComponentName componentName) {
    }

    private void onPending(ComponentName componentName) {
    }

    private void onTimeout(ComponentName componentName) {
    }
}

package am;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import java.util.UUID;

import adapter.LibraryCalls;

/**
 * Merged Runnable group (R8 lambda group under the tree's name am.a_2): new a_2(first, kind,
 * second). Recovered kind: 28 = WorkManager's cancel-by-id body run inside the database
 * transaction (first the WorkManagerImpl, second the work UUID; CancelWorkRunnable's cancel is
 * private, so it is called by reflection). Kinds 4 and 20 (CameraX shutdown / video fetch
 * completers) were not recovered and throw.
 */
public final class a_2 implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public a_2(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
        case 28: {
            WorkManagerImpl workManager = (WorkManagerImpl) first;
            UUID id = (UUID) second;
            LibraryCalls.callWith(CancelWorkRunnable.class, CancelWorkRunnable.class, "cancel",
                    new Class[]{WorkManagerImpl.class, String.class}, workManager, id.toString());
            return;
        }
        default:
            throw new IllegalStateException("am.a_2 kind " + kind + " was not recovered");
        }
    }
}

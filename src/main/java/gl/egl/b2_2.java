package gl.egl;

import java.util.List;

/**
 * A camera capture session as the tree's session registry (EglHelper.releaseUpTo) sees it: the
 * deferrable surfaces it holds (j_2, guarded by the lock a) and its close state (t), which is told
 * once the session has been closed by force.
 */
public class b2_2 {
    public final Object a = new Object();
    public List j_2;
    public final CloseState t = new CloseState();

    /** Close state of the session; k() marks it closed. */
    public static final class CloseState {
        public volatile boolean closed;

        public void k() {
            this.closed = true;
        }
    }
}

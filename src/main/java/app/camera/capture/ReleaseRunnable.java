/*
 * Calls c() on the given s_2 when run. Kind 0 first clears the session's d field, while any other
 * kind leaves d unchanged.
 */
package app.camera.capture;

import app.camera.capture.s_2;

public final class ReleaseRunnable
    implements Runnable {

    public final int kind;
    public final s_2 session;

    public ReleaseRunnable(s_2 session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 : {
                // d is nulled before c() runs, so c() already sees it cleared.
                this.session.d = null;
                this.session.c();
                return;
            }
            default : {
                this.session.c();
                return;
            }
        }
    }
}

/*
 * Creates one shared FriendStep at class load. It starts inactive with no current item, three
 * empty linked lists, fixed limits of five and one retry.
 */
package app.locstate;

import java.util.LinkedList;

public abstract class LocationBuffers {

    public static final FriendStep buffers;

    static {
        FriendStep cfg = new FriendStep();
        cfg.current = null;
        cfg.active = false;
        cfg.pending = new LinkedList<>();
        cfg.done = new LinkedList<>();
        cfg.failed = new LinkedList<>();
        cfg.maxSize = 5;
        cfg.maxCount = 5;
        cfg.retryCount = 1;
        cfg.version = 1;
        buffers = cfg;
    }
}

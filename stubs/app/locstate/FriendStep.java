package app.locstate;

import java.util.LinkedList;

/**
 * Stands in for the Baidu location SDK's buffer of recent location results (not served; the tree
 * names it app.locstate.FriendStep): the current entry, the pending / done / failed queues, the size
 * limits and retry count the tree's copies set (LocationBuffers.buffers). add() keeps the newest
 * maxSize results in pending.
 */
public class FriendStep {
    public Object current;
    public boolean active;
    public LinkedList pending = new LinkedList();
    public LinkedList done = new LinkedList();
    public LinkedList failed = new LinkedList();
    public int maxSize;
    public int maxCount;
    public int retryCount;
    public int version;

    /** Queues a result (with its extra data, may be null) as the current one. */
    public synchronized void add(Object result, Object extra) {
        if (result == null) {
            return;
        }
        current = result;
        pending.add(result);
        while (maxSize > 0 && pending.size() > maxSize) {
            pending.removeFirst();
        }
    }
}

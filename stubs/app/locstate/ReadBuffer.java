package app.locstate;

import java.util.ArrayDeque;

/**
 * Stands in for the Baidu location SDK's on-disk record buffer (not served; the tree names it
 * app.locstate.ReadBuffer): the fallback source of upload records, read oldest first.
 */
public final class ReadBuffer {
    private static final ArrayDeque<String> buffer = new ArrayDeque<>();

    private ReadBuffer() {
    }

    public static synchronized void write(String record) {
        buffer.add(record);
    }

    public static synchronized String read() {
        return buffer.poll();
    }
}

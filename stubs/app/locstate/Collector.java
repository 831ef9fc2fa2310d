package app.locstate;

import java.util.ArrayList;

import locator.UploadBatch;

/**
 * Stands in for the Baidu location SDK's offline data collector (not served; the tree names it
 * app.locstate.Collector): the shared instance, its upload batch and the queue of collected record
 * strings that nextRecord() hands out oldest first.
 */
public class Collector {
    public static Collector instance;
    public static final ArrayList records = new ArrayList();

    public final UploadBatch batch = new UploadBatch();

    /** Queues one record built from the collection mode, parameters, extras, location and flags. */
    public static void collect(Object mode, Object params, Object extras, Object location, Object flags) {
        StringBuilder sb = new StringBuilder();
        sb.append("m=").append(mode);
        if (params != null) {
            sb.append("&p=").append(params);
        }
        if (extras != null) {
            sb.append("&e=").append(extras);
        }
        if (location != null) {
            sb.append("&l=").append(location);
        }
        sb.append("&f=").append(flags);
        synchronized (records) {
            records.add(sb.toString());
        }
    }

    public static String nextRecord() {
        synchronized (records) {
            return records.isEmpty() ? null : (String) records.remove(0);
        }
    }
}

package locator;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Baidu location SDK's offline-record upload batch (not served): the records
 * gathered, where they came from (0 none, 1 collector, 2 read buffer), whether one is running and
 * the last target sent to. Sending hands the batch to no server here: it records the target and
 * frees the batch.
 */
public class UploadBatch {
    public boolean running;
    public int source;
    public boolean fallbackEnabled;
    public ArrayList<String> items;
    public String lastTarget;
    public final List<String> sent = new ArrayList<>();

    public synchronized void send(String target) {
        lastTarget = target;
        if (items != null) {
            sent.addAll(items);
            items.clear();
        }
        running = false;
    }
}

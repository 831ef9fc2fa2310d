package locator;

import android.os.Handler;

/**
 * Stands in for the Baidu location SDK's periodic sensor/GNSS check owner (not served): the handler
 * its check message (what 4) is posted back to.
 */
public class NodeMonitor {
    public Handler handler;
}

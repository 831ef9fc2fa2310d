package app.location3;

import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Baidu location SDK's Wi-Fi scan snapshot (not served; the tree names it
 * app.location3.ScanSnapshot): the scan results, when the scan started and when the snapshot was
 * taken, and the connected-network flags.
 */
public class ScanSnapshot {
    public List<ScanResult> results;
    public long startTime;
    public long endTime;
    public boolean hasConnected;
    public boolean connectedEncrypted;

    public ScanSnapshot(List<ScanResult> results, long startTime) {
        this.results = results == null ? new ArrayList<ScanResult>() : results;
        this.startTime = startTime;
        this.endTime = System.currentTimeMillis();
    }

    public int count() {
        return size();
    }

    public int size() {
        return results == null ? 0 : results.size();
    }

    /** Whether the snapshot was taken more than five seconds ago. */
    public boolean isExpired() {
        return System.currentTimeMillis() - endTime > 5000L;
    }
}

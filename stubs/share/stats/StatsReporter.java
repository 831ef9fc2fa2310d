package share.stats;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ni.PlatformType;

/**
 * Stand-in for UMeng share's analytics of sign-in and share results (SocialAnalytics, not
 * served), under the name the tree's copies of the share callbacks use. The SDK sends each result
 * to UMeng's statistics server; this app has no such server, so a report is only kept as the
 * last one (for a test to read) and nothing is sent.
 */
public final class StatsReporter {
    /** The executor the SDK runs its reports on. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** The last report: platform, result ("success", "fail", "cancel"), message and tag. */
    public static volatile String lastReport;

    private StatsReporter() {
    }

    public static void report(Context context, PlatformType platform, String result, String message, String tag, Map data) {
        lastReport = platform + " " + result + " " + message + " " + tag;
    }
}

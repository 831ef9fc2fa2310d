package app.device;

import android.content.Context;

/**
 * Stand-in, under the tree's name, for the report uploader of the Baidu device SDK copy (mshield,
 * not served) that its delayed init task (app/location3/DelayedTask) starts with the SDK's
 * application context. Like config/Endpoints it uploads nothing: it only keeps the context.
 */
public final class ReportUtils {
    public static volatile Context context;

    private ReportUtils() {
    }

    public static void initReporter(Context appContext) {
        context = appContext;
    }
}

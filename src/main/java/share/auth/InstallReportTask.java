/*
 * Startup task that decides whether to upload stats from a snapshot taken in the constructor. The
 * snapshot records whether the stored request_time falls on today's calendar day and whether any
 * of five private cache directories holds files. handle uploads when the day has changed, stamping
 * a new request_time, or when cached data is waiting. It always schedules further uploads and uses
 * a newinstall preference to send a delayed report on every run after the first.
 */
package share.auth;

import android.content.Context;
import android.content.SharedPreferences;

import app.util3.AppKeyUtils;
import d8.BaseGestureHandler;
import app.task2.ReportTask;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import td.ContextProvider;
import ti.StatsUploader;
import vi.ReportData;
import vi.TaskExecutors;
import app.core2.SdkUtils;
import wh.AppEnvironment;

public final class InstallReportTask extends BaseGestureHandler {
    public final Context context;
    public final boolean sameDay;
    public final boolean hasCachedData;

    public InstallReportTask(Context context) {
        super(6);
        this.context = context;
        boolean _sameDay = false;
        boolean _hasCachedData = false;
        SharedPreferences mSharedPreferences = context == null ? null : context.getSharedPreferences("umeng_socialize", 0);
        // With no context or no stored value the time is 0, the epoch, so the first run never
        // counts as the same day.
        long mRequestTime = mSharedPreferences != null ? mSharedPreferences.getLong("request_time", 0L) : 0L;
        char[] charTable = AppKeyUtils.charTable;
        final Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));
        final Calendar request = Calendar.getInstance();
        request.setTime(new Date(mRequestTime));
        final int yearDiff = now.get(Calendar.YEAR) - request.get(Calendar.YEAR);
        final int dayDiff = now.get(Calendar.DAY_OF_YEAR) - request.get(Calendar.DAY_OF_YEAR);
        // It is the same day only when year and day-of-year both match; for example, a stored day
        // 365 of last year against day 1 now gives yearDiff 1, so the result is false even though
        // the days are adjacent.
        final boolean requestTimeFlag = yearDiff == 0 && dayDiff - 0 == 0;
        if (requestTimeFlag) {
            _sameDay = true;
        }
        sameDay = _sameDay;

        File oriDir = SdkUtils.getPrivateFile("s_e");
        File authDir = SdkUtils.getPrivateFile("auth");
        File userinfoDir = SdkUtils.getPrivateFile("userinfo");
        File dauDir = SdkUtils.getPrivateFile("dau");
        File statsDir = SdkUtils.getPrivateFile("stats");
        // listFiles returns null for a missing or unreadable directory, so each directory counts
        // only when it exists and holds at least one file.
        if ((oriDir != null && oriDir.listFiles() != null && oriDir.listFiles().length > 0) || (authDir != null && authDir.listFiles() != null && authDir.listFiles().length > 0) || (userinfoDir != null && userinfoDir.listFiles() != null && userinfoDir.listFiles().length > 0) || (dauDir != null && dauDir.listFiles() != null && dauDir.listFiles().length > 0) || (statsDir != null && statsDir.listFiles() != null && statsDir.listFiles().length > 0)) {
            _hasCachedData = true;
        }
        hasCachedData = _hasCachedData;

    }

    @Override
    public final void handle() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("umeng_socialize", 0);
        boolean isNew = sharedPreferences.getBoolean("newinstall", false);
        "\u60a8\u4f7f\u7528\u7684SDK\u7248\u672c\u4e3a\uff1a7.3.7".split("\n");

        // request_time is stamped only on a new day, so a same-day run with cached data uploads
        // again without moving the stamp.
        if (!sameDay) {
            sharedPreferences = context.getSharedPreferences("umeng_socialize", 0);
            if (sharedPreferences != null) {
                sharedPreferences.edit().putLong("request_time", System.currentTimeMillis()).commit();
            }
            TaskExecutors.executor.execute(new ReportTask(ContextProvider.getContext(), 2));
            StatsUploader.upload(context);
        } else if (hasCachedData) {
            TaskExecutors.executor.execute(new ReportTask(ContextProvider.getContext(), 2));
            StatsUploader.upload(context);
        }
        StatsUploader.schedule(context);

        // newinstall is absent on the first run, which only sets it; each later run sends the
        // delayed report.
        if (isNew) {
            AppEnvironment.sendDelayed(context, 24594, ReportData.create(context), 10000L);
        } else {
            sharedPreferences = context.getSharedPreferences("umeng_socialize", 0);
            sharedPreferences.edit().putBoolean("newinstall", true).commit();
        }
    }
}

/*
 * Builds a monitor logging pipeline: a one-thread pool, a size-capped SQLite table "alitx_monitor"
 * wrapped in a LogTable, a Dispatcher that pairs the table with the pool, and an Uploader set up
 * against that dispatcher and the given endpoint. A CaptureAdapter holds the Uploader, and the two
 * setters reach it through that adapter to replace entries in its checkers map, keyed by class.
 * uploadLogs selects rows from the dispatcher's table by level and hands them to deleteRecords. A
 * static counter gives each instance's pool a distinct thread name.
 */
package monitor;

import android.content.Context;

import com.nirvana.tools.jsoner.JSONUtils;

import app.shared.Dispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import logstore.LogTable;

import checker.AuthConfigStore;
import checker.SwitchConfig;

import concurrent.ExecutorHolder;

import thread.NamedThreadFactory;

import logdb.LogDbHelper;
import logdb.LogDbException;

import model.AuthLimitConfig;

import data.upload.Uploader;

import app.device2.CaptureAdapter;

import prefs.ResultKt;

public class MonitorLogger {
    /**
     * Shared by all instances, so successive loggers name their pools "ACMMonitor0",
     * "ACMMonitor1", and so on.
     */
    public static final AtomicInteger instanceCount;

    static {
        instanceCount = new AtomicInteger();
    }

    public final Uploader registry;
    public final Dispatcher store;
    public final CaptureAdapter facade;

    public MonitorLogger(Context context, com.mobile.auth.x.a_2 endpoint) {
        String name = "ACMMonitor" + instanceCount.getAndAdd(1);
        ExecutorHolder executor = new ExecutorHolder();
        TimeUnit unit = TimeUnit.SECONDS;
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        NamedThreadFactory factory = new NamedThreadFactory(executor, name);
        // One core thread, one maximum thread and an unbounded queue, so tasks run one at a time
        // in submission order; the 2-second keep-alive, together with allowCoreThreadTimeOut
        // below, lets even that single thread exit when idle.
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(1, 1, 2L, unit, queue, factory);
        // The factory was given the holder before the pool existed, so the holder is linked to the
        // pool here, before anything is submitted.
        executor.pool = threadPool;
        threadPool.allowCoreThreadTimeOut(true);
        Object dispatcherLock = Dispatcher.LOCK;
        Context appContext = context.getApplicationContext();
        Object tableLock = LogTable.LOCK;
        // Database version 3; the create, drop and index statements set next are what the helper
        // runs, and the index covers the urgency, upload_flag and strategy columns.
        LogDbHelper helper = new LogDbHelper(appContext, "monitor.db", null, 3);
        helper.createSql = "CREATE TABLE IF NOT EXISTS alitx_monitor (_id INTEGER PRIMARY KEY AUTOINCREMENT,timestamp NUMERIC,urgency INTEGER,strategy INTEGER,upload_flag INTEGER,upload_count INTEGER,content TEXT)";
        helper.dropSql = "DROP TABLE IF EXISTS alitx_monitor";
        helper.indexSql = "CREATE INDEX log_index ON alitx_monitor (urgency,upload_flag,strategy)";
        LogTable table = new LogTable(13, false);
        // One permit, so only one caller holds the table at a time.
        table.semaphore = new Semaphore(1);
        table.tableName = "alitx_monitor";
        table.helper = helper;
        synchronized (table) {
            // The finally block calls release whether or not opening or sizing throws, so the
            // table is not left held.
            try {
                // Cap the log database at 5 MB
                table.openDatabase().setMaximumSize(5242880L);
            } catch (Exception e) {
                // A failure is only printed; construction continues without the size cap.
                e.printStackTrace();
            } finally {
                table.release();
            }
        }
        // Readers and deleters of log rows go through this dispatcher, whose primary is the table
        // and secondary the pool.
        Dispatcher component = new Dispatcher(11);
        component.primary = table;
        component.secondary = executor;
        store = component;
        Context appContext2 = context.getApplicationContext();
        Uploader capture = new Uploader();
        capture.checkers = new HashMap();
        capture.lock = new Object();
        capture.batchSize = 0;
        capture.maxBatches = 0L;
        capture.maxRetries = 0;
        capture.context = appContext2;
        capture.uploadClient = endpoint;
        capture.records = store;
        capture.config = executor;
        // The auth-limit store is the first checker registered; setAuthLimitConfig later replaces
        // it under the same key.
        capture.checkers.put(AuthConfigStore.class, AuthConfigStore.getInstance(appContext2));
        capture.batchSize = 20;
        capture.maxBatches = 100L;
        capture.maxRetries = 1;
        // The same dispatcher serves as both the record source and the destination for failed
        // records.
        capture.failedRecords = store;
        registry = capture;
        CaptureAdapter captureComponent = new CaptureAdapter();
        captureComponent.target = registry;
        facade = captureComponent;
    }

    /**
     * Levels 1 and 2 pass 1 and 0 as the second query argument, and any other level passes -1. A
     * null or empty result skips the delete, and a LogDbException from the delete is printed and
     * swallowed.
     */
    public final void uploadLogs(int level) {
        Dispatcher dispatcher = this.registry.records;
        ArrayList results;
        if (level == 1) {
            results = ((LogTable) dispatcher.primary).queryLogs(-1, 1, null);
        } else if (level == 2) {
            results = ((LogTable) dispatcher.primary).queryLogs(-1, 0, null);
        } else {
            results = ((LogTable) dispatcher.primary).queryLogs(-1, -1, null);
        }
        if (results != null && results.size() > 0) {
            try {
                dispatcher.deleteRecords(results);
            } catch (LogDbException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * The new config is stored on the store and also saved as JSON under
     * "ALITX_LOGGER_DATA"/"AUTH_LIMIT_CONFIG_KEY". Locking ResultKt.class serializes this write
     * with other code that locks that class. The store is then registered again under its class
     * key.
     */
    public final void setAuthLimitConfig(AuthLimitConfig config) {
        Uploader uploader = (Uploader) this.facade.target;
        AuthConfigStore authConfig = AuthConfigStore.getInstance(uploader.context);
        synchronized (authConfig) {
            authConfig.config = config;
            Context context = authConfig.context;
            synchronized (ResultKt.class) {
                ResultKt.putString(context, "ALITX_LOGGER_DATA", "AUTH_LIMIT_CONFIG_KEY", JSONUtils.toJson(config, null).toString());
            }
        }
        uploader.checkers.put(AuthConfigStore.class, authConfig);
    }

    /**
     * The SwitchConfig is created on the first call and reused afterwards, so later calls only
     * flip its flag and put the same object back under the same key.
     */
    public final void setSwitchEnabled(boolean enabled) {
        Uploader uploader = (Uploader) this.facade.target;
        if (uploader.strategy == null) {
            uploader.strategy = new SwitchConfig();
        }
        SwitchConfig config = uploader.strategy;
        config.enabled = enabled;
        uploader.checkers.put(SwitchConfig.class, config);
    }
}

/*
 * ReportManager is one class whose instances play unrelated roles, chosen by the constructor that
 * fills the four untyped fields (storage, editor, callbackTarget, contextRef); every method casts
 * those fields to the types it needs, so a method only works on an instance built by the matching
 * constructor. The reporting path stores events as database records, uploads them in size-limited
 * batches and throttles uploads with day windows, counters and timestamps kept in shared
 * preferences. Other instances keep a timeout for on-screen callbacks on a main-looper Handler,
 * sort a dependency graph, load resource files once, keep pager accessibility actions current and
 * track camera zoom crop regions. Still others decode compressed bitmap subtitle segments into
 * cues, route audio data to a recorder's muxer, wait briefly for a bound service to supply an
 * identifier, and send sampled "via" reports through a task executor.
 */
package app.handler;

import action.LikeCommand;

import accessibility.AccessibilityAction;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.d1_2;
import androidx.viewpager2.widget.ViewPager2;

import binding.BindingFactory;

import callbacks.CaptureCallback;

import camera.CameraControl;
import camera.UseCaseConfigFactory;

import capture.CameraException;
import capture.CustomMapListener;

import com.baidu.bdhttpdns.p_2;

import compat.ViewCompatHelper;

import containers.FriendStep;

import app.shell.Decoder;
import decoding.Result;
import app.shell.Timestamp;

import encoder.EncodedPacket;
import encoder.PointListParser;

import app.util5.EventHolder;

import fun.calrovel.app.R;

import future.CommentCommand;

import holders.StorageHolder;
import holders.ValueHolder;

import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.Inflater;

import menu.MenuBuilder;
import menu.MenuPopupHelper;
import menu.OverlayOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import recording.BaseOverlayItem;

import resources.ResourceEntry;

import scope.SessionContext;
import scope.SessionFactory;
import scope.SuspendFunctionOwner;

import snackbar.TimeoutRecord;

import text.Cue;

import util.AudioUtil;
import util.SubtitleBuffer;

public final class ReportManager implements LikeCommand, Decoder, CaptureCallback, CameraControl, PointListParser {
    /**
     * General slot whose type depends on the constructor: preferences, the camera info holder, the
     * timeout lock, the subtitle input reader, the identifier result or the SecureRandom; each
     * method casts it to the type it expects.
     */
    public Object storage;
    /**
     * Second general slot: a preferences editor or holder, a main-looper Handler, the current crop
     * Rect, a dependency graph, the subtitle inflate output or the synchronized via list,
     * depending on the constructor.
     */
    public Object editor;
    /**
     * Lazily built by getInstance through the int constructor's default branch, so it owns the
     * SecureRandom, the via list, the TaskExecutor and the worker-thread handler.
     */
    public static ReportManager instance;
    /**
     * Time of the last failed upload in uploadBatch; reportPending stops its repeat loop while
     * less than 300000 ms (five minutes) have passed since then, and clears it to 0 after that.
     */
    public static long uploadBlockedSince;
    /**
     * Third general slot: the next queued timeout record, the service connection, the target crop
     * Rect, a loaded-file map, a recorder or a network holder, depending on the constructor.
     */
    public Object callbackTarget;
    /**
     * Lazily built with the int constructor's case 11, so it owns a lock object and a main-looper
     * Handler; it is the instance the timeout methods use.
     */
    public static ReportManager handlerInstance;
    /**
     * Fourth general slot: a Context, the current timeout record, the pending zoom completer, the
     * subtitle state, a muxer or a worker-thread handler, depending on the constructor.
     */
    public Object contextRef;

    /**
     * Assigns the four arguments positionally, so callers must pass them in the order the target
     * methods cast them.
     */
    public ReportManager(Object objA, Object objB, Object objC, Object objD) {
        this.callbackTarget = objA;
        this.storage = objB;
        this.editor = objC;
        this.contextRef = objD;
    }

    /**
     * Fires a reconnect action at most once per configured interval and always leaves an alarm set
     * for the next check. Example: 6 reconnect hours gives 21,600,000 ms; if 5 hours have passed
     * since the stored time, only an alarm for the remaining hour is set. A stored time of 0 makes
     * the elapsed time huge, so the first call fires at once. Any throwable is swallowed, so a
     * failure leaves the stored time as it was.
     */
    public static void checkOfflineReport(ReportManager reportManager) {
        Context context = (Context) reportManager.contextRef;
        try {
            app.share.MediaMessage prefsHolder = app.share.MediaMessage.getInstance(context);
            int reconnectHours = prefsHolder.getReconnectHours();
            Integer.toString(reconnectHours);
            int errorCode = app.errors.ErrorHolder.defaultCode;
            long lastOfflineTime = ((app.share.PreferenceStore) prefsHolder.prefs).getLong("re_last_ofline_time", 0L);
            long elapsed = System.currentTimeMillis() - lastOfflineTime;
            long targetMillis = reconnectHours * 3600000;
            if (elapsed >= targetMillis) {
                app.support.Dispatcher dispatcher = app.support.Dispatcher.getInstance(context);
                dispatcher.getClass();
                // Message code 2 is what the dispatcher's engine receives to run the action.
                Message message = new Message();
                message.what = 2;
                dispatcher.engine.sendToHandler(message);
                // After firing, the next check is a full interval away.
                database.SdkUtil.scheduleAlarm(context, targetMillis);
                long now = System.currentTimeMillis();
                // The fire time is stored only after the message is sent, so the next interval is
                // measured from this run.
                SharedPreferences.Editor editor = (SharedPreferences.Editor) prefsHolder.tagName;
                editor.putLong("re_last_ofline_time", now);
                editor.commit();
            } else {
                database.SdkUtil.scheduleAlarm(context, targetMillis - elapsed);
            }
        } catch (Throwable throwable) {
            int errorCode = app.errors.ErrorHolder.defaultCode;
        }
    }

    /**
     * Reports every record the preferences holder loads, through reportAli, in list order. A null
     * list does nothing. reportAli catches its own failures, so only a cast failure on an element
     * reaches the outer catch, and that ends the loop for the remaining items.
     */
    public static void processItemList(ReportManager reportManager) {
        try {
            ArrayList commandDataList = ((app.share.MediaMessage) reportManager.editor).loadRecords();
            if (commandDataList != null) {
                int size = commandDataList.size();
                int i = 0;
                while (i < size) {
                    Object object = commandDataList.get(i);
                    i++;
                    reportManager.reportAli((model.CommandData) object);
                }
            }
        } catch (Throwable throwable) {
            int errorCode = app.errors.ErrorHolder.defaultCode;
        }
    }

    /**
     * Builds the instance on first call with case 11 and returns the same one afterwards.
     */
    public static ReportManager getHandlerInstance() {
        if (handlerInstance == null) {
            handlerInstance = new ReportManager(11);
        }
        return handlerInstance;
    }

    /**
     * Synchronized, so concurrent first calls still build a single instance through the int
     * constructor's default branch.
     */
    public static synchronized ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager(0);
        }
        return instance;
    }

    /**
     * Refreshes upload limits from the server at most once every 86,400,000 ms (24 hours).
     * Example: a last sync 23 hours ago returns at once. The request URL is the decrypted key with
     * a path appended, and the response's "c" object supplies the values. optInt returns 0 for a
     * missing field, so each "> 0" test keeps the earlier stored value when the server omits or
     * zeroes a field.
     */
    public static void syncReportConfig(ReportManager reportManager) {
        long currentTime = System.currentTimeMillis();
        app.share.MediaMessage prefsHolder = (app.share.MediaMessage) reportManager.editor;
        long lastSyncTime = ((app.share.PreferenceStore) prefsHolder.prefs).getLong("re_net_pu_de", 0L);
        if (currentTime - lastSyncTime < 86400000L) {
            return;
        }
        // The network holder's context posts the request, while the MediaMessage singleton comes
        // from that same context, so these writes go through a separate holder from prefsHolder.
        app.shared.ContextHolder holder = (app.shared.ContextHolder) reportManager.callbackTarget;
        Context context = holder.context;
        try {
            String decryptedKey = database.SdkUtil.getDecryptedKey();
            String url = decryptedKey.concat("p/1/rs");
            String response = net.ArgsBuilder.post(holder.context, url, "", true, true);
            JSONObject jsonObject = new JSONObject(response);
            JSONObject reportSwitch = jsonObject.getJSONObject("c");
            app.share.MediaMessage mediaMessage = app.share.MediaMessage.getInstance(context);
            int reportMode = reportSwitch.optInt("n");
            if (reportMode > 0) {
                SharedPreferences.Editor editor = (SharedPreferences.Editor) mediaMessage.tagName;
                editor.putInt("re_net_ty", reportMode);
                editor.commit();
            }
            int reportIntervalMinutes = reportSwitch.optInt("i");
            if (reportIntervalMinutes > 0) {
                SharedPreferences.Editor editor = (SharedPreferences.Editor) mediaMessage.tagName;
                editor.putInt("re_net_hr", reportIntervalMinutes);
                editor.commit();
            }
            int reportOutWanInterval = reportSwitch.optInt("i2");
            if (reportOutWanInterval > 0) {
                SharedPreferences.Editor editor = (SharedPreferences.Editor) mediaMessage.tagName;
                editor.putInt("re_net_hr_bc", reportOutWanInterval);
                editor.commit();
            }
            int reportWaitTime = reportSwitch.optInt("w");
            if (reportWaitTime > 0) {
                SharedPreferences.Editor editor = (SharedPreferences.Editor) mediaMessage.tagName;
                editor.putInt("re_net_wt", reportWaitTime);
                editor.commit();
            }
            if (reportSwitch.optInt("s1") > 0) {
                int maxReportSingleMB = reportSwitch.optInt("s1");
                SharedPreferences.Editor editor = (SharedPreferences.Editor) mediaMessage.tagName;
                editor.putInt("re_net_one_lt", maxReportSingleMB);
                editor.commit();
            }
            int maxReportTotalMB = reportSwitch.optInt("s2");
            if (maxReportTotalMB > 0) {
                SharedPreferences.Editor editor = (SharedPreferences.Editor) mediaMessage.tagName;
                editor.putInt("re_net_dy_lt", maxReportTotalMB);
                editor.commit();
            }
            int maxReportTimecost = reportSwitch.optInt("t");
            if (maxReportTimecost > 0) {
                SharedPreferences.Editor editor = (SharedPreferences.Editor) mediaMessage.tagName;
                editor.putInt("re_net_over", maxReportTimecost);
                editor.commit();
            }
            int rptMaxTimes = reportSwitch.optInt("l1");
            if (rptMaxTimes > 0) {
                SharedPreferences.Editor editor = (SharedPreferences.Editor) mediaMessage.tagName;
                editor.putInt("up_nu_co", rptMaxTimes);
                editor.commit();
            }
            int rptMaxSingleMB = reportSwitch.optInt("l2");
            if (rptMaxSingleMB > 0) {
                SharedPreferences.Editor editor = (SharedPreferences.Editor) mediaMessage.tagName;
                editor.putInt("up_nu_li", rptMaxSingleMB);
                editor.commit();
            }
        } catch (Throwable throwable) {
            int errorCode = app.errors.ErrorHolder.defaultCode;
        }
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = (SharedPreferences.Editor) prefsHolder.tagName;
        editor.putLong("re_net_pu_de", now);
        editor.commit();
    }

    /**
     * Uploads pending records chosen by entityBean within a 24-hour window that is limited by size
     * and, for entityBean 3, by call count. entityBean 1 queries all records, 3 and 4 query by
     * reportType with false and true, and any other value queries by type. A reportType of 0
     * returns without querying anything.
     */
    public static void reportPending(ReportManager reportManager, int entityBean, int reportType) {
        Context context = (Context) reportManager.contextRef;
        app.share.MediaMessage prefsHolder = (app.share.MediaMessage) reportManager.editor;
        try {
            if (reportType == 0) {
                int errorCode = app.errors.ErrorHolder.defaultCode;
                return;
            }
            ArrayList requestList;
            if (entityBean == 1) {
                requestList = database.DbHelper.obtain(context).queryAll();
                if (1 == reportType) {
                    requestList.size();
                    int errorCode = app.errors.ErrorHolder.defaultCode;
                }
            } else if (entityBean == 3) {
                requestList = database.DbHelper.obtain(context).queryList(reportType, false);
            } else if (entityBean == 4) {
                requestList = database.DbHelper.obtain(context).queryList(reportType, true);
                requestList.size();
                int errorCode = app.errors.ErrorHolder.defaultCode;
            } else {
                requestList = database.DbHelper.obtain(context).queryByType(reportType);
            }
            // An empty query skips every window check, so no window is started and no counter
            // changes.
            if (requestList.size() > 0) {
                app.share.PreferenceStore prefs = (app.share.PreferenceStore) prefsHolder.prefs;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) prefsHolder.tagName;
                long dailyReportMB = prefs.getLong("re_day_len", 0L);
                long now = System.currentTimeMillis();
                long lastReportTime = prefs.getLong("re_day_b_t", 0L);
                // The daily cap is stored in megabytes with a default of 50, which the comparison
                // below turns into 52,428,800 bytes.
                int maxMB = prefs.getInt("re_net_dy_lt", 50);
                // A start time of 0 means no window has begun yet, so the window opens now and
                // counts as within 24 hours.
                if (lastReportTime == 0L) {
                    editor.putLong("re_day_b_t", now);
                    editor.commit();
                    lastReportTime = now;
                }
                int errorCode = app.errors.ErrorHolder.defaultCode;
                long elapsedTime = now - lastReportTime;
                if (elapsedTime < 86400000L) {
                    if (entityBean == 3) {
                        // Only entityBean 3 counts calls: the fifth call in a window still uploads
                        // and raises the count to 5, and every later call returns here until the
                        // window resets.
                        int gdrd = prefs.getInt("g_r_d_d_n", 0);
                        if (gdrd >= 5) {
                            return;
                        }
                        int newGdrd = gdrd + 1;
                        editor.putInt("g_r_d_d_n", newGdrd);
                        editor.commit();
                    }
                    // Once the stored total passes the cap, nothing more is uploaded until the
                    // window ends.
                    if (dailyReportMB > maxMB * 1048576) {
                        return;
                    }
                } else {
                    // A window older than 24 hours is reset before uploading: the byte total goes
                    // to zero, the start becomes now and the entityBean 3 counter is cleared.
                    editor.putLong("re_day_len", 0L);
                    editor.commit();
                    dailyReportMB = 0L;
                    editor.putLong("re_day_b_t", now);
                    editor.commit();
                    if (entityBean == 3) {
                        editor.putInt("g_r_d_d_n", 0);
                        editor.commit();
                    }
                }
                // dailyReportMB is the stored total, zeroed when a new window starts, and uploadBatch adds
                // this batch to it when storing.
                reportManager.uploadBatch(requestList, reportType, dailyReportMB);
                // Only entityBean 0 with reportType 2 repeats the query, draining the table batch
                // by batch because uploadBatch stops each batch at its size limit.
                ArrayList deRequestList;
                if (entityBean != 0 || reportType != 2) {
                    deRequestList = null;
                } else {
                    deRequestList = database.DbHelper.obtain(context).queryByType(reportType);
                }
                while (deRequestList != null && deRequestList.size() != 0) {
                    // The stale dailyReportMB does no harm here because uploadBatch never stores a
                    // total for type 2.
                    reportManager.uploadBatch(deRequestList, reportType, dailyReportMB);
                    int nothing = app.errors.ErrorHolder.defaultCode;
                    // A failure recorded by uploadBatch within the last five minutes ends the
                    // drain so failing uploads are not retried in a tight loop; an older failure
                    // is cleared and draining goes on.
                    if (uploadBlockedSince > 0L) {
                        if (System.currentTimeMillis() - uploadBlockedSince < 300000L) {
                            return;
                        }
                        uploadBlockedSince = 0L;
                    }
                    if (entityBean != 0 || reportType != 2) {
                        deRequestList = null;
                    } else {
                        deRequestList = database.DbHelper.obtain(context).queryByType(reportType);
                    }
                }
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Queues an install record (kind 1, priority 1, state 0) for the package, with any stored app
     * data for it added to the request JSON, then marks the package as reported in preferences.
     * The device-info JSON is hashed; if the database holds that hash, a second record is
     * inserted, reusing the same entity with a fixed target and the device info as payload, and
     * the hash entry is removed so that extra record is queued only once per stored hash.
     */
    public static void reportInstall(ReportManager reportManager, model.CommandData commandData) {
        app.share.MediaMessage prefsHolder = (app.share.MediaMessage) reportManager.editor;
        Context context = (Context) reportManager.contextRef;
        try {
            String packageName = commandData.packageId;
            String appKey = "al_da";
            String appData = ((app.share.PreferenceStore) prefsHolder.prefs).getString(appKey + packageName, "");
            app.model.RecordEvent requestEntity = new app.model.RecordEvent();
            requestEntity.target = commandData.packageId;
            requestEntity.state = 0;
            requestEntity.kind = 1;
            requestEntity.timestamp = System.currentTimeMillis();
            requestEntity.priority = 1;
            requestEntity.json = database.SdkUtil.buildRequestJson(context, commandData.appId, commandData.appKey, commandData.packageId, appData).toString();
            database.DbHelper.obtain(context).insertRecord(requestEntity);
            SharedPreferences.Editor editor = (SharedPreferences.Editor) prefsHolder.tagName;
            editor.putBoolean("re_net_ins_" + commandData.packageId, true);
            editor.commit();
            String md5 = hash.HashUtil.hashString(database.SdkUtil.buildDeviceInfoJson(context).toString());
            if (database.DbHelper.obtain(context).hasEntry(md5)) {
                requestEntity.target = "1067001";
                requestEntity.json = database.SdkUtil.buildRequestJson(context, commandData.appId, commandData.appKey, "1067001", database.SdkUtil.buildDeviceInfoJson(context).toString()).toString();
                database.DbHelper.obtain(context).insertRecord(requestEntity);
                database.DbHelper.obtain(context).removeEntry(md5);
            }
        } catch (Throwable throwable) {
            int errorCode = app.errors.ErrorHolder.defaultCode;
        }
    }

    /**
     * Same as logCgiReport with an empty detail string.
     */
    public static void reportCgi(String cgi, long startTime, long reqsize, long rspsize, int errorType) {
        ReportManager.logCgiReport(cgi, startTime, reqsize, rspsize, errorType, "");
    }

    /**
     * Only writes one log line with the call's timing, sizes and response code; nothing is sent or
     * stored.
     */
    public static void logCgiReport(String cgi, long startTime, long reqsize, long rspsize, int errorType, String param) {
        log.Logger2.fatal("openSDK_LOG.ReportManager",
                "-->reportCgi, command: " + cgi + " | startTime: " + startTime + " | reqSize:" + reqsize + " | rspSize: " + rspsize + " | responseCode: " + errorType + " | detail: " + param);
    }

    /**
     * commit() writes synchronously; editor must be a SharedPreferences.Editor, as the Context
     * constructor sets it.
     */
    public void saveString(String key, String str) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editor;
        editor.putString(key, str);
        editor.commit();
    }

    /**
     * Turns each queued via entry into a JSON object of its data map's string values, with null
     * values written as "", and returns {"data": "<json>"} where the JSON is {"data":[...]}.
     * Example: entries {a:"1"} and {b:null} give {"data":[{"a":"1"},{"b":""}]}. Returns null when
     * the list is empty or wrapping fails; a key whose put fails is logged and left out of its
     * object.
     */
    public HashMap prepareViaData() {
        List viaDataCopy = (List) this.editor;
        List pendingList = Collections.synchronizedList(new ArrayList());
        if (pendingList != null) {
            viaDataCopy.addAll(pendingList);
        }
        log.Logger2.fatal("openSDK_LOG.ReportManager", "-->prepareViaData, mViaList size: " + viaDataCopy.size());
        if (viaDataCopy.size() == 0) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        Iterator viaDataIterator = viaDataCopy.iterator();
        while (viaDataIterator.hasNext()) {
            JSONObject jsonObject = new JSONObject();
            FlagCommand viaDataBundle = (FlagCommand) viaDataIterator.next();
            Iterator it = viaDataBundle.data.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                try {
                    String value = (String) viaDataBundle.data.get(key);
                    if (value == null) {
                        value = "";
                    }
                    jsonObject.put(key, value);
                } catch (JSONException e) {
                    log.Logger2.errorWithCause("openSDK_LOG.ReportManager", "-->prepareViaData, put bundle to json array exception", e);
                }
            }
            jsonArray.put(jsonObject);
        }
        log.Logger2.fatal("openSDK_LOG.ReportManager", "-->prepareViaData, JSONArray array: " + jsonArray.toString());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", jsonArray);
        } catch (JSONException e) {
            log.Logger2.errorWithCause("openSDK_LOG.ReportManager", "-->prepareViaData, put bundle to json array exception", e);
            return null;
        }
        HashMap data = new HashMap();
        data.put("data", jsonObject.toString());
        return data;
    }

    /**
     * Unbinds the connection held in callbackTarget (case 10); a failure, such as a connection
     * that was never bound, is only logged.
     */
    public void unbindDeviceService(Context context) {
        try {
            Log.d("Coolpad", "call unbindService.");
            ServiceConnection conn = (app.location2.LocationServiceConnection) this.callbackTarget;
            context.unbindService(conn);
        } catch (Throwable e) {
            Log.e("Coolpad", "unbindService failed. e=" + e.getMessage());
        }
    }

    /**
     * Returns false when the record's callback reference is cleared. Otherwise drops any pending
     * timeout message for the record and posts message 1 to the shared handler, with event as arg1
     * and the callback's content as obj.
     */
    public boolean dispatchCallback(TimeoutRecord timeoutRecord, int event) {
        snackbar.Callback2 callback = (snackbar.Callback2) timeoutRecord.target.get();
        if (callback != null) {
            ((Handler) this.editor).removeCallbacksAndMessages(timeoutRecord);
            Handler mHandler = snackbar.BaseTransientBottomBar.handler;
            mHandler.sendMessage(mHandler.obtainMessage(1, event, 0, callback.content));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Depth-first topological sort over the graph in editor (case 16): result receives nodes in
     * post-order, so every dependency comes before its dependents, and unmarked holds the nodes on
     * the current path. Example: A needs B and B needs C gives C, B, A. If C also needed A, A
     * would be found in unmarked while still on the path and the exception is thrown. Nodes
     * already in result are skipped, so shared dependencies appear once.
     */
    public void visitDependency(Object node, ArrayList result, HashSet unmarked) {
        if (result.contains(node)) {
            return;
        }
        if (unmarked.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        unmarked.add(node);
        ArrayList dependFactories = (ArrayList) ((FriendStep) this.editor).get(node);
        if (dependFactories != null) {
            int len = dependFactories.size();
            for (int i = 0; i < len; i++) {
                visitDependency(dependFactories.get(i), result, unmarked);
            }
        }
        // Removing the node from the path before adding it to result lets other branches reach it
        // later without a false cycle report.
        unmarked.remove(node);
        result.add(node);
    }

    /**
     * Loads each resource file at most once, using double-checked locking on the ConcurrentHashMap
     * of loaded names, and returns the session in contextRef whether or not a load happened. Parse
     * errors of the two listed kinds are rethrown with the file name. The name is recorded only
     * after every entry is stored, so a failed load leaves the file loadable on a later call.
     */
    public lookup.EntryStore loadFileIfAbsent(String fileName) {
        if (!((ConcurrentHashMap) this.callbackTarget).containsKey(fileName)) {
            synchronized (this) {
                if (!((ConcurrentHashMap) this.callbackTarget).containsKey(fileName)) {
                    Collection collection;
                    try {
                        InputStream inputStream = ((resources.FileSource) this.storage).openStream(fileName);
                        ((parser.ConfigParser) this.editor).getClass();
                        collection = parser.ConfigParser.parse(inputStream);
                    } catch (IllegalArgumentException | IllegalStateException e) {
                        throw new IllegalStateException("Failed to read file " + fileName, e);
                    }
                    Iterator resourceEntryIterator = collection.iterator();
                    while (resourceEntryIterator.hasNext()) {
                        ResourceEntry entry = (ResourceEntry) resourceEntryIterator.next();
                        final app.auth2.AuthSession mResourceStores = (app.auth2.AuthSession) this.contextRef;
                        final database.DbHelper resource = (database.DbHelper) mResourceStores.second;
                        String apiVersion = (String) ((lookup.KeyResolver) resource.resolver).resolve(entry);
                        // entries of version "001" go to the first store, all others to the second
                        if (!apiVersion.equals("001")) {
                            resource.storeItem(entry);
                            continue;
                        }
                        database.DbHelper defaultResource = (database.DbHelper) mResourceStores.first;
                        defaultResource.storeItem(entry);
                    }
                    ((ConcurrentHashMap) this.callbackTarget).put(fileName, fileName);
                }
            }
        }
        return (app.auth2.AuthSession) this.contextRef;
    }

    /**
     * The current record is the one in contextRef; callbacks are compared by identity, and a null
     * on either side gives false.
     */
    public boolean isCurrentCallback(snackbar.Callback2 callback) {
        TimeoutRecord record = (TimeoutRecord) this.contextRef;
        return record != null && callback != null && record.target.get() == callback;
    }

    /**
     * Locks on the object in storage (case 11). Only the current callback is paused: pending is
     * set and its timeout messages are removed, so the timeout stops counting; pausing twice does
     * nothing more.
     */
    public void pauseCallback(snackbar.Callback2 callback) {
        synchronized (this.storage) {
            if (isCurrentCallback(callback)) {
                TimeoutRecord record = (TimeoutRecord) this.contextRef;
                if (!record.pending) {
                    record.pending = true;
                    ((Handler) this.editor).removeCallbacksAndMessages(record);
                }
            }
        }
    }

    /**
     * Resuming schedules a fresh full timeout rather than the time left when the pause began.
     */
    public void resumeCallback(snackbar.Callback2 callback) {
        synchronized (this.storage) {
            if (isCurrentCallback(callback)) {
                TimeoutRecord record = (TimeoutRecord) this.contextRef;
                if (record.pending) {
                    record.pending = false;
                    scheduleTimeout(record);
                }
            }
        }
    }

    /**
     * Posts message 0 for the record after its duration. A duration of -2 schedules nothing, -1
     * becomes 1500 ms, any other value of zero or less becomes 2750 ms, and positive values are
     * used as they are. Example: 0 gives 2750 ms. Earlier messages for the record are removed
     * first, so at most one timeout is pending per record.
     */
    public void scheduleTimeout(TimeoutRecord timeoutRecord) {
        Handler target = (Handler) this.editor;
        int duration = timeoutRecord.timeoutMillis;
        if (duration == -2) {
            return;
        }
        if (duration <= 0) {
            duration = duration == -1 ? 1500 : 2750;
        }
        target.removeCallbacksAndMessages(timeoutRecord);
        target.sendMessageDelayed(Message.obtain(target, 0, timeoutRecord), duration);
    }

    /**
     * Promotes the queued record in callbackTarget to current and posts message 0 with its
     * callback's content. If the callback reference is already cleared, no message is sent and
     * nothing stays current.
     */
    public void dispatchNext() {
        TimeoutRecord record = (TimeoutRecord) this.callbackTarget;
        if (record != null) {
            this.contextRef = record;
            this.callbackTarget = null;
            snackbar.Callback2 callback = (snackbar.Callback2) record.target.get();
            if (callback != null) {
                Handler mHandler = snackbar.BaseTransientBottomBar.handler;
                mHandler.sendMessage(mHandler.obtainMessage(0, callback.content));
            } else {
                this.contextRef = null;
            }
        }
    }

    /**
     * Rebuilds the pager's four paging accessibility actions: all four are removed and their state
     * reset, then only those that apply are added back. Nothing is added without an adapter, with
     * zero items or when pager.r is false. Horizontal pagers swap the two ids when the layout
     * direction is 1, so the forward action still points to the next item. Forward actions need
     * pager.d below itemCount - 1 and backward actions need pager.d above 0.
     */
    public void updateAccessibilityActions() {
        p_2 actionPageLeft = (p_2) this.editor;
        scroll.ScrollAction actionPageRight = (scroll.ScrollAction) this.storage;
        ViewPager2 pager = (ViewPager2) this.callbackTarget;
        ViewCompatHelper.removeAction(pager, 16908360);
        ViewCompatHelper.setActionState(pager, 0);
        ViewCompatHelper.removeAction(pager, 16908361);
        ViewCompatHelper.setActionState(pager, 0);
        ViewCompatHelper.removeAction(pager, 16908358);
        ViewCompatHelper.setActionState(pager, 0);
        ViewCompatHelper.removeAction(pager, 16908359);
        ViewCompatHelper.setActionState(pager, 0);
        if (pager.getAdapter() == null) {
            return;
        }
        int itemCount = pager.getAdapter().c();
        if (itemCount == 0 || !pager.r) {
            return;
        }
        if (pager.getOrientation() == 0) {
            boolean isRtl = pager.g.b.getLayoutDirection() == 1;
            int nextRes = isRtl ? 16908360 : 16908361;
            int prevRes = isRtl ? 16908361 : 16908360;
            if (pager.d < itemCount - 1) {
                ViewCompatHelper.addAction(pager, new AccessibilityAction(nextRes, (String) null), null, actionPageRight);
            }
            if (pager.d > 0) {
                ViewCompatHelper.addAction(pager, new AccessibilityAction(prevRes, (String) null), null, actionPageLeft);
            }
            return;
        }
        if (pager.d < itemCount - 1) {
            ViewCompatHelper.addAction(pager, new AccessibilityAction(16908359, (String) null), null, actionPageRight);
        }
        if (pager.d > 0) {
            ViewCompatHelper.addAction(pager, new AccessibilityAction(16908358, (String) null), null, actionPageLeft);
        }
    }

    /**
     * Completes the zoom future set by setZoomRatio only once a capture result's request carries
     * the same crop Rect as the target, so callers hear back after the new zoom is really in use.
     * Earlier results with another crop leave the future pending.
     */
    @Override
    public void onCaptureCompleted(TotalCaptureResult totalCaptureResult) {
        if ((CommentCommand) this.contextRef == null) {
            return;
        }
        CaptureRequest request = totalCaptureResult.getRequest();
        Rect result = request == null ? null : (Rect) request.get(CaptureRequest.SCALER_CROP_REGION);
        Rect cropRegion = (Rect) this.callbackTarget;
        if (cropRegion != null && cropRegion.equals(result)) {
            ((CommentCommand) this.contextRef).complete((Object) null);
            this.contextRef = null;
            this.callbackTarget = null;
        }
    }

    /**
     * Adds the current crop to each request; a null crop, before any zoom or after reset, leaves
     * the request unchanged.
     */
    @Override
    public void applyCropRegion(CustomMapListener builder) {
        Rect cropRegion = (Rect) this.editor;
        if (cropRegion != null) {
            builder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);
        }
    }

    /**
     * Decodes one chunk of bitmap subtitle segments into cues and always hands the list, empty or
     * not, to subtitleBuffer with both times set to the same constant. Each segment is a 1-byte
     * type, a 2-byte size and a body. Types 20, 21 and 22 fill the shared state, and type 128
     * turns the collected parts into a cue. The state is cleared when the chunk starts, so parts
     * never carry over from one chunk to the next.
     */
    @Override
    public void decodeChunk(byte[] data, int offset, int length, Timestamp timestamp, SubtitleBuffer subtitleBuffer) {
        subtitle.SubtitleState state = (subtitle.SubtitleState) this.contextRef;
        util.ByteReader outByteReader = (util.ByteReader) this.editor;
        util.ByteReader inputByteReader = (util.ByteReader) this.storage;
        inputByteReader.setData(data, offset + length);
        inputByteReader.setPosition(offset);
        // The Inflater is created on first use and reused for every later chunk.
        if ((Inflater) this.callbackTarget == null) {
            this.callbackTarget = new Inflater();
        }
        Inflater unpacker = (Inflater) this.callbackTarget;
        // zlib-compressed input is inflated before parsing
        if (inputByteReader.remaining() > 0 && (inputByteReader.data[inputByteReader.position] & 0xff) == 0x78
                && AudioUtil.inflateInto(inputByteReader, outByteReader, unpacker)) {
            // After inflating, the input reader reads the inflated bytes, so the segment loop
            // parses the uncompressed data.
            inputByteReader.setData(outByteReader.data, outByteReader.limit);
        }
        state.width = 0;
        int[] palette = state.palette;
        util.ByteReader dataByteReader = state.buffer;
        state.height = 0;
        state.offsetX = 0;
        state.offsetY = 0;
        state.bitmapWidth = 0;
        state.bitmapHeight = 0;
        dataByteReader.setLimit(0);
        state.paletteReady = false;
        ArrayList cues = new ArrayList();
        // Three bytes is the smallest segment header; fewer remaining bytes end the loop.
        while (inputByteReader.remaining() >= 3) {
            int limit = inputByteReader.limit;
            int id = inputByteReader.readUnsignedByte();
            int segSize = inputByteReader.readUnsignedShort();
            int segEnd = inputByteReader.position + segSize;
            Cue cue;
            // A segment whose declared size runs past the data moves the reader to the end, which
            // stops the loop without a cue.
            if (segEnd > limit) {
                inputByteReader.setPosition(limit);
                cue = null;
            } else {
                if (id != 128) {
                    switch (id) {
                        case 20: {
                            // palette: index, luma, Cr, Cb and alpha per entry
                            if (segSize % 5 != 2) {
                                break;
                            }
                            inputByteReader.skip(2);
                            Arrays.fill(palette, 0);
                            int entryCount = segSize / 5;
                            for (int i = 0; i < entryCount; i++) {
                                int index = inputByteReader.readUnsignedByte();
                                int luma = inputByteReader.readUnsignedByte();
                                int cr = inputByteReader.readUnsignedByte();
                                int cb = inputByteReader.readUnsignedByte();
                                int alpha = inputByteReader.readUnsignedByte();
                                double y = luma;
                                double crOffset = cr - 128;
                                double cbOffset = cb - 128;
                                // Converts YCrCb to RGB with each channel clamped to 0..255 and
                                // packs ARGB as alpha<<24 | R<<16 | G<<8 | B. Example: luma 128
                                // with Cr and Cb at 128 has zero offsets and gives grey
                                // 128,128,128.
                                palette[index] = AudioUtil.clamp((int) (1.402 * crOffset + y), 0, 255) << 16 | alpha << 24
                                        | AudioUtil.clamp((int) (y - 0.34414 * cbOffset - crOffset * 0.71414), 0, 255) << 8
                                        | AudioUtil.clamp((int) (cbOffset * 1.772 + y), 0, 255);
                            }
                            state.paletteReady = true;
                            break;
                        }
                        case 21: {
                            // bitmap data, the first fragment carries the total length and size
                            if (segSize < 4) {
                                break;
                            }
                            inputByteReader.skip(3);
                            // The high bit of the fourth header byte marks the first fragment of a
                            // bitmap.
                            boolean firstFragment = (0x80 & inputByteReader.readUnsignedByte()) != 0;
                            int dataSize = segSize - 4;
                            if (firstFragment) {
                                if (dataSize < 7) {
                                    break;
                                }
                                // The 3-byte total length includes the 4 bytes of width and height
                                // read next, so 4 is subtracted. Example: a total of 1004 sets a
                                // data limit of 1000.
                                int totalSegmentLength = inputByteReader.readUnsignedByte() << 16 | inputByteReader.readUnsignedShort();
                                if (totalSegmentLength < 4) {
                                    break;
                                }
                                state.bitmapWidth = inputByteReader.readUnsignedShort();
                                state.bitmapHeight = inputByteReader.readUnsignedShort();
                                totalSegmentLength -= 4;
                                dataByteReader.setLimit(totalSegmentLength);
                                // A first fragment spends 11 bytes on headers: 4 common bytes, 3
                                // length bytes and 4 size bytes.
                                dataSize = segSize - 11;
                            }
                            int dataPosition = dataByteReader.position;
                            int dataLimit = dataByteReader.limit;
                            if (dataPosition < dataLimit && dataSize > 0) {
                                // Copies are capped at the room left under the limit, so fragments
                                // past the declared total are cut off.
                                int bytesToCopy = Math.min(dataSize, dataLimit - dataPosition);
                                inputByteReader.readBytes(dataPosition, dataByteReader.data, bytesToCopy);
                                dataByteReader.setPosition(dataPosition + bytesToCopy);
                            }
                            break;
                        }
                        case 22:
                            // display size and bitmap offset
                            if (segSize < 19) {
                                break;
                            }
                            state.width = inputByteReader.readUnsignedShort();
                            state.height = inputByteReader.readUnsignedShort();
                            inputByteReader.skip(11);
                            state.offsetX = inputByteReader.readUnsignedShort();
                            state.offsetY = inputByteReader.readUnsignedShort();
                            break;
                        default:
                            break;
                    }
                    cue = null;
                } else {
                    // end of the set: build the bitmap cue once all parts are present
                    int dataLimit;
                    // A cue is built only with both sizes set, a nonzero data limit fully filled
                    // by fragments and a palette received; otherwise the set gives no cue.
                    if (state.width != 0 && state.height != 0 && state.bitmapWidth != 0 && state.bitmapHeight != 0
                            && (dataLimit = dataByteReader.limit) != 0 && dataByteReader.position == dataLimit
                            && state.paletteReady) {
                        dataByteReader.setPosition(0);
                        int pixelCount = state.bitmapWidth * state.bitmapHeight;
                        int[] pixels = new int[pixelCount];
                        int pixelIndex = 0;
                        while (pixelIndex < pixelCount) {
                            int colorIndex = dataByteReader.readUnsignedByte();
                            int nextIndex;
                            // Nonzero bytes are single palette-indexed pixels; a zero byte starts
                            // a run code.
                            if (colorIndex != 0) {
                                nextIndex = pixelIndex + 1;
                                pixels[pixelIndex] = palette[colorIndex];
                            } else {
                                int flag = dataByteReader.readUnsignedByte();
                                // A zero flag adds no pixels and is skipped.
                                if (flag == 0) {
                                    continue;
                                }
                                // Bit 0x40 widens the run length to 14 bits using the next byte,
                                // and bit 0x80 takes the run's color from the next byte instead of
                                // palette[0]. Example: 00 05 gives 5 pixels of palette[0]; 00 C1
                                // 02 07 gives (1<<8)|2 = 258 pixels of palette[7]. Runs are cut
                                // off at the pixel count.
                                int runLength = (flag & 0x40) == 0 ? flag & 0x3F : (flag & 0x3F) << 8 | dataByteReader.readUnsignedByte();
                                int color = (flag & 0x80) == 0 ? palette[0] : palette[dataByteReader.readUnsignedByte()];
                                nextIndex = Math.min(runLength + pixelIndex, pixelCount);
                                Arrays.fill(pixels, pixelIndex, nextIndex, color);
                            }
                            pixelIndex = nextIndex;
                        }
                        Bitmap segBitmap = Bitmap.createBitmap(pixels, state.bitmapWidth, state.bitmapHeight, Bitmap.Config.ARGB_8888);
                        float x = state.offsetX;
                        float width = state.width;
                        float y = state.offsetY;
                        float height = state.height;
                        // Position and size are fractions of the display size. Example: display
                        // 1920x1080, offset 960,540 and a 480-pixel-wide bitmap give position 0.5,
                        // 0.5 and width 0.25.
                        float sizeX = state.bitmapWidth / width;
                        float sizeY = state.bitmapHeight / height;
                        cue = new Cue(null, null, null, segBitmap, y / height, 0, 0, x / width, 0, Integer.MIN_VALUE,
                                -3.4028235E38F, sizeX, sizeY, false, -16777216, Integer.MIN_VALUE, 0.0F, 0);
                    } else {
                        cue = null;
                    }
                    // The state is cleared after every end segment, whether or not a cue was
                    // built, so the next set starts empty.
                    state.width = 0;
                    state.height = 0;
                    state.offsetX = 0;
                    state.offsetY = 0;
                    state.bitmapWidth = 0;
                    state.bitmapHeight = 0;
                    dataByteReader.setLimit(0);
                    state.paletteReady = false;
                }
                inputByteReader.setPosition(segEnd);
            }
            if (cue != null) {
                cues.add(cue);
            }
        }
        subtitleBuffer.accept(new Result(-9223372036854775807L, -9223372036854775807L, cues));
    }

    /**
     * Falls back to 1 when the characteristic is missing and raises any reported value below 1 to
     * 1, so the maximum never drops below getMinZoomRatio.
     */
    @Override
    public float getMaxZoomRatio() {
        Float maxDigitalZoom = (Float) ((characteristics.CameraInfoHolder) this.storage).getCharacteristic(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxDigitalZoom == null) {
            return 1.0F;
        } else {
            return maxDigitalZoom < 1.0F ? 1.0F : maxDigitalZoom;
        }
    }

    @Override
    public float getMinZoomRatio() {
        return 1.0F;
    }

    /**
     * Forwards the frame sink only while the recorder has no surface.
     */
    @Override
    public void offerFrame(encoder.FrameSink frameSink) {
        if (((BaseOverlayItem) this.callbackTarget).surface == null) {
            ((app.publish.actions.ResultHandler) this.editor).accept(frameSink);
        }
    }

    /**
     * Returns the active zoom crop when one is set, otherwise the full active array; getClass()
     * throws a NullPointerException if that characteristic is missing.
     */
    @Override
    public Rect getSensorRect() {
        Rect cropRect = (Rect) this.editor;
        if (cropRect != null) {
            return cropRect;
        }
        Rect sensorRect = (Rect) ((characteristics.CameraInfoHolder) this.storage).getCharacteristic(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        sensorRect.getClass();
        return sensorRect;
    }

    /**
     * Routes one encoded audio buffer and closes it on every path. Audio source 3 is treated as
     * audio being off, so data arriving then is an error. Before the muxer exists, data is queued
     * unless recording is stopping, and the muxer starts once a video track is known. After that,
     * data is written straight to the muxer, and a failure while closing is attached as suppressed
     * to the write failure.
     */
    @Override
    public void onEncodedData(encoder.EncodedBuffer encodedBuffer) throws Exception {
        recording.Muxer muxer = (recording.Muxer) this.contextRef;
        BaseOverlayItem recorder = (BaseOverlayItem) this.callbackTarget;
        if (recorder.audioSource == 3) {
            encodedBuffer.close();
            throw new AssertionError("Audio is not enabled but audio encoded data is being produced.");
        }
        if (recorder.muxer == null) {
            if (!recorder.stopping) {
                recorder.audioQueue.add(new EncodedPacket(encodedBuffer));
                if (recorder.videoTrack != null) {
                    logging.Logger2.info("Recorder", "Received audio data. Starting muxer...");
                    recorder.startMuxer(muxer);
                } else {
                    logging.Logger2.info("Recorder", "Cached audio data while we wait for video keyframe before starting muxer.");
                }
            } else {
                logging.Logger2.info("Recorder", "Drop audio data since recording is stopping.");
            }
            encodedBuffer.close();
            return;
        }
        try {
            recorder.writeAudio(encodedBuffer, muxer);
        } catch (Throwable addExceptionThrowable) {
            try {
                encodedBuffer.close();
            } catch (Throwable throwable) {
                addExceptionThrowable.addSuppressed(throwable);
            }
            throw addExceptionThrowable;
        }
        encodedBuffer.close();
    }

    /**
     * Cancels the Timer first, then handles the result. A key found in the registry's entries set
     * is removed and no state check or posting happens, so each added key suppresses one result.
     * Otherwise state 1 counts as success and state 2 as failure. Any other state is settled by
     * checking a second command looked up from the alias entry, which succeeds unless that check
     * returns 2. The outcome is posted to the main looper, and flushAll runs in both cases.
     */
    @Override
    public void processCallback(action.ClearCommand clearCommand) {
        bridge.SessionHolder sessionHolder = (bridge.SessionHolder) this.contextRef;
        boolean success;
        ((Timer) this.storage).cancel();
        channel.ChannelRegistry dispatcherData = (channel.ChannelRegistry) this.callbackTarget;
        if (((CopyOnWriteArraySet) dispatcherData.entries).contains((String) ((app.camera.CipherBuffers) this.editor).key)) {
            ((CopyOnWriteArraySet) dispatcherData.entries).remove((String) ((app.camera.CipherBuffers) this.editor).key);
        } else {
            int state = channel.ChannelRegistry.checkState((String) ((app.camera.CipherBuffers) this.editor).value, clearCommand);
            success = true;
            if (state != 1) {
                if (state != 2) {
                    action.ResultEntry resultEntry = dispatcherData.findEntry((String) ((app.camera.CipherBuffers) this.editor).alias);
                    action.ClearCommand logoutCmd = channel.ChannelRegistry.lookup((String) ((app.camera.CipherBuffers) this.editor).alias, (String) resultEntry.name);
                    success = channel.ChannelRegistry.checkState((String) ((app.camera.CipherBuffers) this.editor).value, logoutCmd) != 2;
                } else {
                    success = false;
                }
            }
            channel.ChannelRegistry capabilitiesBean = (channel.ChannelRegistry) sessionHolder.registry;
            app.config.ConfigManager configBean = (app.config.ConfigManager) sessionHolder.config;
            capabilitiesBean.getClass();
            new Handler(Looper.getMainLooper()).post(new action.ActionRunnable(configBean, 0, success));
        }
        channel.ChannelRegistry.flushAll(dispatcherData, clearCommand);
    }

    /**
     * Returns null for a null context. Otherwise it binds the service, waits up to 500 ms on a
     * fresh latch and returns whatever storage holds when the wait ends. A timeout is only logged,
     * so the earlier value of storage is returned then. Interruption returns null, and the finally
     * block unbinds on every path after binding.
     */
    @Override
    public String getOaid(Context ctx) {
        if (ctx == null) {
            return null;
        }
        contextRef = ctx.getApplicationContext();
        editor = new java.util.concurrent.CountDownLatch(1);
        try {
            bindDeviceIdService(ctx);
            if (!((java.util.concurrent.CountDownLatch) editor).await(500L, java.util.concurrent.TimeUnit.MILLISECONDS)) {
                Log.e("Coolpad", "getOAID time-out");
            }
            return (String) storage;
        } catch (java.lang.InterruptedException e2) {
            Log.e("Coolpad", "getOAID interrupted. e=" + e2.getMessage());
            return null;
        } finally {
            unbindDeviceService(ctx);
        }
    }

    /**
     * Builds a centered crop by dividing the sensor size by the ratio. Example: a 4000x3000 array
     * at ratio 2 gives a 2000x1500 crop at 1000,750, i.e. Rect(1000,750,3000,2250). A pending
     * completer from an earlier call fails first, then the new crop becomes the target
     * onCaptureCompleted waits for, and callback becomes the pending completer.
     */
    @Override
    public void setZoomRatio(float zoomRatio, CommentCommand callback) {
        Rect sensorRect = (Rect) ((characteristics.CameraInfoHolder) this.storage).getCharacteristic(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        sensorRect.getClass();
        float fullSensorWidth = (float) sensorRect.width();
        float fullSensorHeight = (float) sensorRect.height();
        float newSensorWidth = fullSensorWidth / zoomRatio;
        float newSensorHeight = fullSensorHeight / zoomRatio;
        float newSensorLeft = (fullSensorWidth - newSensorWidth) / 2.0F;
        float newSensorTop = (fullSensorHeight - newSensorHeight) / 2.0F;
        this.editor = new Rect((int) newSensorLeft, (int) newSensorTop, (int) (newSensorLeft + newSensorWidth), (int) (newSensorTop + newSensorHeight));
        CommentCommand previousCompleter = (CommentCommand) this.contextRef;
        if (previousCompleter != null) {
            previousCompleter.fail(new CameraException("There is a new zoomRatio being set"));
        }
        this.callbackTarget = (Rect) this.editor;
        this.contextRef = callback;
    }

    /**
     * Clears the crop and target so requests fall back to the full array, and fails any pending
     * zoom completer.
     */
    @Override
    public void reset() {
        this.callbackTarget = null;
        this.editor = null;
        CommentCommand previousCompleter = (CommentCommand) this.contextRef;
        if (previousCompleter != null) {
            previousCompleter.fail(new CameraException("Camera is not active."));
            this.contextRef = null;
        }
    }

    /**
     * Samples via reports by a percentage from the configuration: random.nextInt(100) < frequency
     * passes. Example: a frequency of 30 lets about 30 of every 100 calls through. A missing app
     * context or a configured 0 gives 100, so every call passes; forceReport sends even a
     * sampled-out report. Sending happens on the TaskExecutor in callbackTarget, not on the
     * calling thread.
     */
    public void reportVia(Bundle bundle, String str, boolean forceReport) {
        log.Logger2.fatal("openSDK_LOG.ReportManager", "-->reportVia, bundle: " + bundle.toString());
        Random random = (SecureRandom) this.storage;
        log.Logger2.fatal("openSDK_LOG.ReportManager", "-->availableFrequency, report: report_via | ext: " + str);
        String key = "report_via";
        boolean empty = TextUtils.isEmpty(key);
        boolean available = false;
        if (!empty) {
            // sampling percentage from the configuration, 100 when unset
            Context appContext = core.AppContextHolder.context;
            int frequency;
            if (appContext == null
                    || (frequency = core.ConfigProvider.getConfig(appContext, str).getInt("Common_BusinessReportFrequency")) == 0) {
                frequency = 100;
            }
            if (random.nextInt(100) < frequency) {
                available = true;
            }
            log.Logger2.fatal("openSDK_LOG.ReportManager", "-->availableFrequency, result: " + available + " | frequency: " + frequency);
        }
        if (!available && !forceReport) {
            return;
        }
        ((core.TaskExecutor) this.callbackTarget).execute(new d1_2(2, this, bundle, forceReport));
    }

    /**
     * Requires an instance whose storage holds a TaskHandler.
     */
    public void sendToHandler(Message message) {
        ((TaskHandler) this.storage).sendMessage(message);
    }

    /**
     * Completes the completer in storage with a null value.
     */
    @Override
    public void finishCapture() {
        ((CommentCommand) this.storage).complete((Object) null);
    }

    @Override
    public void setCallback(app.shell.CallbackAdapter callbackAdapter) {
        ((BaseOverlayItem) this.callbackTarget).callback = callbackAdapter;
    }

    /**
     * Uploads up to one size-limited batch and deletes only the records the server accepted. The
     * limit is re_net_one_lt megabytes, default 5, i.e. 5,242,880 in String.length() units. The
     * first record that would reach the limit ends the batch. Example: records of 3, 1.5 and 1 MB
     * give a 4.5 MB batch, and the third waits for a later call. Records whose JSON fails to parse
     * are skipped and stay in the database.
     */
    public void uploadBatch(ArrayList requestList, int type, long dayDate) {
        app.shared.ContextHolder NetInterface = (app.shared.ContextHolder) this.callbackTarget;
        app.share.MediaMessage prefsHolder = (app.share.MediaMessage) this.editor;
        Context context = (Context) this.contextRef;
        try {
            int maxMB = ((app.share.PreferenceStore) prefsHolder.prefs).getInt("re_net_one_lt", 5);
            ArrayList requestIds = new ArrayList();
            ArrayList jsonObjects = new ArrayList();
            Iterator it = requestList.iterator();
            int totalBytes = 0;
            while (it.hasNext()) {
                app.model.RecordEvent entity = (app.model.RecordEvent) it.next();
                JSONObject requestObject;
                try {
                    String json = entity.json;
                    requestObject = new JSONObject(json);
                } catch (Throwable throwable) {
                    int errorCode = app.errors.ErrorHolder.defaultCode;
                    continue;
                }
                String requestStr = database.SdkUtil.buildUploadJson(context, requestObject).toString();
                JSONObject deviceObj = null;
                try {
                    deviceObj = new JSONObject(requestStr);
                } catch (Throwable throwable) {
                    int errorCode = app.errors.ErrorHolder.defaultCode;
                    continue;
                }
                int newTotalBytes = requestStr.length() + totalBytes;
                if (newTotalBytes >= maxMB * 1048576) {
                    int nothing = app.errors.ErrorHolder.defaultCode;
                    break;
                }
                requestIds.add(entity.id);
                app.model.ParsedResponse jsonEntity = new app.model.ParsedResponse();
                jsonEntity.json = deviceObj;
                jsonEntity.message = entity.groupKey;
                jsonEntity.code = entity.id;
                jsonObjects.add(jsonEntity);
                totalBytes = newTotalBytes;
            }
            HashMap sendMapData = new HashMap();
            HashMap requestAIds = new HashMap();
            JSONArray sendArr = new JSONArray();
            ArrayList sendIds = new ArrayList();
            // Records without a group key share one upload sent with a null key; the rest are
            // grouped per key, and each group is uploaded separately with its own id list.
            for (int i = 0; i < jsonObjects.size(); i++) {
                app.model.ParsedResponse jsonEntity = (app.model.ParsedResponse) jsonObjects.get(i);
                if (jsonEntity != null) {
                    String packageName = jsonEntity.message;
                    if (TextUtils.isEmpty(packageName)) {
                        sendArr.put(jsonEntity.json);
                        sendIds.add(jsonEntity.code);
                    } else {
                        if (sendMapData.containsKey(packageName)) {
                            JSONArray smData = (JSONArray) sendMapData.get(packageName);
                            if (smData == null) {
                                smData = new JSONArray();
                            }
                            smData.put(jsonEntity.json);
                            sendMapData.put(packageName, smData);
                        } else {
                            JSONArray smData = new JSONArray();
                            smData.put(jsonEntity.json);
                            sendMapData.put(packageName, smData);
                        }
                        ArrayList sendAIds = (ArrayList) requestAIds.get(packageName);
                        if (sendAIds == null) {
                            sendAIds = new ArrayList();
                        }
                        sendAIds.add(jsonEntity.code);
                        requestAIds.put(packageName, sendAIds);
                    }
                }
            }
            if (sendArr.length() > 0) {
                // Success deletes exactly the ids sent; failure keeps the records and sets
                // uploadBlockedSince, which reportPending checks.
                if (NetInterface.upload(sendArr.toString(), (String) null)) {
                    database.DbHelper.obtain(context).deleteRecords(sendIds);
                } else {
                    uploadBlockedSince = System.currentTimeMillis();
                    int nothing = app.errors.ErrorHolder.defaultCode;
                }
            }
            if (sendMapData.size() > 0) {
                Iterator it2 = sendMapData.keySet().iterator();
                while (it2.hasNext()) {
                    String packageName = (String) it2.next();
                    JSONArray sends = (JSONArray) sendMapData.get(packageName);
                    if (sends != null) {
                        if (sends.length() > 0) {
                            if (NetInterface.upload(sends.toString(), packageName)) {
                                database.DbHelper.obtain(context).deleteRecords((List) requestAIds.get(packageName));
                            } else {
                                uploadBlockedSince = System.currentTimeMillis();
                                int nothing = app.errors.ErrorHolder.defaultCode;
                            }
                        }
                    }
                }
            }
            database.DbHelper.obtain(context).cleanup();
            // Type 2 batches do not count toward the daily total. For other types the characters
            // of the whole batch are added, whether or not the uploads succeeded.
            if (2 != type) {
                SharedPreferences.Editor editor = (SharedPreferences.Editor) prefsHolder.tagName;
                editor.putLong("re_day_len", totalBytes + dayDate);
                editor.commit();
            }
        } catch (Throwable throwable) {
            int errorCode = app.errors.ErrorHolder.defaultCode;
        }
    }

    /**
     * Queues a record (kind 2, priority 1, 5 retries) for the target at most once per day. The day
     * marker joins the year, Calendar's zero-based month and the day of month. While the stored
     * marker string matches the constant, a date already saved for the target returns early. When
     * it differs, the marker is rewritten and the date check is skipped, so that call reports
     * regardless. The device-hash record works as in reportInstall but with 0 retries.
     */
    public void reportAli(model.CommandData commandData) {
        app.share.MediaMessage prefsHolder = (app.share.MediaMessage) this.editor;
        Context context = (Context) this.contextRef;
        try {
            Calendar cal = Calendar.getInstance();
            String nowDate = "" + cal.get(1) + cal.get(2) + cal.get(5);
            app.share.PreferenceStore prefs = (app.share.PreferenceStore) prefsHolder.prefs;
            SharedPreferences.Editor editor = (SharedPreferences.Editor) prefsHolder.tagName;
            app.share.PreferenceStore prefs2 = (app.share.PreferenceStore) prefsHolder.prefs;
            if ("4.2.6".equals(prefs.getString("re_net_ali2_version", ""))) {
                int nothing = app.errors.ErrorHolder.defaultCode;
                String lastDate = prefs2.getString("re_net_ali2_" + commandData.targetId, "");
                if (lastDate.equals(nowDate)) {
                    return;
                }
            } else {
                int nothing = app.errors.ErrorHolder.defaultCode;
                editor.putString("re_net_ali2_version", "4.2.6");
                editor.commit();
            }
            String appData = prefs2.getString("al_da" + commandData.targetId, "");
            app.model.RecordEvent requestEntity = new app.model.RecordEvent();
            requestEntity.target = commandData.targetId;
            requestEntity.state = 0;
            requestEntity.kind = 2;
            requestEntity.timestamp = System.currentTimeMillis();
            requestEntity.priority = 1;
            requestEntity.retries = 5;
            requestEntity.json = database.SdkUtil.buildRequestJson(context, commandData.appId, commandData.appKey, commandData.targetId, appData).toString();
            database.DbHelper.obtain(context).insertRecord(requestEntity);
            String deviceMd5 = hash.HashUtil.hashString(database.SdkUtil.buildDeviceInfoJson(context).toString());
            if (database.DbHelper.obtain(context).hasEntry(deviceMd5)) {
                requestEntity.target = "1067001";
                requestEntity.retries = 0;
                requestEntity.json = database.SdkUtil.buildRequestJson(context, commandData.appId, commandData.appKey, "1067001", database.SdkUtil.buildDeviceInfoJson(context).toString()).toString();
                database.DbHelper.obtain(context).insertRecord(requestEntity);
                database.DbHelper.obtain(context).removeEntry(deviceMd5);
            }
            // The date is saved only after the inserts, so a failure before this line allows
            // another attempt the same day.
            editor.putString("re_net_ali2_" + commandData.targetId, nowDate);
            editor.commit();
        } catch (Throwable throwable) {
            int errorCode = app.errors.ErrorHolder.defaultCode;
        }
    }

    /**
     * Binds to an explicit service component through the connection in callbackTarget. A false
     * return is only logged and does not release the latch, so getOaid then waits the full 500 ms.
     * A thrown error releases the latch at once.
     */
    public void bindDeviceIdService(Context context) {
        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.coolpad.deviceidsupport", "com.coolpad.deviceidsupport.DeviceIdService");
            intent.setComponent(comp);
            ServiceConnection conn = (app.location2.LocationServiceConnection) this.callbackTarget;
            if (!context.bindService(intent, conn, 1)) {
                Log.e("Coolpad", "bindService return false");
            }
        } catch (Throwable e) {
            Log.e("Coolpad", "bindService failed. e=" + e.getMessage());
            ((java.util.concurrent.CountDownLatch) editor).countDown();
        }
    }

    /**
     * Opens three preference files: the first fills storage and editor, the third fills contextRef
     * and callbackTarget. Any failure leaves the fields still unset null.
     */
    public ReportManager(Context ctx) {
        try {
            SharedPreferences sharedPreferences = ctx.getSharedPreferences("msgzpfc", 4);
            this.storage = sharedPreferences;
            this.editor = sharedPreferences.edit();
            ctx.getSharedPreferences("msre_po_rt", 4);
            SharedPreferences sharedPreferences2 = ctx.getSharedPreferences("msfffppcfg", 4);
            this.contextRef = sharedPreferences2;
            this.callbackTarget = sharedPreferences2.edit();
        } catch (Throwable throwable) {
            int errorCode = app.errors.ErrorHolder.defaultCode;
        }
    }

    /**
     * Each null argument throws before any field is set; the four collaborators then fill the
     * slots in a different order from the parameter list.
     */
    public ReportManager(repository.CameraFactoryProvider cameraRepository, coordination.CameraCoordinator cameraCoordinator,
            UseCaseConfigFactory useCaseConfigFactory, app.config.ConfigManager streamSpecsCalculator) {
        checks.Intrinsics.checkNotNullParameter(cameraRepository, "cameraRepository");
        checks.Intrinsics.checkNotNullParameter(cameraCoordinator, "cameraCoordinator");
        checks.Intrinsics.checkNotNullParameter(useCaseConfigFactory, "useCaseConfigFactory");
        checks.Intrinsics.checkNotNullParameter(streamSpecsCalculator, "streamSpecsCalculator");
        this.storage = cameraRepository;
        this.editor = cameraCoordinator;
        this.contextRef = useCaseConfigFactory;
        this.callbackTarget = streamSpecsCalculator;
    }

    /**
     * Builds a popup menu anchored to view; the menu callback and popup listener both refer back
     * to this instance, and the view is kept in editor.
     */
    public ReportManager(Context context, final View view, final int gravity) {
        this.editor = view;
        MenuBuilder mMenuBuilder = new MenuBuilder(context);
        this.storage = mMenuBuilder;
        mMenuBuilder.callback = new app.net.CallFactory(8, this);
        MenuPopupHelper mPopup = new MenuPopupHelper(context, mMenuBuilder, view, false, R.attr.popupMenuStyle, 0);
        this.contextRef = mPopup;
        mPopup.gravity = gravity;
        mPopup.listener = new OverlayOptions(1, this);
    }

    /**
     * Selects a role by code. Case 5 sets up the subtitle decoder's readers and state, case 10
     * sets up the identifier service connection, case 11 sets up the timeout lock and main-looper
     * Handler, and case 16 sets up the dependency graph. Every other value builds the reporting
     * role used by getInstance.
     */
    public ReportManager(int i) {
        switch (i) {
            case 5:
                this.storage = new util.ByteReader();
                this.editor = new util.ByteReader();
                this.contextRef = new subtitle.SubtitleState();
                return;
            case 10:
                // The initial result that getOaid returns if the service never supplies a value.
                this.storage = "";
                ServiceConnection conn = new app.location2.LocationServiceConnection(2, this);
                this.callbackTarget = conn;
                return;
            case 11:
                this.storage = new Object();
                this.editor = new Handler(Looper.getMainLooper(), new messaging.MessageCallback(1, this));
                return;
            case 16:
                this.storage = new flags.FlagCommand(10);
                this.editor = new FriendStep(0);
                this.contextRef = new ArrayList();
                this.callbackTarget = new HashSet();
                return;
            default:
                this.storage = new SecureRandom();
                this.editor = Collections.synchronizedList(new ArrayList());
                List mRequestList = Collections.synchronizedList(new ArrayList());
                ThreadPoolExecutor threadPool = core.ExecutorHolder.executor;
                this.callbackTarget = new core.TaskExecutor();
                LinkedList mCacheList = new LinkedList();
                // Reporting work runs on a dedicated HandlerThread created with priority 10.
                HandlerThread workThread = new HandlerThread("opensdk.report.handlerthread", 10);
                workThread.start();
                boolean isAlive = workThread.isAlive();
                // contextRef receives the worker handler only when the thread is running and has a
                // Looper; otherwise it stays null.
                if (isAlive) {
                    Looper looper = workThread.getLooper();
                    if (looper != null) {
                        this.contextRef = new TaskHandler(this, workThread.getLooper(), 0);
                    }
                }
                return;
        }
    }

    /**
     * Stores the four holders and factories positionally for the methods that read them.
     */
    public ReportManager(StorageHolder storageHolderA, final BindingFactory bindingFactoryA, final BindingFactory bindingFactoryB, ValueHolder valueHolderA) {
        this.storage = storageHolderA;
        this.editor = bindingFactoryA;
        this.contextRef = bindingFactoryB;
        this.callbackTarget = valueHolderA;
    }

    public ReportManager(SessionContext sessionContext, app.auth2.AuthSession fireSessionA, database.DbHelper dbHelperA, EventHolder eventHolderA) {
        SessionFactory sessionFactoryA;
        // A null session context falls back to the shared default context instead of wrapping one.
        if (sessionContext != null) {
            sessionFactoryA = SessionFactory.wrap(sessionContext);
        } else {
            SuspendFunctionOwner suspendFunctionOwnerA = SessionFactory.defaultOwner;
            sessionFactoryA = SessionContext.defaultContext;
        }
        this.storage = sessionFactoryA;
        this.editor = fireSessionA;
        this.contextRef = dbHelperA;
        this.callbackTarget = eventHolderA;
    }

    /**
     * Leaves all four slots null; a caller must fill them before using any method that reads them.
     */
    public ReportManager() {
    }
}

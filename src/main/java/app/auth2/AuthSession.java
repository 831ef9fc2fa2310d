/*
 * Acts as a multi-role helper: each constructor picks one role, records it in `kind`, and fills
 * the untyped `first` and `second` slots with the objects that role needs. Every instance method
 * casts those slots to the types its own role expects, so calling a method meant for another kind
 * fails with a ClassCastException. The role built from an app id and a Context is an app-wide
 * login session. It is kept in the static `instance` by createInstance2, which replaces it
 * whenever the app id changes. Other roles store values in SharedPreferences, publish camera
 * states, wrap an action-mode callback, create sample readers, enqueue work and receive surface
 * results.
 */
package app.auth2;

import app.flow.StringUtils;

import session.SessionContext;
import session.SessionHelper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.y0_2;
import androidx.lifecycle.i0_2;

import app.camera.CipherBuffers;
import app.concurrent.HandlerOrPoolExecutor;
import app.config2.ConfigHelper;
import app.errors.ErrorHolder;
import report.EventReporter;
import report.ReportEvent;
import app.handler.ReportManager;
import logging.Logger2;
import app.net.MapAdapter;
import app.shared.ReceiverState;
import futures.AsyncCallback;
import app.tasks.TaskRunnable;
import app.util5.EventHolder;

import com.tencent.bugly.proguard.j0_2;

import status.MapStatusListener;

import workexec.TransactionExecutor;
import workexec.WorkTask;

import crypto.HashUtil;

import platform.AppContextHolder;
import platform.DeviceInfoStore;
import platform.PackageUtils;
import platform.TokenStore;

import camera.CameraEntry;
import camera.CameraRegistry;
import camera.CameraState;

import camerastate.CameraError;
import camerastate.CameraStateValue;

import camlog.CameraLog;

import fonts.TypefaceResult;

import checks.ParamChecks;

import strings.Strings;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;

import actionmode.ActionMode;
import actionmode.ActionModeCallback;

import media.ExtractorSampleReader;
import media.SampleReader;
import media.TrackSampleSource;

import database.DbHelper;

import appui.ActionModeDelegate;
import appui.FriendStep;
import appui.ListenerAdapter;

import viewcompat.ViewAnimation;
import viewcompat.ViewCompatHelper;
import viewcompat.ViewGroupHelper;

import proto.ProtoSampleReader;

import dbconnect.DbConnector;
import dbfactory.DbFactory;

import org.json.JSONException;
import org.json.JSONObject;

import values.ValueHolder;
import values.ValueSource;

import token.QqSession;
import token.QqTokenHelper;

import processing.NodeInfo;
import processing.SurfaceConsumer;
import processing.SurfaceOutput;

import results.ResultCallback;

import coroutines.CoroutineExceptions;

import sources.SourceProvider;

import stats.AppUtils;

import util.Texts;

import work.WorkProcessor;
import work.WorkSpecId;

/**
 * One class serves the action-mode, sample-source and two callback interfaces, but only the
 * constructor whose kind matches a given interface fills the slots that interface's methods read.
 */
public final class AuthSession implements ActionModeCallback, TrackSampleSource, AsyncCallback, ResultCallback {
    /**
     * Login-session singleton, set and replaced only inside createInstance2 and read by
     * getSessionValue.
     */
    public static AuthSession instance;
    public static boolean initialized;
    /**
     * Role tag fixed at construction; createReader and toString switch on it, and the other
     * methods assume the matching constructor was used.
     */
    public final int kind;
    /**
     * Role-specific object; for example the login session's EventHolder, the SharedPreferences of
     * the preference role, or the camera registry.
     */
    public Object first;
    /**
     * Role-specific partner of first; for example a SharedPreferences.Editor, a state holder or an
     * executor.
     */
    public Object second;

    /**
     * Unlike the three-argument constructor, the first object argument goes into second and the
     * second into first.
     */
    public AuthSession(int i_, Object obj_, Object obj__, boolean z_) {
        this.kind = i_;
        this.second = obj_;
        this.first = obj__;
    }

    public AuthSession(Object obj_, int i_, Object obj__) {
        this.kind = i_;
        this.first = obj_;
        this.second = obj__;
    }

    /**
     * Preference-store role: first holds the preferences and second holds one long-lived editor
     * that every save method writes through before calling commitPreferences.
     */
    public AuthSession(Context context) {
        this.kind = 3;
        try {
            // Mode 4 is Context.MODE_MULTI_PROCESS. If obtaining the preferences or editor throws,
            // the error is swallowed and both slots stay null.
            SharedPreferences sharedPreferences = context.getSharedPreferences("msfffppcfg", 4);
            this.first = sharedPreferences;
            this.second = sharedPreferences.edit();
        } catch (Throwable e) {
            int ignored = ErrorHolder.code;
        }
    }

    /**
     * Stores the wrapped session context in first and the int array unchanged in second.
     */
    public AuthSession(SessionContext sessionContext, int[] iArr) {
        this.kind = 6;
        this.first = SessionHelper.wrap(sessionContext);
        this.second = iArr;
    }

    /**
     * Keeps the application context rather than the given one, so the role does not hold on to an
     * Activity; createReader later wraps the inner source's reader.
     */
    public AuthSession(Context context, TrackSampleSource trackSampleSource) {
        this.kind = 7;
        this.first = context.getApplicationContext();
        this.second = trackSampleSource;
    }

    /**
     * Holds the parts that createReader's default branch passes to ProtoSampleReader.
     */
    public AuthSession(SourceProvider sourceProvider) {
        this.kind = 8;
        this.second = sourceProvider;
        this.first = new DbHelper(7);
    }

    public AuthSession(ValueSource valueSource) {
        this.kind = 9;
        this.second = valueSource;
    }

    /**
     * Kind 13 gets two empty SparseIntArrays (clearCache empties first), kind 15 leaves both slots
     * null, and every other value gets a connector-backed and a factory-backed DbHelper.
     */
    public AuthSession(int i_) {
        this.kind = i_;
        switch (i_) {
            case 13:
                this.first = new SparseIntArray();
                this.second = new SparseIntArray();
                return;
            case 15:
                return;
            default:
                this.first = new DbHelper(new DbConnector());
                this.second = new DbHelper(new DbFactory());
                return;
        }
    }

    /**
     * Camera-state role: first is the registry scanned by publishCameraState and second is the
     * holder it publishes into.
     */
    public AuthSession(CameraRegistry registry) {
        this.kind = 12;
        this.first = registry;
        i0_2 u = new i0_2();
        this.second = u;
        // Seeds the holder with state 5 and no error; publishCameraState compares each new value
        // against what the holder returns and skips equal ones.
        u.j(new CameraStateValue(5, null));
    }

    /**
     * Both parts are null-checked up front so enqueueWork can cast them without further checks.
     */
    public AuthSession(WorkProcessor workProcessor, ReportManager workTaskExecutor) {
        this.kind = 14;
        ParamChecks.checkNotNull(workProcessor, "processor");
        ParamChecks.checkNotNull(workTaskExecutor, "workTaskExecutor");
        this.first = workProcessor;
        this.second = workTaskExecutor;
    }

    /**
     * Starts with an empty copy-on-write list in first; the propagateFlag methods iterate it after
     * forwarding to the parent fragment.
     */
    public AuthSession(y0_2 y0Var) {
        this.kind = 1;
        this.first = new CopyOnWriteArrayList<>();
        this.second = y0Var;
    }

    /**
     * Login-session role: builds the session and token helper, configures the statistics service
     * by reflection, then fills the event reporter's app fields, repairs queued events and resets
     * local report storage.
     */
    public AuthSession(String s_, Context context_) {
        this.kind = 0;
        // Set before anything else so later static helpers, including setOpenId2, can reach the
        // application context.
        AppContextHolder.appContext = context_.getApplicationContext();

        Logger2.info("openSDK_LOG.QQAuth", "QQAuth -- createInstance() --start");

        EventHolder rawHolder_ = new EventHolder();
        Logger2.info("openSDK_LOG.QQAuth", "new QQAuth() --start");

        QqSession qqSession = new QqSession();
        // An expiry of -1 marks the new session as holding no token yet.
        qqSession.expiresAt = -1L;
        qqSession.appId = s_;
        try {
            // Exceptions from starting this helper are ignored so the session is still built
            // without it.
            new j0_2(3, qqSession).start();
        } catch (Exception e) {
        }

        rawHolder_.session = qqSession;
        rawHolder_.helper = new QqTokenHelper(7, qqSession);

        // Arguments for the reflective startStatService call: the context, a key built from the
        // app id, and a version constant filled in below.
        Object[] startArgs_ = new Object[3];
        startArgs_[0] = context_;
        startArgs_[1] = StringUtils.buildKey("Aqc", qqSession.appId);
        Context appContext_ = null;
        try {
            // The statistics classes are looked up by name at runtime. If any class, method or
            // field is missing, the catch block logs the error, skips the remaining steps and
            // leaves statEnabled false.
            AppUtils.statClass = Class.forName("com.tencent.stat.StatConfig");
            AppUtils.reportQQMethod = (AppUtils.reportClass = Class.forName("com.tencent.stat.StatService"))
                    .getMethod("reportQQ", Context.class, String.class);
            AppUtils.trackCustomEventMethod = AppUtils.reportClass.getMethod("trackCustomEvent", Context.class, String.class, String[].class);

            // Only looked up, never invoked; a missing method still aborts the whole reflective
            // setup through the catch.
            AppUtils.reportClass.getMethod("commitEvents", Context.class, Integer.TYPE);

            AppUtils.setStatStatusMethod = AppUtils.statClass.getMethod("setEnableStatService", Boolean.TYPE);

            AppUtils.updateStatStatus(context_, qqSession);

            AppUtils.statClass.getMethod("setAutoExceptionCaught", Boolean.TYPE).invoke(AppUtils.statClass, Boolean.FALSE);
            AppUtils.statClass.getMethod("setEnableSmartReporting", Boolean.TYPE).invoke(AppUtils.statClass, Boolean.TRUE);
            // 1440 minutes is one day, the period used by the PERIOD send strategy selected below.
            AppUtils.statClass.getMethod("setSendPeriodMinutes", Integer.TYPE).invoke(AppUtils.statClass, 1440);

            Class strategyClass_ = Class.forName("com.tencent.stat.StatReportStrategy");
            Method setStrategy_ = AppUtils.statClass.getMethod("setStatSendStrategy", strategyClass_);
            setStrategy_.invoke(AppUtils.statClass, strategyClass_.getField("PERIOD").get(null));

            Method startService_ = AppUtils.reportClass.getMethod("startStatService", Context.class, String.class, String.class);
            startArgs_[2] = Class.forName("com.tencent.stat.common.StatConstants").getField("VERSION").get(null);
            startService_.invoke(AppUtils.reportClass, startArgs_);

            AppUtils.statEnabled = true;
        } catch (Exception e) {
            Logger2.error("OpenConfig", "start4QQConnect exception: " + e.toString());
        }

        // Records a fixed version string under a fixed key in a separate preferences file, written
        // asynchronously with apply.
        SharedPreferences.Editor bqEditor_ = context_.getSharedPreferences("BuglySdkInfos", 0).edit();
        bqEditor_.putString("bcb3903995", "3.5.17.lite");
        bqEditor_.apply();

        Logger2.info("openSDK_LOG.QQAuth", "new QQAuth() --end");
        Logger2.info("openSDK_LOG.QQAuth", "QQAuth -- createInstance()  --end");

        // From here on, methods of this role read the session and token helper through this
        // EventHolder.
        this.first = rawHolder_;

        EventReporter eventReporter_ = EventReporter.getInstance();
        Logger2.fatal("AttaReporter", "init");
        eventReporter_.appId = s_;

        eventReporter_.appName = PackageUtils.getAppName(context_);

        // Caches version info for the host package so appVer can be read from the holder on the
        // next line.
        AppContextHolder.setCached(context_, AppContextHolder.getCachedValue());
        eventReporter_.appVer = AppContextHolder.cachedSdkVersion;

        eventReporter_.pkgName = AppContextHolder.getCachedValue();

        PackageUtils.ensureInitialized();
        boolean qqInstalled = PackageUtils.findInstalledPackage(context_, "com.tencent.mobileqq") != null;

        Logger2.info("openSDK_LOG.SystemUtils", "isQQInstalled " + qqInstalled);
        eventReporter_.qqInstalled = qqInstalled ? "1" : "0";
        // The same cache is refilled for the messaging app's package, so qqVer reads that
        // package's version, not the host's.
        AppContextHolder.setCached(context_, "com.tencent.mobileqq");
        eventReporter_.qqVer = AppContextHolder.cachedVersion;

        // Events queued before the reporter knew the app fields get them filled in now.
        List pendingEvents = (List) eventReporter_.dirtyEvents;
        // Drains the list from its head, so events keep their order as they move to the main list.
        // The composed key joins the event's own time with the app id and open id, for example
        // "t_app_open".
        while (!pendingEvents.isEmpty()) {
            ReportEvent reportEvent = (ReportEvent) pendingEvents.remove(0);
            HashMap values_ = reportEvent.params;
            values_.put("appid", (String) eventReporter_.appId);
            values_.put("app_name", (String) eventReporter_.appName);
            values_.put("app_ver", (String) eventReporter_.appVer);
            values_.put("pkg_name", (String) eventReporter_.pkgName);
            values_.put("qq_install", (String) eventReporter_.qqInstalled);
            values_.put("qq_ver", (String) eventReporter_.qqVer);
            values_.put("openid", (String) eventReporter_.openId);
            values_.put("time_appid_openid", (String) values_.get("time") + "_" + (String) eventReporter_.appId + "_" + (String) eventReporter_.openId);
            Logger2.fatal("AttaReporter", "fixDirtyData--------------------------" + reportEvent);
            ((List) eventReporter_.events).add(reportEvent);
        }

        // Uses the holder's application context, set at the top of this constructor, to delete the
        // local report database.
        Context holderContext_ = AppContextHolder.appContext;
        if (holderContext_ != null) {
            appContext_ = holderContext_;
        }
        if (appContext_ != null) {
            appContext_.deleteDatabase("sdk_report.db");
        }

        DeviceInfoStore.instance.init(context_);
    }

    /**
     * Reads the app id from the session stored by the login-session constructor, and reports every
     * call.
     */
    public String getAppId2() {
        String appId_ = ((QqSession) ((EventHolder) this.first).session).appId;
        Logger2.info("openSDK_LOG.Tencent", "getAppId() appid =" + appId_);
        EventReporter.getInstance().report("getAppId", "", appId_);
        return appId_;
    }

    /**
     * Returns null for an empty app id or when no session exists, the second slot when the app id
     * matches the current session, and an empty string otherwise.
     */
    public static synchronized String getSessionValue(String str) {
        reportEvent("getAuthorities", "appid", str);
        if (TextUtils.isEmpty(str)) {
            Logger2.info("openSDK_LOG.Tencent", "TextUtils.isEmpty(appId)");
            return null;
        }
        AuthSession instance_ = instance;
        if (instance_ == null) {
            Logger2.info("openSDK_LOG.Tencent", "sInstance == null");
            return null;
        }

        return str.equals(instance_.getAppId2()) ? (String) instance.second : "";
    }

    public void clearCache() {
        ((SparseIntArray) this.first).clear();
    }

    /**
     * Overwrites the value with an empty string instead of removing the key, then commits.
     */
    public void clearCaToIn() {
        ((SharedPreferences.Editor) this.second).putString("h_ca_to_in", "");
        commitPreferences();
    }

    /**
     * Clears the in-memory token and open id first, then removes the stored entries for this app
     * id. apply writes in the background, so the disk update may finish after this method returns.
     */
    public void logout2() {
        Logger2.info("openSDK_LOG.Tencent", "logout()");
        reportEvent("logout");
        EventHolder rawHolder_ = (EventHolder) this.first;
        ((QqSession) rawHolder_.session).setAccessToken(null, "0");
        QqSession session_ = (QqSession) rawHolder_.session;
        session_.setOpenId(null);

        String appId_ = session_.appId;

        SharedPreferences.Editor editor = QqSession.getPreferences().edit();
        editor.remove(QqSession.tokenKey(appId_));
        editor.remove(QqSession.tokenKey(appId_));
        editor.remove(QqSession.expireKey(appId_));
        editor.apply();
        Logger2.info("openSDK_LOG.QQToken", "removeSession sucess");
    }

    public void saveCcId(String str) {
        ((SharedPreferences.Editor) this.second).putString("m_s_i_cc_id", str);
        commitPreferences();
    }

    public void saveId(String str) {
        ((SharedPreferences.Editor) this.second).putString("m_s_i_id", str);
        commitPreferences();
    }

    /**
     * Status 0 means success: the typeface is handed to the adapter through a task on the
     * executor. Any other status is passed to a failure task instead.
     */
    public void notifyTypefaceLoaded(TypefaceResult typefaceResult) {
        HandlerOrPoolExecutor handlerOrPoolExecutor = (HandlerOrPoolExecutor) this.second;
        MapAdapter mapAdapter = (MapAdapter) this.first;
        int status_ = typefaceResult.status;
        if (status_ == 0) {
            Typeface typeface_ = typefaceResult.typeface;
            handlerOrPoolExecutor.execute(new TaskRunnable(mapAdapter, 15, typeface_));
            return;
        }
        handlerOrPoolExecutor.execute(new com.baidu.mapapi.utils.c_2(mapAdapter, status_, 3));
    }

    /**
     * Reads through first but removes through the shared editor, and commits only when a non-empty
     * value was actually stored, which avoids needless disk writes.
     */
    public void clearPendingToken() {
        try {
            if (!TextUtils.isEmpty(((SharedPreferences) this.first).getString("tk_rm_py", ""))) {
                ((SharedPreferences.Editor) this.second).remove("tk_rm_py");
                commitPreferences();
            }
        } catch (Throwable e) {
            int ignored = ErrorHolder.code;
        }
    }

    /**
     * commit writes synchronously and reports nothing here; any throwable is swallowed, so callers
     * cannot tell whether the write reached disk.
     */
    public void commitPreferences() {
        try {
            ((SharedPreferences.Editor) this.second).commit();
        } catch (Throwable e) {
            int ignored = ErrorHolder.code;
        }
    }

    /**
     * expiresIn is passed to the session as a string, and the session interprets it.
     */
    public void setAccessToken2(String str, String str2) {
        Logger2.info("openSDK_LOG.Tencent", "setAccessToken(), expiresIn = " + str2);
        reportEvent("setAccessToken");
        EventHolder rawHolder_ = (EventHolder) this.first;
        // Fails fast with a NullPointerException if the holder is null.
        rawHolder_.getClass();

        Logger2.info("openSDK_LOG.QQAuth", "setAccessToken(), validTimeInSecond = " + str2);
        ((QqSession) rawHolder_.session).setAccessToken(str, str2);
    }

    public void setOpenId2(String str) {
        Logger2.info("openSDK_LOG.Tencent", "setOpenId() --start");
        reportEvent("setOpenId");
        EventHolder rawHolder_ = (EventHolder) this.first;
        Context holderContext_ = AppContextHolder.appContext;
        // The context may be null when no application context has been recorded yet; it is passed
        // on to reportQQ unchanged.
        Context context = holderContext_ == null ? null : holderContext_;
        rawHolder_.getClass();

        Logger2.info("openSDK_LOG.QQAuth", "setOpenId() --start");
        QqSession qqSession_ = (QqSession) rawHolder_.session;
        qqSession_.setOpenId(str);
        AppUtils.reportQQ(context, qqSession_);
        Logger2.info("openSDK_LOG.QQAuth", "setOpenId() --end");
        Logger2.info("openSDK_LOG.Tencent", "setOpenId() --end");
    }

    /**
     * Builds a WorkTask over the stored processor with the given id, a false flag and i_, and runs
     * it on the manager's executor rather than on the calling thread.
     */
    public void enqueueWork(WorkSpecId workSpecId, int i_) {
        ParamChecks.checkNotNull(workSpecId, "workSpecId");
        ReportManager manager = (ReportManager) this.second;
        WorkTask task = new WorkTask((WorkProcessor) this.first, workSpecId, false, i_);
        ((TransactionExecutor) manager.executor).execute(task);
    }

    /**
     * Maps an internal camera state and an optional error to a public state value. Error code 8
     * takes priority over every state and yields value 5.
     */
    public void publishCameraState(CameraState cameraState, CameraError camError_) {
        CameraStateValue stateHolder;
        if (camError_ != null && camError_.code == 8) {
            stateHolder = new CameraStateValue(5, camError_);
        } else {
            // Ordinals 0 and 2 give 5, 1 and 4 give 4, 5 gives 2, and 6 and 7 give 3. Ordinal 3
            // depends on the other cameras in the registry, and any other ordinal throws.
            switch (cameraState.ordinal()) {
                case 0:
                case 2:
                    stateHolder = new CameraStateValue(5, camError_);
                    break;
                case 1:
                case 4:
                    stateHolder = new CameraStateValue(4, camError_);
                    break;
                case 3: {
                    // Scans every registry entry under the registry's lock, so other threads
                    // cannot change the map during the scan. Any entry in CLOSING gives value 2
                    // with no error; otherwise the result is 1. Errors passed with ordinal 3 are
                    // dropped.
                    boolean anyClosing = false;
                    CameraRegistry registry_ = (CameraRegistry) this.first;
                    synchronized (registry_.lock) {
                        Iterator iterator_ = registry_.entries.entrySet().iterator();
                        while (iterator_.hasNext()) {
                            if (((CameraEntry) ((Map.Entry) iterator_.next()).getValue()).state == CameraState.CLOSING) {
                                anyClosing = true;
                                break;
                            }
                        }
                    }
                    stateHolder = anyClosing ? new CameraStateValue(2, null) : new CameraStateValue(1, null);
                    break;
                }
                case 5:
                    stateHolder = new CameraStateValue(2, camError_);
                    break;
                case 6:
                case 7:
                    stateHolder = new CameraStateValue(3, camError_);
                    break;
                default:
                    throw new IllegalStateException("Unknown internal camera state: " + cameraState);
            }
        }
        CameraLog.debug("CameraStateMachine", "New public camera state " + stateHolder + " from " + cameraState + " and " + camError_);
        // Publishes only when the new value differs from the current one, so repeated identical
        // transitions produce no duplicate updates.
        if (!Objects.equals((CameraStateValue) ((i0_2) this.second).d(), stateHolder)) {
            CameraLog.debug("CameraStateMachine", "Publishing new public camera state " + stateHolder);
            ((i0_2) this.second).j(stateHolder);
        }
    }

    /**
     * An empty or null token returns before anything is written.
     */
    public void saveEncryptedToken(String str) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.second;
        try {
            if (TextUtils.isEmpty(str)) {
                return;
            }

            String encryptedBase64 = "";
            try {
                if (!TextUtils.isEmpty(str)) {
                    byte[] bytes_ = str.getBytes();
                    // Base64 flag 0 is DEFAULT, which inserts line breaks into long output. If
                    // encryption throws, the empty string is stored instead, replacing any earlier
                    // token.
                    encryptedBase64 = Base64.encodeToString(HashUtil.encrypt(HashUtil.getDefaultKey(), bytes_), 0);
                }
            } catch (Throwable e) {
                int ignored = ErrorHolder.code;
            }

            editor.putString("tk_rm_py", encryptedBase64);
            editor.commit();
        } catch (Throwable e2) {
            int ignored = ErrorHolder.code;
        }
    }

    /**
     * Stores the value and flag as "value#flag"; for example 42 and true give "42#1".
     */
    public void saveLastTarget(long j_, boolean z_) {
        String str;
        if (z_) {
            str = "1";
        } else {
            str = "0";
        }
        try {
            ((SharedPreferences.Editor) this.second).putString("g_l_p_tar", j_ + "#" + str);
            commitPreferences();
        } catch (Throwable e) {
            int ignored = ErrorHolder.code;
        }
    }

    /**
     * Creation is forwarded unchanged to the wrapped callback in first.
     */
    @Override
    public boolean onCreateActionMode(ActionMode actionMode_, Menu menu_) {
        return ((ActionModeCallback) this.first).onCreateActionMode(actionMode_, menu_);
    }

    /**
     * Generic string write through the shared editor, followed by a synchronous commit.
     */
    public void putPreference(String str, String str2) {
        ((SharedPreferences.Editor) this.second).putString(str, str2);
        commitPreferences();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode_, Menu menu_) {
        // Requests new window insets on the content parent before the wrapped callback prepares
        // the menu.
        ViewGroup group_ = ((ActionModeDelegate) this.second).contentParent;
        WeakHashMap animators_ = ViewCompatHelper.animators;
        ViewGroupHelper.requestApplyInsets(group_);
        return ((ActionModeCallback) this.first).onPrepareActionMode(actionMode_, menu_);
    }

    /**
     * Teardown order: notify the wrapped callback, drop any pending popup show, fade the mode view
     * out, tell the host callback the mode finished, clear the mode, then request insets and
     * refresh.
     */
    @Override
    public void onDestroyActionMode(ActionMode actionMode_) {
        ((ActionModeCallback) this.first).onDestroyActionMode(actionMode_);
        ActionModeDelegate actionMode_2 = (ActionModeDelegate) this.second;
        if (actionMode_2.actionModePopup != null) {
            actionMode_2.window.getDecorView().removeCallbacks(actionMode_2.showActionModePopup);
        }
        if (actionMode_2.actionModeView != null) {
            // Cancels any fade already running so two animations never drive the same view's
            // alpha.
            ViewAnimation previous_ = actionMode_2.fadeAnimator;
            if (previous_ != null) {
                previous_.cancel();
            }
            ViewAnimation animator_ = ViewCompatHelper.animate(actionMode_2.actionModeView);
            animator_.setAlpha(0.0f);
            actionMode_2.fadeAnimator = animator_;
            // The listener receives this object, so work that must wait for the end of the fade
            // can run there.
            animator_.setListener(new ListenerAdapter(2, this));
        }
        ((FriendStep) actionMode_2.callback).onSupportActionModeFinished(actionMode_2.actionMode);
        // Cleared only after the host callback has been given the finished mode.
        actionMode_2.actionMode = null;
        ViewGroup group_ = actionMode_2.contentParent;
        WeakHashMap animators_ = ViewCompatHelper.animators;
        ViewGroupHelper.requestApplyInsets(group_);
        actionMode_2.refresh();
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode_, MenuItem menuItem_) {
        return ((ActionModeCallback) this.first).onActionItemClicked(actionMode_, menuItem_);
    }

    /**
     * Builds a "key:value|key:value" string from the varargs pairs, for example ("appid", "123")
     * gives "appid:123". With no arguments or an odd count, an empty detail is reported.
     */
    public static void reportEvent(String str, Object... objArr) {
        String str2 = "";
        if (objArr.length != 0 && objArr.length % 2 == 0) {
            StringBuilder sb_ = new StringBuilder();
            for (int i_ = 0; i_ < objArr.length; i_ += 2) {
                if (i_ > 0) {
                    sb_.append('|');
                }
                sb_.append(objArr[i_]);
                sb_.append(':');
                sb_.append(objArr[i_ + 1]);
            }
            str2 = sb_.toString();
        }
        EventReporter.getInstance().report(str, str2, "");
    }

    /**
     * Checks that two activities are declared in the manifest; flag 128 is
     * PackageManager.GET_META_DATA. A missing activity logs a sample declaration and returns
     * false, while any other exception is only logged and the check goes on.
     */
    public static boolean checkManifestConfig(Context context, String str) {
        try {
            ComponentName componentName = new ComponentName(context.getPackageName(), "com.tencent.tauth.AuthActivity");
            context.getPackageManager().getActivityInfo(componentName, 128);
        } catch (PackageManager.NameNotFoundException e) {
            // The sample declaration embeds the app id in the URL scheme, so the logged snippet
            // can be copied as is.
            String str2 = Strings.format("没有在AndroidManifest.xml中检测到com.tencent.tauth.AuthActivity,请加上com.tencent.tauth.AuthActivity,并配置<data android:scheme=\"tencent", str, "\" />,详细信息请查看官网文档.") + "\n配置示例如下: \n<activity\n     android:name=\"com.tencent.tauth.AuthActivity\"\n     android:noHistory=\"true\"\n     android:launchMode=\"singleTask\">\n<intent-filter>\n    <action android:name=\"android.intent.action.VIEW\" />\n    <category android:name=\"android.intent.category.DEFAULT\" />\n    <category android:name=\"android.intent.category.BROWSABLE\" />\n    <data android:scheme=\"tencent" + str + "\" />\n</intent-filter>\n</activity>";
            Logger2.error("openSDK_LOG.Tencent", "AndroidManifest.xml 没有检测到com.tencent.tauth.AuthActivity" + str2);
            return false;
        } catch (Throwable e2) {
            Logger2.errorWithCause("openSDK_LOG.Tencent", "checkManifestConfig exception", e2);
        }
        try {
            ComponentName componentName2 = new ComponentName(context.getPackageName(), "com.tencent.connect.common.AssistActivity");
            context.getPackageManager().getActivityInfo(componentName2, 128);
        } catch (PackageManager.NameNotFoundException e3) {
            Logger2.error("openSDK_LOG.Tencent", "AndroidManifest.xml 没有检测到com.tencent.connect.common.AssistActivity\n没有在AndroidManifest.xml中检测到com.tencent.connect.common.AssistActivity,请加上com.tencent.connect.common.AssistActivity,详细信息请查看官网文档.\n配置示例如下: \n<activity\n     android:name=\"com.tencent.connect.common.AssistActivity\"\n     android:screenOrientation=\"behind\"\n     android:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n     android:configChanges=\"orientation|keyboardHidden\">\n</activity>");
            return false;
        } catch (Throwable e4) {
            Logger2.errorWithCause("openSDK_LOG.Tencent", "checkManifestConfig exception", e4);
        }

        return true;
    }

    /**
     * Synchronized so concurrent callers cannot build two sessions. An empty app id returns null
     * without touching the singleton.
     */
    public static synchronized AuthSession createInstance2(Context context_, String appId_) {
        AppContextHolder.appContext = context_.getApplicationContext();
        Logger2.info("openSDK_LOG.Tencent", "createInstance()  -- start, appId = " + appId_);
        if (TextUtils.isEmpty(appId_)) {
            Logger2.error("openSDK_LOG.Tencent", "appId should not be empty!");
            return null;
        }

        AuthSession session_ = instance;
        if (session_ == null) {
            instance = new AuthSession(appId_, context_);
        } else if (!appId_.equals(session_.getAppId2())) {
            instance.logout2();
            instance = new AuthSession(appId_, context_);
        }

        // Runs after the singleton is already set, so a failing manifest check returns null but
        // leaves the new session in place.
        if (!checkManifestConfig(context_, appId_)) {
            return null;
        }

        reportEvent("createInstance", "appid", appId_);
        // A token store for this app is handed to a status listener, which is then started.
        TokenStore tokenObj = TokenStore.create(context_, appId_);

        MapStatusListener obj_ = MapStatusListener.obtain();
        obj_.tokenStore = tokenObj;
        obj_.start();

        Logger2.info("openSDK_LOG.Tencent", "createInstance()  -- end");
        return instance;
    }

    /**
     * Counts the complete blocks of size j_ within i_ items. When j_ is at least 1, rr resets each
     * time it reaches j_, so i_=5 and j_=2 gives 2, and i_=0 gives 0.
     */
    public static int countBlocks(int i_, int j_) {
        int rr = 0;
        int sum_ = 0;
        for (int i2_ = 0; i2_ < i_; i2_++) {
            rr++;
            if (rr == j_) {
                sum_++;
                rr = 0;
            } else if (rr > j_) {
                sum_++;
                rr = 1;
            }
        }
        // With j_ at least 1, rr is always below j_ here, so this adds nothing. With j_ at most 0
        // every item counts and this adds one more, so i_=2 and j_=0 gives 3.
        int rrPlusOne_ = rr + 1;
        if (rrPlusOne_ > j_) {
            sum_++;
        }
        return sum_;
    }

    /**
     * Returns true at once when SSO is supported and the HD package is present. Otherwise it
     * requires the main app at version 4.1 or later, or the second package at version 1.1 or
     * later. Every outcome is reported.
     */
    public static boolean isSupportSsoLogin(Activity activity_) {
        Logger2.info("openSDK_LOG.Tencent", "isSupportSSOLogin()");
        if (AppContextHolder.isSsoSupported(activity_) && PackageUtils.findPackage(activity_, "com.tencent.minihd.qq") != null) {
            EventReporter.getInstance().report("isSupportSSOLogin", "", Boolean.TRUE);
            return true;
        }

        boolean support_ = PackageUtils.compareSdkVersion(activity_, "4.1") >= 0;
        if (!support_) {
            support_ = PackageUtils.compareVersion(PackageUtils.findPackage(activity_, "com.tencent.tim"), "1.1") >= 0;
        }
        Logger2.info("openSDK_LOG.Tencent", "isSupportSSOLogin() support=" + support_);
        EventReporter.getInstance().report("isSupportSSOLogin", "", Boolean.valueOf(support_));
        return support_;
    }

    /**
     * A listener registered for the request code takes priority over cb, and cb is used only when
     * no listener is registered. If neither exists the result is dropped after logging.
     */
    public static void handleActivityResult(int i_, int j_, Intent intent_, Callback2 cb) {
        Logger2.info("openSDK_LOG.Tencent", Texts.builderOf(i_, j_, "onActivityResultData() reqcode = ", ", resultcode = ", ", data = null ? ")
                .append(intent_ == null).append(", listener = null ? ").append(cb == null).toString());
        reportEvent("onActivityResultData", "requestCode", i_, "resultCode", j_);

        ReceiverState stateInstance_ = ReceiverState.getInstance();
        stateInstance_.getClass();
        Logger2.info("openSDK_LOG.UIListenerManager", "onActivityResult req=" + i_ + " res=" + j_);
        Callback2 manager_ = stateInstance_.findListener(i_);
        if (manager_ == null) {
            if (cb != null) {
                // These three request codes only log a message that their callbacks cannot be
                // rebuilt; processing then continues with cb.
                if (i_ == 11101) {
                    Logger2.error("openSDK_LOG.UIListenerManager", "登录的接口回调不能重新构建，暂时无法提供，先记录下来这种情况是否存在");
                } else if (i_ == 11105) {
                    Logger2.error("openSDK_LOG.UIListenerManager", "Social Api 的接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
                } else if (i_ == 11106) {
                    Logger2.error("openSDK_LOG.UIListenerManager", "Social Api 的H5接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
                }
            } else {
                Logger2.error("openSDK_LOG.UIListenerManager", "onActivityResult can't find the listener");
                return;
            }
        } else {
            cb = manager_;
        }

        // -1 is Activity.RESULT_OK; any other result code, including a user cancel, is reported
        // through onCancel.
        if (j_ != -1) {
            cb.onCancel();
            return;
        }
        if (intent_ == null) {
            Strings.reportError(-6, "onActivityResult intent data is null.", "onActivityResult intent data is null.", cb);
            return;
        }

        String attr_ = intent_.getStringExtra("key_action");
        if ("action_login".equals(attr_)) {
            String str3_ = "key_error_detail";
            String str1_ = "key_error_msg";

            // The login screen can ask for its result to be handled elsewhere; this path then
            // returns without calling the callback.
            if (intent_.getBooleanExtra("key_auth_ignore_on_activity_result", false)) {
                Logger2.info("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, ignoreOnActivityResult");
                return;
            }

            // A missing error code reads as 0, which is treated as success.
            int errCode2 = intent_.getIntExtra("key_error_code", 0);
            if (errCode2 == 0) {
                String str4_ = intent_.getStringExtra("key_response");
                // Success without a response body is reported as error -4, unlike the other
                // success branches, which complete with an empty JSON object.
                if (str4_ == null) {
                    Logger2.verbose("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onComplete");
                    cb.onError(new ErrorInfo(-4, "服务器返回数据格式有误!", "response is null"));
                    return;
                }

                try {
                    JSONObject json2_ = AppContextHolder.parseJsonObject(str4_);
                    cb.onComplete(json2_);
                } catch (JSONException e2) {
                    Strings.reportError(-4, "服务器返回数据格式有误!", str4_, cb);
                    Logger2.errorWithCause("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, json error", e2);
                }
                return;
            }

            Logger2.error("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onError = " + errCode2);
            String msg_ = intent_.getStringExtra(str1_);
            String detail_ = intent_.getStringExtra(str3_);
            Strings.reportError(errCode2, msg_, detail_, cb);
            return;
        }
        String str2_ = "key_error_detail";
        String str_ = "key_error_msg";
        // Share-type actions report their outcome in a "result" extra: "cancel" and "error" map to
        // callbacks, and any other value calls no callback at all.
        if ("action_share".equals(attr_) || "action_request_avatar".equals(attr_) || "action_request_dynamic_avatar".equals(attr_) || "action_request_set_emotion".equals(attr_) || "guildOpen".equals(attr_)) {
            String str3_ = intent_.getStringExtra("result");
            String str4_ = intent_.getStringExtra("response");

            if ("cancel".equals(str3_)) {
                cb.onCancel();
                return;
            }
            if ("error".equals(str3_)) {
                String str5_ = StringUtils.defaultIfNull(str4_, "");
                ErrorInfo errorInfo_ = new ErrorInfo(-6, "unknown error", str5_);
                cb.onError(errorInfo_);
                return;
            }
            if ("complete".equals(str3_)) {
                try {
                    // A completed action without a response is treated as {"ret": 0}.
                    JSONObject json_ = new JSONObject(str4_ == null ? "{\"ret\": 0}" : str4_);
                    cb.onComplete(json_);
                } catch (JSONException e3) {
                    Logger2.errorWithCause("openSDK_LOG.UIListenerManager", "JSONException", e3);
                    String defaultMsg_ = StringUtils.defaultIfNull(str4_, "");
                    ErrorInfo errorInfo2_ = new ErrorInfo(-4, "json error", defaultMsg_);
                    cb.onError(errorInfo2_);
                }
            }
        } else if ("action_common_channel".equals(attr_)) {
            int errCode_ = intent_.getIntExtra("key_error_code", 0);
            if (errCode_ == 0) {
                String str3_ = intent_.getStringExtra("response");
                if (str3_ == null) {
                    cb.onComplete(new JSONObject());
                    return;
                }
                try {
                    String str4_ = intent_.getStringExtra("message");
                    JSONObject json2_ = AppContextHolder.parseJsonObject(str3_);
                    json2_.put("message", str4_);
                    cb.onComplete(json2_);
                } catch (JSONException e4) {
                    Strings.reportError(-4, "服务器返回数据格式有误!", str3_, cb);
                }
                return;
            }
            String str5_ = intent_.getStringExtra(str_);
            String str3_ = intent_.getStringExtra(str2_);
            Strings.reportError(errCode_, str5_, str3_, cb);
        } else {
            int errCode3_ = intent_.getIntExtra("key_error_code", 0);
            if (errCode3_ == 0) {
                String str3_ = intent_.getStringExtra("key_response");
                if (str3_ == null) {
                    cb.onComplete(new JSONObject());
                    return;
                }

                try {
                    JSONObject json2_ = AppContextHolder.parseJsonObject(str3_);
                    cb.onComplete(json2_);
                } catch (JSONException e5) {
                    Strings.reportError(-4, "服务器返回数据格式有误!", str3_, cb);
                }
                return;
            }

            String str5_ = intent_.getStringExtra(str_);
            String str3_ = intent_.getStringExtra(str2_);
            Strings.reportError(errCode3_, str5_, str3_, cb);
        }
    }

    /**
     * Kind 7 wraps the inner source's reader with the stored context. Every other kind uses the
     * slots as the source provider and DbHelper set by the kind-8 constructor.
     */
    @Override
    public SampleReader createReader() {
        switch (this.kind) {
            case 7:
                return new ExtractorSampleReader((Context) this.first, ((TrackSampleSource) this.second).createReader());
            default:
                return new ProtoSampleReader((SourceProvider) this.second, (DbHelper) this.first);
        }
    }

    /**
     * Stores the count, then "timestamp#flag", where the flag is 1 when the count is positive; for
     * example a count of 3 gives "<millis>#1". Each write is committed separately.
     */
    public void saveReconnectCount(int i_) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.second;
        editor.putInt("l_to_re_re", i_);
        commitPreferences();

        long j_ = System.currentTimeMillis();
        int flag_ = i_ > 0 ? 1 : 0;
        try {
            editor.putString("l_to_re_t_re", j_ + "#" + flag_);
            commitPreferences();
        } catch (Throwable e) {
            int ignored = ErrorHolder.code;
        }
    }

    /**
     * Forwards the event, always with true, to the matching method on the parent fragment's
     * manager before visiting the registered entries. The same pattern repeats in each
     * propagateFlag method below.
     */
    public void propagateFlagOne(boolean flag_) {
        a0_2 obj_ = ((y0_2) this.second).x;
        if (obj_ != null) {
            obj_.h().n.propagateFlagOne(true);
        }

        Iterator iterator_ = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator_.hasNext()) {
            if (iterator_.next() != null) {
                throw new ClassCastException();
            }
            if (flag_) {
                throw null;
            }
            throw null;
        }
    }

    public void propagateFlagTwo(boolean flag_) {
        y0_2 fragmentManager = (y0_2) this.second;
        AppCompatActivity activity = fragmentManager.v.j;
        a0_2 obj_ = fragmentManager.x;
        if (obj_ != null) {
            obj_.h().n.propagateFlagTwo(true);
        }

        Iterator iterator_ = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator_.hasNext()) {
            if (iterator_.next() != null) {
                throw new ClassCastException();
            }
            if (flag_) {
                throw null;
            }
            throw null;
        }
    }

    public void propagateFlagThree(boolean flag_) {
        a0_2 obj_ = ((y0_2) this.second).x;
        if (obj_ != null) {
            obj_.h().n.propagateFlagThree(true);
        }

        Iterator iterator_ = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator_.hasNext()) {
            if (iterator_.next() != null) {
                throw new ClassCastException();
            }
            if (flag_) {
                throw null;
            }
            throw null;
        }
    }

    public void propagateFlagFour(boolean flag_) {
        a0_2 obj_ = ((y0_2) this.second).x;
        if (obj_ != null) {
            obj_.h().n.propagateFlagFour(true);
        }

        Iterator iterator_ = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator_.hasNext()) {
            if (iterator_.next() != null) {
                throw new ClassCastException();
            }
            if (flag_) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Hands the delivered surface output to the consumer held by the CipherBuffers in second;
     * getClass fails fast if the output is null.
     */
    @Override
    public void onSuccess(Object obj_) {
        SurfaceOutput surfaceOutput = (SurfaceOutput) obj_;
        surfaceOutput.getClass();
        ((SurfaceConsumer) ((CipherBuffers) this.second).consumer).accept(surfaceOutput);
    }

    public void propagateFlagFive(boolean flag_) {
        a0_2 obj_ = ((y0_2) this.second).x;
        if (obj_ != null) {
            obj_.h().n.propagateFlagFive(true);
        }

        Iterator iterator_ = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator_.hasNext()) {
            if (iterator_.next() != null) {
                throw new ClassCastException();
            }
            if (flag_) {
                throw null;
            }
            throw null;
        }
    }

    public void propagateFlagSix(boolean flag_) {
        a0_2 obj_ = ((y0_2) this.second).x;
        if (obj_ != null) {
            obj_.h().n.propagateFlagSix(true);
        }

        Iterator iterator_ = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator_.hasNext()) {
            if (iterator_.next() != null) {
                throw new ClassCastException();
            }
            if (flag_) {
                throw null;
            }
            throw null;
        }
    }

    public void propagateFlagSeven(boolean flag_) {
        y0_2 fragmentManager = (y0_2) this.second;
        AppCompatActivity activity = fragmentManager.v.j;
        a0_2 obj_ = fragmentManager.x;
        if (obj_ != null) {
            obj_.h().n.propagateFlagSeven(true);
        }

        Iterator iterator_ = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator_.hasNext()) {
            if (iterator_.next() != null) {
                throw new ClassCastException();
            }
            if (flag_) {
                throw null;
            }
            throw null;
        }
    }

    public void propagateFlagEight(boolean flag_) {
        a0_2 obj_ = ((y0_2) this.second).x;
        if (obj_ != null) {
            obj_.h().n.propagateFlagEight(true);
        }

        Iterator iterator_ = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator_.hasNext()) {
            if (iterator_.next() != null) {
                throw new ClassCastException();
            }
            if (flag_) {
                throw null;
            }
            throw null;
        }
    }

    public void propagateFlagNine(boolean flag_) {
        a0_2 obj_ = ((y0_2) this.second).x;
        if (obj_ != null) {
            obj_.h().n.propagateFlagNine(true);
        }

        Iterator iterator_ = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator_.hasNext()) {
            if (iterator_.next() != null) {
                throw new ClassCastException();
            }
            if (flag_) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * For kind 9, prints values[0] through values[8] between "[ " and "] ", followed by the holder
     * itself; with no holder the output is "[ ] null". Other kinds use Object.toString.
     */
    @Override
    public String toString() {
        String arr_ = "[ ";
        switch (this.kind) {
            case 9:
                ValueHolder holder = (ValueHolder) this.first;
                if (holder != null) {
                    int i_ = 0;
                    while (i_ < 9) {
                        arr_ = CoroutineExceptions.builder(arr_).append(((ValueHolder) this.first).values[i_]).append(" ").toString();
                        ++i_;
                    }
                }
                return Strings.builder(arr_, "] ").append((ValueHolder) this.first).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Target type 2 combined with a cancellation is logged only at debug level; any other failure
     * is logged as a warning with the target type turned into readable flags.
     */
    @Override
    public void onFailure(Throwable th_) {
        int targetType_ = ((NodeInfo) this.first).targetType;

        if (targetType_ == 2 && (th_ instanceof CancellationException)) {
            CameraLog.debug("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
            return;
        }
        String flagsStr_ = ConfigHelper.captureFlagsToString(targetType_);
        CameraLog.warn("DualSurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + flagsStr_, th_);
    }

    /**
     * Same forwarding and iteration pattern as propagateFlagOne, for this event.
     */
    public void propagateFlagTen(boolean flag_) {
        a0_2 obj_ = ((y0_2) this.second).x;
        if (obj_ != null) {
            obj_.h().n.propagateFlagTen(true);
        }

        Iterator iterator_ = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator_.hasNext()) {
            if (iterator_.next() != null) {
                throw new ClassCastException();
            }
            if (flag_) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same forwarding and iteration pattern as propagateFlagOne, for this event.
     */
    public void propagateFlagEleven(boolean flag_) {
        a0_2 obj_ = ((y0_2) this.second).x;
        if (obj_ != null) {
            obj_.h().n.propagateFlagEleven(true);
        }

        Iterator iterator_ = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator_.hasNext()) {
            if (iterator_.next() != null) {
                throw new ClassCastException();
            }
            if (flag_) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same forwarding and iteration pattern as propagateFlagOne, for this event.
     */
    public void propagateFlagTwelve(boolean flag_) {
        a0_2 obj_ = ((y0_2) this.second).x;
        if (obj_ != null) {
            obj_.h().n.propagateFlagTwelve(true);
        }

        Iterator iterator_ = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator_.hasNext()) {
            if (iterator_.next() != null) {
                throw new ClassCastException();
            }
            if (flag_) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same forwarding and iteration pattern as propagateFlagOne, for this event.
     */
    public void propagateFlagThirteen(boolean flag_) {
        a0_2 obj_ = ((y0_2) this.second).x;
        if (obj_ != null) {
            obj_.h().n.propagateFlagThirteen(true);
        }

        Iterator iterator_ = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator_.hasNext()) {
            if (iterator_.next() != null) {
                throw new ClassCastException();
            }
            if (flag_) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same forwarding and iteration pattern as propagateFlagOne, for this event.
     */
    public void propagateFlagFourteen(boolean flag_) {
        a0_2 obj_ = ((y0_2) this.second).x;
        if (obj_ != null) {
            obj_.h().n.propagateFlagFourteen(true);
        }

        Iterator iterator_ = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator_.hasNext()) {
            if (iterator_.next() != null) {
                throw new ClassCastException();
            }
            if (flag_) {
                throw null;
            }
            throw null;
        }
    }
}

/*
 * Runs one of many small jobs, chosen by the kind code fixed at construction, on the two operands
 * stored beside it. Each branch casts first and second to the types its job needs. The jobs
 * include completing a callback from a finished future, a key-pair handshake followed by reporting
 * setup, HTTP config fetches, listener and callback notification, advancing task queues, map
 * double-click cleanup, opening a login dialog, and scaling an image for sharing with the outcome
 * posted to a Handler. The runnable keeps no state between runs beyond its operands. Every other
 * effect goes to static fields or to the objects passed in.
 */
package app.tasks;

import app.flow.ConstraintListeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import ac.TaskQueue;
import ad.ShieldManager;
import ag.Results;
import ah.ApiImplementation;
import ah.BuildInfoStore;
import ah.SecurityHelper;
import ah.ShareConfig;
import a1.ShareConfigParser;
import b0.ReceiverHolder;
import b2.FontCallback;
import app.camera.CipherBuffers;
import app.util3.ShieldPrefs;
import cb.GlobalParams;
import d7.LogController;
import d8.BaseApi;
import database.AuthStore;
import dd.HttpPost;
import dd.RequestConfig;
import dh.HttpClient;
import dh.HttpResponse;
import app.errors.DebugFlags;
import app.handler.EventReporter;
import app.handler.ReportEvent;
import app.handler.TaskHandler;
import f7.PreviewRendererThreadApi21;
import app.net.MapAdapter;
import app.log.Logger2;
import hb.Digests;
import hh.AppUtils;
import hh.RemoteConfig;
import hh.TaskExecutor;
import hl.Callback;
import i2.ValueConsumer;
import ib.UsageTracker;
import il.Equality;
import app.config2.Continuations;
import jh.JsBridge;
import app.location3.DialogHandler;
import app.camerax.GdidClient;
import app.auth2.Callback2;
import app.auth2.ErrorInfo;
import share.auth.AuthCallback;
import lc.RefreshReceiver;
import app.util5.ShieldState;
import share.callback.ShareCallbackAdapter;
import ni.PlatformType;
import p1.ResultSetter;
import app.share.PrefStore;
import app.share.SecurePrefs;
import app.identity.ShieldCallback;
import app.support.CloudConfig;
import app.support.ReportManager;
import qe.ApkSignatures;
import qg.AppToken;
import qg.AuthAgent;
import qg.AuthDialogCallback;
import qg.DialogListener;
import qi.RefreshTask;
import app.map.marker2.MapViewWrapper;
import app.map.marker2.ScaleBarUpdater;
import app.monitor.CloudReporter;
import s5.StateHolder;
import s5.StateSnapshot;
import sg.ShareConstants;
import th.WorkIds;
import w6.ConstraintSet;
import zh.ImageUtils;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.MapController;
import com.baidu.xclient.gdid.jni.Native;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.crashreport.crash.anr.TraceFileHelper;
import com.tencent.bugly.proguard.ai_2;
import com.tencent.bugly.proguard.al_2;
import com.tencent.bugly.proguard.aq;
import com.tencent.bugly.proguard.ay;
import com.tencent.bugly.proguard.l0_2;
import com.tencent.open.web.security.JniInterface;

import e7.WorkItem;

import ef.PendingResult;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.Key;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import ln.Suspension;

import org.json.JSONObject;

import pc.MapGestureHandler;
import pc.MapStatus;
import pc.MapViewport;
import pc.Projection;
import pc.ProjectionAdapter;

import sl.CancellableContinuation;
import sl.Dispatcher;
import sl.LaunchedJob;
import sl.SessionContext;

import x6.WorkerHolder;
import x6.WorkerRequest;

/**
 * Runnable that performs one of several small tasks, selected by {@link #kind},
 * on the two objects it was created with.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 to 28 have their own case, and any other value, such as the
     * 29 set by the path/handler constructor, reaches the image-scaling default branch.
     */
    public final int kind;
    /**
     * First operand; its type depends on kind, for example a Future for kind 0, a Context for kind
     * 1, or a file path for the default branch.
     */
    public final Object first;
    /**
     * Second operand, typed per kind like first; for several kinds it is the object that receives
     * the result or callback.
     */
    public final Object second;

    /**
     * Dispatches on kind; an operand pair that does not match the kind fails with
     * ClassCastException at the first cast.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Completes the command from a future that getDone reads. An ExecutionException is
                // unwrapped so the command sees the real cause, and falls back to the wrapper
                // itself only when no cause is attached.
                FlagCommand flagCommand = (FlagCommand) this.second;
                Object value;
                try {
                    value = GlRenderer.getDone((Future) this.first);
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        flagCommand.setFailure(e);
                        return;
                    }
                    flagCommand.setFailure(cause);
                    return;
                } catch (RuntimeException | Error e) {
                    flagCommand.setFailure(e);
                    return;
                }
                // onSuccess is called outside the try, so an exception thrown by the callback
                // itself propagates instead of being reported as a failure.
                flagCommand.onSuccess(value);
                return;
            }
            // Sets up a protection component once, makes sure an access/secret key pair exists
            // (from memory, from preferences, or from the server), and then loads cloud config,
            // registers a refresh receiver and starts reporting with the caller's parameters.
            case 1: {
                int startLevel = DebugFlags.level;
                TextUtils.isEmpty(((Native) GdidClient.getInstance((Context) this.first).nativeLib).a());
                Context context = (Context) this.first;
                ShieldState.listener = new ShieldCallback(1);
                // The initialized flag is set before the setup work runs, so a failure inside
                // ShieldManager.init is swallowed and is not retried on a later run.
                if (!ShieldState.initialized) {
                    try {
                        ShieldState.initialized = true;
                        ShieldState.context = context.getApplicationContext();
                        try {
                            ShieldPrefs.fileName = "leroadmshieldcfg";
                            ShieldPrefs.keyName = "p_s_p_c";
                        } catch (Throwable ignored) {
                        }
                        ShieldManager.init();
                    } catch (Throwable ignored) {
                    }
                }
                RequestConfig.channelId = "985050001";
                String[] credentials;
                // Lookup order for the key pair: in-memory AuthStore values first, then the saved
                // "ak-sk" preference. A saved "A-B" splits into {"A","B"} and is copied into
                // AuthStore; a value with no dash or extra dashes yields a two-element array of
                // nulls, which fails the check below and forces a fresh request.
                if (!TextUtils.isEmpty(AuthStore.accessKey) && !TextUtils.isEmpty(AuthStore.secretKey)) {
                    credentials = new String[]{AuthStore.accessKey, AuthStore.secretKey};
                } else {
                    String saved = ((SecurePrefs) PrefStore.get(context).prefs).getString("svi_n_wm", "");
                    if (!TextUtils.isEmpty(saved)) {
                        credentials = saved.split("-");
                        if (credentials != null && credentials.length == 2) {
                            AuthStore.accessKey = credentials[0];
                            AuthStore.secretKey = credentials[1];
                        } else {
                            credentials = new String[2];
                        }
                    } else {
                        // An empty preference gives a zero-length array, which also triggers the
                        // server request.
                        credentials = new String[0];
                    }
                }
                if (credentials.length != 2 || TextUtils.isEmpty(credentials[0]) || TextUtils.isEmpty(credentials[1])) {
                    // No usable key pair yet: ask the server for one, identified by package and signing key
                    try {
                        // The request body carries pkg, sign and app; sign is a digest of the
                        // public key, or empty when no key could be found.
                        JSONObject object = new JSONObject();
                        String packageName = context.getPackageName();
                        object.put("pkg", packageName);
                        PackageInfo packageInfo;
                        try {
                            // Flag 64 is PackageManager.GET_SIGNATURES, which makes
                            // packageInfo.signatures available for the certificate fallback below.
                            packageInfo = context.getPackageManager().getPackageInfo(packageName, 64);
                        } catch (Throwable e) {
                            int logLevel = DebugFlags.level;
                            packageInfo = null;
                        }
                        if (packageInfo != null) {
                            // The public key is read from the installed APK file first; only when
                            // that gives null is the first signing certificate parsed as X.509 to
                            // take its key.
                            Key key = ApkSignatures.readPublicKey(packageInfo.applicationInfo.sourceDir);
                            if (key == null) {
                                Signature[] signatures = packageInfo.signatures;
                                if (signatures != null && signatures.length > 0) {
                                    Signature signature = signatures[0];
                                    if (signature != null) {
                                        ByteArrayInputStream stream = null;
                                        try {
                                            CertificateFactory factory = CertificateFactory.getInstance("X.509");
                                            stream = new ByteArrayInputStream(signature.toByteArray());
                                            key = factory.generateCertificate(stream).getPublicKey();
                                        } catch (Throwable e) {
                                            int logLevel = DebugFlags.level;
                                            key = null;
                                        } finally {
                                            if (stream != null) {
                                                try {
                                                    stream.close();
                                                } catch (IOException e) {
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (key != null) {
                                // Base64 flag 0 is DEFAULT, which wraps output into lines, so the
                                // line breaks are stripped to give one continuous string before
                                // digesting; the raw key bytes are also saved through AuthStore.
                                byte[] encoded = key.getEncoded();
                                if (encoded != null) {
                                    AuthStore.saveSignature(context, encoded);
                                    object.put("sign", Digests.digest(Base64.encodeToString(encoded, 0)
                                            .replace("\n", "").replace("\r", "")));
                                }
                            } else {
                                object.put("sign", "");
                            }
                            object.put("app", packageName);
                        } else {
                            object.put("sign", "");
                            object.put("app", "");
                        }
                        String body = object.toString();
                        // Posts to the auth path under AuthStore's base URL. The reply must be a
                        // JSON object with code 200 and non-empty ak and sk, otherwise the task
                        // ends here without loading config or starting reporting.
                        String response = HttpPost.post(context, AuthStore.baseUrl().concat("p/1/auh"), body, true, false);
                        int logLevel = DebugFlags.level;
                        JSONObject result = new JSONObject(response);
                        if (result.length() > 0 && result.optInt("code") == 200) {
                            String accessKey = result.optString("ak");
                            String secretKey = result.optString("sk");
                            if (!TextUtils.isEmpty(accessKey) && !TextUtils.isEmpty(secretKey)) {
                                AuthStore.accessKey = accessKey;
                                AuthStore.secretKey = secretKey;
                                // The pair is stored as "ak-sk" under the same preference key read
                                // above, so later runs take the cached path; commit writes
                                // synchronously.
                                SharedPreferences.Editor editor = (SharedPreferences.Editor) PrefStore.get(context).editor;
                                editor.putString("svi_n_wm", accessKey + "-" + secretKey);
                                editor.commit();
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } catch (Throwable e) {
                        int logLevel = DebugFlags.level;
                        return;
                    }
                }
                // Reached only when a usable key pair exists, whether it was cached or just
                // fetched.
                CloudConfig.getInstance((Context) this.first).load();
                // The receiver and reporting setup runs only when loadCredentials returns exactly
                // two strings; any other length skips it without logging.
                String[] keys = AuthStore.loadCredentials((Context) this.first);
                if (keys.length == 2) {
                    Context receiverContext = (Context) this.first;
                    try {
                        ReceiverHolder.receiver = new RefreshReceiver(3);
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("com.b.r.p");
                        // From API 33 a runtime receiver needs an explicit export flag; 4 is
                        // Context.RECEIVER_NOT_EXPORTED, so other apps cannot send this action to
                        // it.
                        if (Build.VERSION.SDK_INT >= 33) {
                            try {
                                receiverContext.registerReceiver(ReceiverHolder.receiver, filter, 4);
                            } catch (Throwable e) {
                                int logLevel = DebugFlags.level;
                            }
                        } else {
                            receiverContext.registerReceiver(ReceiverHolder.receiver, filter);
                        }
                    } catch (Throwable e) {
                        int logLevel = DebugFlags.level;
                    }
                    String accessKey = RequestConfig.channelId = keys[0];
                    String secretKey = keys[1];
                    Context appContext = (Context) this.first;
                    // The extra parameters in second may be null; that only skips the two map
                    // merges.
                    HashMap params = (HashMap) this.second;
                    try {
                        UsageTracker.init(appContext);
                        ReportManager.init(appContext);
                        if (params != null) {
                            HashMap values = GlobalParams.values;
                            // GlobalParams.values is shared, so the merge locks on the map itself;
                            // incoming keys overwrite existing entries with the same name.
                            synchronized (values) {
                                values.putAll(params);
                            }
                        } else {
                            HashMap values = GlobalParams.values;
                        }
                        CloudReporter.getInstance(appContext);
                        CloudReporter.configure(params, accessKey, secretKey);
                        CloudReporter.getInstance(appContext);
                        // The reporter is configured with the key pair and parameters before its
                        // session queue is started.
                        TaskQueue.forSession(CloudReporter.session).execute(null);
                        try {
                            UsageTracker.isEnabled(appContext);
                            int logLevel = DebugFlags.level;
                            // Tracking starts only when UsageTracker reports it enabled for this
                            // context; a failure here is swallowed so the parameter merge below
                            // still runs.
                            if (UsageTracker.isEnabled(appContext)) {
                                UsageTracker.start(appContext);
                            }
                        } catch (Throwable e) {
                            int logLevel = DebugFlags.level;
                        }
                        if (params != null) {
                            HashMap extras = UsageTracker.extras;
                            synchronized (extras) {
                                extras.putAll(params);
                            }
                        }
                    } catch (Throwable e) {
                        int logLevel = DebugFlags.level;
                    }
                }
                return;
            }
            // Reads the string preference whose key is in second, defaulting to empty, and passes
            // it to ShieldManager as configuration.
            case 2:
                ShieldManager.applyConfig(((SharedPreferences) this.first).getString((String) this.second, ""));
                return;
            // Reads the stored SDK level into the API object, then counts the latch down even when
            // the read throws an Exception, so a thread waiting on the latch is released either
            // way.
            case 3: {
                ApiImplementation api = (ApiImplementation) this.second;
                try {
                    api.sdkInt = new BuildInfoStore((Context) api.context).getInt("_build_info_sdk_int_", 0);
                } catch (Exception e) {
                    Log.w("MicroMsg.SDK.WXApiImplV10", e.getMessage());
                }
                ((CountDownLatch) this.first).countDown();
                return;
            }
            // Fetches share configuration over HTTP and passes the parsed result to the helper in
            // second. The appid and buffer are URL-encoded; sdkVersion is inserted as it is.
            case 4: {
                CipherBuffers request = (CipherBuffers) this.first;
                String appId = (String) request.appId;
                String sdkVersion = (String) request.sdkVersion;
                String configBuffer = ((ShareConfig) request.config).buffer;
                StringBuffer buffer = new StringBuffer();
                try {
                    String encodedAppId = URLEncoder.encode(appId, "UTF-8");
                    String encodedBuffer = URLEncoder.encode(configBuffer, "UTF-8");
                    String url = "https://mp.weixin.qq.com/publicpoc/opensdkconf?action=GetShareConf&appid=" + encodedAppId
                            + "&sdkVersion=" + sdkVersion + "&buffer=" + encodedBuffer;
                    Log.d("MicroMsg.SDK.WXAPiSecurityHelper",
                            "request http, url = " + url + ", appid = " + encodedAppId + ", version = " + sdkVersion
                            + ", buffer = " + encodedBuffer);
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        // Connect and read timeouts are 60000 ms each, so a stalled server can
                        // hold this thread for a long time.
                        connection.setConnectTimeout(60000);
                        connection.setReadTimeout(60000);
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.connect();
                        int responseCode = connection.getResponseCode();
                        Log.i("MicroMsg.SDK.WXAPiSecurityHelper", "http respCode = ".concat(String.valueOf(responseCode)));
                        // Only a 200 response is read; any other code, or an exception, leaves the
                        // buffer empty.
                        if (responseCode == 200) {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                            try {
                                while (true) {
                                    String line = reader.readLine();
                                    if (line == null) {
                                        break;
                                    }
                                    buffer.append(line);
                                }
                                Log.d("MicroMsg.SDK.WXAPiSecurityHelper", "http response = ".concat(String.valueOf(buffer)));
                            } finally {
                                reader.close();
                            }
                        }
                    } finally {
                        // disconnect runs in finally, so the connection is released whether
                        // reading succeeds or throws.
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    Log.e("MicroMsg.SDK.WXAPiSecurityHelper", "http request fail, ex = " + e.getMessage());
                }
                // The parser is called after the fetch whether or not it succeeded, and gets an
                // empty string when nothing was read.
                ShareConfig config = ShareConfigParser.parse((String) request.appId, buffer.toString());
                ((SecurityHelper) this.second).onConfigLoaded(config);
                return;
            }
            case 5:
                throw null;
            // Runs the wrapped task, then calls ai_2.b on the same instance while holding the lock
            // that ai_2.a returns; if the task throws, that second step is skipped.
            case 6:
                ((Runnable) this.first).run();
                synchronized (ai_2.a((ai_2) this.second)) {
                    ai_2.b((ai_2) this.second);
                }
                return;
            // Registers a receiver whose senders must hold the named permission. Registration
            // happens under first's monitor, and any Throwable is only printed.
            case 7:
                try {
                    al_2.a(aq.b().getClass(), "Register broadcast receiver of Bugly.");
                    aq aqVar = (aq) this.first;
                    synchronized (aqVar) {
                        aq.b((aq) this.second).registerReceiver(aq.b(), aq.a((aq) this.second),
                                "com.tencent.bugly.BuglyBroadcastReceiver.permission", null);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            // Handles an ANR trace file only when tracker.a(true) allows it. The first dump's time
            // is read from the trace; -1 means it could not be read and is replaced by the current
            // time.
            case 8: {
                ay tracker = ((l0_2) this.second).b;
                String tracePath = (String) this.first;
                if (tracker.a(true)) {
                    try {
                        al_2.c("read trace first dump for create time!");
                        TraceFileHelper.a_2 dumpInfo = TraceFileHelper.readFirstDumpInfo(tracePath, false);
                        long dumpTime;
                        if (dumpInfo != null) {
                            dumpTime = dumpInfo.c;
                        } else {
                            dumpTime = -1L;
                        }
                        if (dumpTime == -1L) {
                            al_2.d("trace dump fail could not get time!");
                            dumpTime = System.currentTimeMillis();
                        }
                        // The trace is passed on with its time only when tracker.a(dumpTime)
                        // returns false.
                        if (!tracker.a(dumpTime)) {
                            tracker.a(dumpTime, tracePath);
                        }
                    } catch (Throwable th) {
                        if (!al_2.a(th)) {
                            th.printStackTrace();
                        }
                        al_2.e("handle anr error %s", th.getClass().toString());
                    }
                }
                return;
            }
            // Hands the context and strategy to s_2.b; nothing is caught here.
            case 9:
                com.tencent.bugly.proguard.s_2.b((Context) this.first, (BuglyStrategy) this.second);
                return;
            case 10:
                loadCachedItem();
                return;
            // The event is queued first, so it stays in the pending list for a later flush when
            // the network is down. With a network, flush sends the pending list, and an exception
            // there is only logged.
            case 11: {
                EventReporter reporter = (EventReporter) this.second;
                List pending = (List) reporter.pending;
                ReportEvent event = (ReportEvent) this.first;
                pending.add(event);
                if (!AppUtils.isNetworkAvailable(AppUtils.appContext)) {
                    Logger2.verbose("AttaReporter", "attaReport net disconnect, " + event);
                } else {
                    try {
                        EventReporter.flush(reporter);
                    } catch (Exception e) {
                        Logger2.logError("AttaReporter", "Exception", e);
                    }
                }
                return;
            }
            case 12:
                runAndRelease();
                return;
            // Downloads the policy config, using first as query parameters, and applies the parsed
            // body.
            case 13: {
                RemoteConfig remoteConfig = (RemoteConfig) this.second;
                try {
                    HttpResponse response = HttpClient.getInstance()
                            .get("https://cgi.connect.qq.com/qqconnectopen/openapi/policy_conf", (HashMap) this.first);
                    String body = response.body();
                    Logger2.info("openSDK_LOG.OpenConfig", "update: get config statusCode " + response.statusCode());
                    RemoteConfig.apply(remoteConfig, AppUtils.parseJson(body));
                } catch (Exception e) {
                    Logger2.logError("openSDK_LOG.OpenConfig", "get config error ", e);
                }
                // state is set back to 0 both after success and after a caught exception.
                remoteConfig.state = 0;
                return;
            }
            // finally makes the executor move to its next task even when this one throws, so one
            // failing task does not stall the queue.
            case 14: {
                TaskExecutor taskExecutor = (TaskExecutor) this.second;
                try {
                    ((Runnable) this.first).run();
                } finally {
                    taskExecutor.next();
                }
                return;
            }
            // The font callback may be absent, in which case the loaded typeface is dropped.
            case 15: {
                MapAdapter mapAdapter = (MapAdapter) this.first;
                Typeface typeface = (Typeface) this.second;
                FontCallback fontCallback = (FontCallback) mapAdapter.target;
                if (fontCallback != null) {
                    fontCallback.onFontLoaded(typeface);
                }
                return;
            }
            case 16:
                ((ValueConsumer) this.first).accept(this.second);
                return;
            case 17:
                deliverResult();
                return;
            case 18:
                // Resumes the suspended computation with the Throwable in second as a failure
                // result, after passing it through Continuations.intercepted.
                Continuations.intercepted((Suspension) this.first).resumeWith(Results.failure((Throwable) this.second));
                return;
            // Looks up the auth callback registered for the adapter's share key and context and
            // tells it which platform is starting. The operands have the opposite roles to case
            // 20.
            case 19:
                try {
                    ShareCallbackAdapter adapter = (ShareCallbackAdapter) this.second;
                    AuthCallback authCallback = CipherBuffers.findCallback(adapter.shareKey, adapter.context);
                    if (authCallback != null) {
                        authCallback.onStart((PlatformType) this.first);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            case 20:
                try {
                    ((AuthCallback) this.first).onStart((PlatformType) this.second);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            case 21:
                handleDoubleClick();
                return;
            case 22:
                openAuthDialog();
                return;
            // Runs when a page load times out. Error 9002 is reported and the dialog dismissed
            // only if the timed-out URL still equals the dialog's retry URL, so a late timeout for
            // an earlier URL is ignored.
            case 23: {
                String timeoutUrl = (String) this.first;
                AuthDialogCallback dialog = (AuthDialogCallback) this.second;
                Logger2.verbose("openSDK_LOG.AuthDialog", "-->timeoutUrl: " + timeoutUrl + " | mRetryUrl: " + dialog.retryUrl);
                if (timeoutUrl.equals(dialog.retryUrl)) {
                    dialog.listener.onError(new ErrorInfo(9002,
                            "\u8bf7\u6c42\u9875\u9762\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01", dialog.retryUrl));
                    dialog.dismiss();
                }
                return;
            }
            case 24:
                ((RefreshTask) this.second).page.reload();
                return;
            case 25:
                ((MapViewWrapper) this.second).removeView((View) this.first);
                return;
            case 26:
                ((ScaleBarUpdater) this.second).removeView((View) this.first);
                return;
            // first holds the latest snapshot in the AtomicReference made by the one-argument
            // constructor. A null snapshot means there is nothing to publish; otherwise each
            // listener of the holder receives it, in iteration order.
            case 27: {
                StateSnapshot snapshot = (StateSnapshot) ((AtomicReference) this.first).get();
                if (snapshot != null) {
                    Iterator iterator = ((StateHolder) this.second).listeners.iterator();
                    while (iterator.hasNext()) {
                        ((Callback) iterator.next()).invoke(snapshot);
                    }
                }
                return;
            }
            case 28:
                deliverEvent();
                return;
            // Used for kind 29 and any other unlisted kind. Decodes the image, picks a target
            // directory, compresses the image when it is out of bounds, and posts a two-path list
            // as message 101; failure is posted as message 102.
            default: {
                String path = (String) this.first;
                Handler handler = (TaskHandler) this.second;
                try {
                    Bitmap bitmap = ImageUtils.decodeBitmap(path);
                    if (bitmap != null) {
                        Context context = AppUtils.appContext;
                        File file;
                        if (context != null) {
                            File[] externalFilesDirs;
                            try {
                                // The first external files directory for Images is preferred; an
                                // exception or an empty array falls back to the cache directory.
                                externalFilesDirs = context.getExternalFilesDirs("Images");
                            } catch (Throwable e) {
                                Logger2.logError("openSDK_LOG.Util", "getExternalFilesDirs exception", e);
                                externalFilesDirs = null;
                            }
                            if (externalFilesDirs != null && externalFilesDirs.length > 0) {
                                file = externalFilesDirs[0];
                            } else {
                                file = null;
                            }
                        } else {
                            file = null;
                        }
                        // cacheRoot is only set when falling back to the cache directory
                        String cacheRoot;
                        String targetDir;
                        if (file != null) {
                            targetDir = file.getAbsolutePath() + File.separator + ShareConstants.imageDirName + File.separator;
                            cacheRoot = null;
                        } else {
                            Context cacheContext = AppUtils.appContext;
                            File cacheDir;
                            if (cacheContext != null) {
                                cacheDir = cacheContext.getCacheDir();
                            } else {
                                cacheDir = null;
                            }
                            // With no directory available, this early exit sends a default message
                            // with arg1 = 102. The general failure at the end instead sets what =
                            // 102 and arg1 = 3, so a receiving handler sees different fields for
                            // the two cases.
                            if (cacheDir == null) {
                                Logger2.info("openSDK_LOG.AsynScaleCompressImage",
                                        "scaleCompressImage() getCacheDir = null,return error");
                                Message message = handler.obtainMessage();
                                message.arg1 = 102;
                                handler.sendMessage(message);
                                return;
                            }
                            String absolutePath = cacheDir.getAbsolutePath();
                            String dir = absolutePath + File.separator + ShareConstants.imageDirName + File.separator;
                            Logger2.info("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage() use cache dir=" + dir);
                            cacheRoot = absolutePath;
                            targetDir = dir;
                        }
                        // The name embeds a hash of the source path, so the same source path
                        // always maps to the same temp file name.
                        String fileName = "share2qq_temp" + AppUtils.hashName(path) + ".jpg";
                        if (!ImageUtils.isOutOfBounds(path)) {
                            Logger2.info("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage() not out of bound,not compress!");
                        } else {
                            Logger2.info("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage() out of bound,compress!");
                            // When compression returns an empty result the original path is kept.
                            String compressed = ImageUtils.compress(bitmap, targetDir, fileName);
                            if (!TextUtils.isEmpty(compressed)) {
                                path = compressed;
                            }
                        }
                        // The second element is a copy in app-specific storage: the path itself
                        // when it is already there, a copy under targetDir when the external
                        // directory was chosen, or null when the cache directory was chosen or the
                        // copy failed.
                        boolean appSpecific = AppUtils.isAppSpecificDir(path);
                        Logger2.info("openSDK_LOG.AsynScaleCompressImage",
                                "scaleCompressImage() check file isAppSpecificDir=" + appSpecific);
                        ArrayList list = new ArrayList<>(2);
                        String copyPath;
                        if (appSpecific) {
                            copyPath = path;
                        } else if (TextUtils.isEmpty(cacheRoot)) {
                            String destPath = targetDir + fileName;
                            boolean copied = AppUtils.copyFile(path, destPath);
                            Logger2.info("openSDK_LOG.AsynScaleCompressImage",
                                    "scaleCompressImage() sd permission not denied. copy to app sepcific:" + destPath
                                    + ",isSuccess=" + copied);
                            if (copied) {
                                copyPath = destPath;
                            } else {
                                copyPath = null;
                            }
                        } else {
                            copyPath = null;
                        }
                        list.add(path);
                        list.add(copyPath);
                        // Success needs at least one of the two paths to be non-null.
                        if (list.size() >= 2 && (list.get(0) != null || list.get(1) != null)) {
                            Logger2.info("openSDK_LOG.AsynScaleCompressImage",
                                    "scaleCompressImage() return success ! destFilePath=[" + (String) list.get(0)
                                    + "," + (String) list.get(1) + "]");
                            Message message = handler.obtainMessage(101);
                            message.obj = list;
                            handler.sendMessage(message);
                            return;
                        }
                    }
                } catch (Exception e) {
                    Logger2.logError("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage runnable exception e:", e);
                }
                Logger2.error("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage() return failed!");
                Message message = handler.obtainMessage(102);
                message.arg1 = 3;
                handler.sendMessage(message);
                return;
            }
        }
    }

    /**
     * Only kind 0 has a custom description, made of the class name and its FlagCommand.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return TaskRunnable.class.getSimpleName() + "," + (FlagCommand) this.second;
            default:
                return super.toString();
        }
    }

    /**
     * General constructor; the operands are given in (first, kind, second) order.
     */
    public TaskRunnable(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind 4 with the request as first and the helper as second.
     */
    public TaskRunnable(ShareConfigParser parser, CipherBuffers request, SecurityHelper helper) {
        this.kind = 4;
        this.first = request;
        this.second = helper;
    }

    /**
     * Fixes kind 29, which runs the image-scaling default branch with the path as first and the
     * handler as second.
     */
    public TaskRunnable(String path, TaskHandler handler, Activity activity) {
        this.kind = 29;
        this.first = path;
        this.second = handler;
    }

    /**
     * Creates the kind-27 publisher with an empty AtomicReference as first. A snapshot must be
     * stored in it before the task runs, or nothing is delivered.
     */
    public TaskRunnable(StateHolder stateHolder) {
        this.kind = 27;
        this.second = stateHolder;
        this.first = new AtomicReference<>(null);
    }

    /**
     * Copies the outcome of a finished PendingResult into the sink: the value on success,
     * cancel(false) on cancellation, the unwrapped cause on failure. The finally clears
     * sink.source on every path, dropping the link to the pending result.
     */
    private final void deliverResult() {
        LogSink sink = (LogSink) this.second;
        try {
            Object result = GlRenderer.getDoneResult((PendingResult) this.first);
            ResultSetter completer = sink.completer;
            if (completer != null) {
                completer.set(result);
            }
        } catch (CancellationException e) {
            sink.cancel(false);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            ResultSetter completer = sink.completer;
            if (completer != null) {
                completer.setException(cause);
            }
        } finally {
            sink.source = null;
        }
    }

    /**
     * Looks up the work item whose id is in first. If it has constraints, it is recorded and a
     * constraint listener job is started, with both maps updated under the controller lock so the
     * item and its job are added together.
     */
    private final void loadCachedItem() {
        WorkerRequest workerRequest = ((LogController) this.second).workManager.workerRequests;
        String str = (String) this.first;
        WorkItem workItem;
        synchronized (workerRequest.lock) {
            // The request lock is held only for the lookup; the item is used after the lock is
            // released.
            WorkerHolder holder = workerRequest.find(str);
            workItem = holder != null ? holder.workItem : null;
        }
        // Only work with real constraints needs to be tracked
        if (workItem != null && !Equality.areEqual(ConstraintSet.NONE, workItem.constraints)) {
            synchronized (((LogController) this.second).lock) {
                ((LogController) this.second).workItems.put(WorkIds.idOf(workItem), workItem);
                LogController controller = (LogController) this.second;
                LaunchedJob job = ConstraintListeners.listen(controller.constraintsTracker, workItem,
                        (Dispatcher) controller.taskExecutor.dispatcher, controller);
                ((LogController) this.second).trackedJobs.put(WorkIds.idOf(workItem), job);
            }
        }
    }

    /**
     * Runs the task in second and then, even if it throws, schedules the renderer thread's next
     * step under its lock.
     */
    private final void runAndRelease() {
        try {
            ((Runnable) this.second).run();
        } finally {
            synchronized (((PreviewRendererThreadApi21) this.first).lock) {
                ((PreviewRendererThreadApi21) this.first).scheduleNext();
            }
        }
    }

    /**
     * Projects the pixel at half the view size, offset by the status bounds' left and top, to a
     * geographic point. For example, 1080x1920 with bounds at (0, 100) gives pixel (540, 1060).
     * Its E6 coordinates are passed to native cleanup.
     */
    private final void handleDoubleClick() {
        MapStatus status = (MapStatus) this.first;
        MapGestureHandler handler = (MapGestureHandler) this.second;
        GeoPoint point;
        if (handler.mapView.getMapSurface() != null && handler.mapView.getMapSurface().getProjection() != null) {
            Projection projection = ((MapViewport) handler.mapView.viewportRef.get()).getProjection();
            int x = handler.mapView.getScreenWidth() / 2 + status.screenBounds.left;
            int y = handler.mapView.getScreenHeight() / 2 + status.screenBounds.top;
            point = ((ProjectionAdapter) projection).fromPixels(x, y);
        } else {
            point = null;
        }
        if (point != null) {
            float longitudeE6 = (float) point.getLongitudeE6();
            float latitudeE6 = (float) point.getLatitudeE6();
            MapController.CleanAfterDBClick(handler.mapView.nativeHandle, longitudeE6, latitudeE6);
        }
        // Cleared on every path, including when no projection exists, so a new double click is not
        // held back.
        handler.mapView.doubleClickPending = false;
    }

    /**
     * When JniInterface.a is true, builds and shows an in-app login dialog; otherwise shows a
     * fallback dialog for the API's open URL. Neither dialog is shown while the activity is
     * finishing.
     */
    private final void openAuthDialog() {
        com.baidu.bdhttpdns.f_2 request = (com.baidu.bdhttpdns.f_2) this.second;
        Callback2 callback2 = (Callback2) request.c;
        BaseApi api = (AuthAgent) request.d;
        Activity activity = (Activity) this.first;
        if (JniInterface.a) {
            String url = (String) request.b;
            String action = AuthAgent.currentAction;
            AppToken token = (AppToken) api.token;
            AuthDialogCallback dialog = new AuthDialogCallback(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.loaded = false;
            dialog.startTime = 0L;
            dialog.timeout = 30000L;
            dialog.activity = activity;
            dialog.url = url;
            String appId = token.appId;
            DialogListener listener = dialog.listener = new DialogListener(dialog, url, callback2);
            // The handler uses the activity's main looper, so its messages run on the UI thread.
            Looper mainLooper = activity.getMainLooper();
            dialog.handler = new DialogHandler(dialog, listener, mainLooper);
            dialog.action = "action_login";
            dialog.jsBridge = new JsBridge();
            // 32 is SOFT_INPUT_ADJUST_PAN, so the window pans instead of resizing when the
            // keyboard appears.
            dialog.getWindow().setSoftInputMode(32);
            // Showing a dialog for a finishing activity can fail with a window token error, so
            // show is skipped then.
            if (!activity.isFinishing()) {
                dialog.show();
                return;
            }
        } else {
            Logger2.warn("openSDK_LOG.AuthAgent", "OpenUi, secure so load failed, goto download QQ.");
            Object lock = com.tencent.open.a_2.s;
            String action = AuthAgent.currentAction;
            String openUrl = api.getOpenUrl();
            AppToken token = (AppToken) api.token;
            Dialog dialog = new com.tencent.open.a_2(activity, openUrl, callback2, token);
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Passes the session context in first to the continuation in second.
     */
    private final void deliverEvent() {
        ((CancellableContinuation) this.second).handle((SessionContext) this.first);
    }

    /**
     * Like the general constructor but takes the operands in (second, first) order; the boolean is
     * not stored.
     */
    public TaskRunnable(int kind, Object second, Object first, boolean flag) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
}

/*
 * Queued task that validates the app key and then sends a share request through the platform's
 * handler while the activity is still alive. The app key from AppKeyUtils must be non-empty and
 * contain only characters the pattern allows, or an AppKeyException escapes execute. A platform
 * passes only after ContextChecks, a configuration check for SINA and QQ, and the router's
 * validator. The task then queues stats tasks, sets the router's share listener slot to null,
 * posts a UI task and gives the handler a ShareDispatcher.
 */
package share.auth;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import app.camera.HandlerRouter;
import app.util3.AppKeyUtils;
import app.util3.ErrorMessages;

import com.tencent.bugly.proguard.i0_2;
import com.umeng.socialize.handler.UMSSOHandler;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executor;

import app.shared.ShareData;
import share.callback.HandlerValidator;
import share.callback.ShareDispatcher;
import ni.PlatformType;
import qi.UiExecutor;
import td.ContextProvider;
import vi.ReportData;
import vi.ShareStatsTask;
import vi.TaskExecutors;
import wh.AppEnvironment;
import app.device2.ContextChecks;
import zh.Logger2;

public final class AuthorizeWithActivityTask extends qi.QueuedTask {
    public final WeakReference activityRef;
    public final ShareApiImpl sdkConfig;
    public final a1.ShareRequest request;

    public AuthorizeWithActivityTask(ShareApiImpl config, WeakReference ref, a1.ShareRequest request) {
        super(6);
        sdkConfig = config;
        activityRef = ref;
        this.request = request;
    }

    @Override
    public final void execute() {
        // If the activity has been collected or is finishing, execute does nothing, not even the
        // trailing report.
        if (activityRef.get() != null && !((Activity) activityRef.get()).isFinishing()) {
            HandlerRouter router = sdkConfig.router;
            Activity activity = (Activity) activityRef.get();
            a1.ShareRequest shareRequest = request;
            String appKey = AppKeyUtils.getAppKey(activity);
            if (TextUtils.isEmpty(appKey)) {
                throw new AppKeyException(app.util.StringConcat.concat("[SCH10003]\u8bf7\u914d\u7f6e\u60a8\u7684\u53cb\u76dfAppkey", ErrorMessages.emptyAppKey));
            }
            // Removes every run of letters, digits, hyphens, underscores, whitespace and
            // ideographs in the pattern's range, so anything left over is a forbidden character.
            // Example: "abc.123" leaves ".", which has length 1, so it throws; "abc_123" leaves
            // nothing and is accepted.
            if (appKey.replaceAll("[\u4e00-\u9fa5]*[a-z]*[A-Z]*\\d*-*_*\\s*", "").length() != 0) {
                throw new AppKeyException(app.util.StringConcat.concat("[SCH10003]\u8bf7\u914d\u7f6e\u60a8\u7684\u53cb\u76dfAppkey", ErrorMessages.invalidAppKey));
            }
            // the sample app key is only accepted inside the sample package
            if (appKey.equals("DEMO_APPKEY_PLACEHOLDER")) {
                Context appContext = ContextProvider.context;
                if (!(appContext == null ? "" : appContext.getPackageName()).equals("com.umeng.soexample")) {
                    throw new AppKeyException(app.util.StringConcat.concat("[SCH10003]\u8bf7\u914d\u7f6e\u60a8\u7684\u53cb\u76dfAppkey", ErrorMessages.invalidAppKey));
                }
            }
            // The handler receives the activity through this weak reference; the local variable
            // still holds the activity strongly here, so get() returns it.
            Reference reference = new WeakReference<>(activity);
            HandlerValidator validator = (HandlerValidator) router.validator;
            boolean invalid = ContextChecks.isInvalid(activity);
            boolean canShare = false;
            if (!invalid) {
                PlatformType platform = (PlatformType) shareRequest.platform;
                if (platform != null) {
                    // SINA and QQ must report isConfigured in the registry, or an error is logged
                    // and canShare stays false; other platforms go straight to the validator. A
                    // null platform never shares.
                    if (platform != PlatformType.SINA && platform != PlatformType.QQ || ((LogConfig) ShareHandlerRegistry.handlers.get(platform)).isConfigured()) {
                        canShare = validator.canHandle(platform);
                    } else {
                        Logger2.error("\u60a8\u6ca1\u6709\u914d\u7f6e" + platform.toString()
                                + "\u7684appkey,\u8bf7\u5728Application\u4e2d\u8c03\u7528PlatformConfig.setxxx\u8fdb\u884c\u914d\u7f6e");
                    }
                }
            }
            if (canShare) {
                PlatformType platform = (PlatformType) shareRequest.platform;
                UMSSOHandler handler = (UMSSOHandler) ((HashMap) router.handlerMap).get(platform);
                handler.k((Context) reference.get(), ShareHandlerRegistry.getHandler(platform));
                String requestTime = String.valueOf(System.currentTimeMillis());
                if (ContextProvider.getContext() != null) {
                    Context context = ContextProvider.getContext();
                    ShareData content = (ShareData) shareRequest.content;
                    // The handler's h() result goes to both stats tasks, which differ only in
                    // their last argument, 0 or 1.
                    boolean installed = handler.h();
                    Executor executor = TaskExecutors.executor;
                    executor.execute(new ShareStatsTask(content, installed, platform, requestTime, context, 0));
                    executor.execute(new ShareStatsTask(content, installed, platform, requestTime, context, 1));
                }
                int ordinal = platform.ordinal();
                // The slot keyed by the platform ordinal is set to null under the router lock; the
                // same ordinal is given to ShareDispatcher.
                synchronized (router) {
                    ((SparseArray) router.shareListeners).put(ordinal, null);
                }
                ShareDispatcher dispatcher = new ShareDispatcher(router, ordinal, requestTime);
                UiExecutor.post(new i0_2(shareRequest));
                // Any Throwable from the handler is logged and swallowed, so execute still reaches
                // the report below.
                try {
                    handler.l((ShareData) shareRequest.content, dispatcher);
                } catch (Throwable e) {
                    Logger2.logException(e);
                }
            }
            Context context = ContextProvider.getContext();
            if (context != null) {
                AppEnvironment.sendDelayed(context, 24594, ReportData.create(context), 5000L);
            }
        }
    }
}

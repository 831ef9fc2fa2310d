/*
 * Queued task that starts authorization on one platform from a fragment. execute checks the
 * fragment and the router's validator, then asks the platform's handler whether it supports
 * authorization. If it does, the task stores the caller's callback in the router's listener table,
 * posts a CallbackTask to the UI executor and hands the handler an AuthDispatcher. A delayed
 * environment report is sent at the end whether or not authorization started.
 */
package share.auth;

import android.content.Context;
import android.util.SparseArray;

import androidx.fragment.app.f0_2;

import app.camera.HandlerRouter;

import com.umeng.socialize.handler.UMSSOHandler;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import app.tasks.CallbackTask;
import share.callback.AuthDispatcher;
import share.callback.HandlerValidator;
import ni.PlatformType;
import qi.UiExecutor;
import td.ContextProvider;
import ti.StatsUploader;
import vi.ReportData;
import vi.TaskExecutors;
import wh.AppEnvironment;
import app.device2.ContextChecks;
import zh.Logger2;

/**
 * 授权
 */
public final class AuthorizeTask extends qi.QueuedTask {


    public final AuthCallback authCallback;
    public final PlatformType platformType;
    public final f0_2 fragment;
    public final ShareApiImpl sdkConfig;

    public AuthorizeTask(ShareApiImpl config, f0_2 fragment,
                         PlatformType platformType, AuthCallback authCallback) {
        super(6);
        sdkConfig = config;
        this.fragment = fragment;
        this.platformType = platformType;
        this.authCallback = authCallback;
    }

    @Override
    public final void execute() {
        HandlerRouter router = sdkConfig.router;
        f0_2 activity = fragment;
        PlatformType platform = platformType;
        AuthCallback callback = authCallback;
        HandlerValidator validator = (HandlerValidator) router.validator;
        // Nothing is started when the fragment fails ContextChecks or the validator rejects the
        // platform; the callback is then never touched here, and only the trailing report runs.
        if (!ContextChecks.isInvalid(activity) && validator.canHandle(platform)) {
            if (!((UMSSOHandler) validator.handlers.get(platform)).i()) {
                Logger2.error(platform.toString()
                        + "[SA10000]\u5e73\u53f0\u4e0d\u652f\u6301\u6388\u6743,\u65e0\u6cd5\u5b8c\u6210\u64cd\u4f5c");
            } else {
                UMSSOHandler handler = (UMSSOHandler) ((HashMap) router.handlerMap).get(platform);
                handler.k(activity, ShareHandlerRegistry.getHandler(platform));
                // The request time is in milliseconds as text, and this same string is passed to
                // the stats task and to AuthDispatcher.
                String requestTime = String.valueOf(System.currentTimeMillis());
                if (ContextProvider.getContext() != null) {
                    Context context = ContextProvider.getContext();
                    ExecutorService statsExecutor = StatsUploader.executor;
                    TaskExecutors.executor.execute(new com.baidu.bdhttpdns.f_2(platform, requestTime, context));
                }
                int ordinal = platform.ordinal();
                // Locking router orders this write with other code that locks the router; the key
                // is the platform ordinal, which is also given to AuthDispatcher.
                synchronized (router) {
                    ((SparseArray) router.authListeners).put(ordinal, callback);
                }
                AuthDispatcher dispatcher = new AuthDispatcher(router, ordinal, requestTime);
                UiExecutor.post(new CallbackTask(callback, 20, platform));
                // The handler is started only after the listener is stored and the UI task has
                // been posted.
                handler.c(dispatcher);
            }
        }
        Context context = ContextProvider.getContext();
        if (context != null) {
            AppEnvironment.sendDelayed(context, 24594, ReportData.create(context), 5000L);
        }
    }

}

/*
 * Application subclass whose onCreate sets up process-wide state: MMKV storage, a static reference
 * to the application, activity tracking through ActivityTracker, and warning-level logging. Crash
 * reporting is started on a background coroutine only when the stored privacy_agree flag is true,
 * so it stays off until that flag is set.
 */
package fun.calrovel.app;

import android.app.Application;

import app.executor.LogConfig;
import app.core.LogLevel;
import app.core.Storage;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.SupervisorKt;

import com.tencent.mmkv.MMKV;

import global.ActivityTracker;
import base.AppContextProvider;

import handlers.KeyedHandler;

import store.BaseGestureHandler;

import app.net3.AppInitHelper;

public final class App extends Application {
    public static String appName;

    @Override
    public final void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        AppContextProvider.application = this;
        this.registerActivityLifecycleCallbacks(new ActivityTracker(0));
        LogConfig.level = LogLevel.Warn;
        // Checked once per process start; if the flag is false, initCrashReport is not called in
        // this process.
        if (BaseGestureHandler.readFlag(Storage.STORAGE, "privacy_agree")) {
            // A fresh SupervisorJob on the IO dispatcher keeps the init work off the main thread.
            // The KeyedHandler is placed under CoroutineExceptionHandler.Key, where a root launch
            // looks for the handler of its uncaught failures.
            CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO());
            CoroutineExceptionHandler.Key overlay = CoroutineExceptionHandler.Key;
            context = context.plus(new KeyedHandler(overlay, 1));
            BuildersKt.launch(GlobalScope.INSTANCE, context, CoroutineStart.DEFAULT, (scope, cont) -> { AppInitHelper.initCrashReport(this); return kotlin.Unit.INSTANCE; });
        }
    }
}

package fun.calrovel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.SharedStubServer;

/**
 * The start jobs, from MainActivity as Android starts it, against the stand-in server: a fresh
 * install shows the privacy agreement first; refusing it closes the app, accepting it goes on to
 * the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class StartJobsTest {

    /** Starts the app as Android does: the manifest's startup provider, then MainActivity. */
    static MainActivity start() {
        SharedStubServer.get();
        // A new process: no click throttled by an earlier test's clicks (the clock starts again).
        app.dialog.ClickListeners.throttleCache.evictAll();
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "fun.calrovel.app.androidx-startup");
        MainActivity activity = launch();
        // A device has been up longer than the 500 ms click throttle by the time a user taps.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return activity;
    }

    /** Activities started by the tests; a new process has none of them. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<MainActivity>> started = new java.util.ArrayList<>();

    /** Opens MainActivity as the launcher does, its window shown. */
    static MainActivity launch() {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        started.add(controller);
        MainActivity activity = controller.setup().get();
        // The window shows, as the window manager tells a started app (views that work only while
        // shown, such as the map's marker layer, see their window visible).
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(),
                "dispatchAppVisibility", org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        return activity;
    }

    /**
     * What a new process starts with (the tests share one JVM, whose statics outlive a test): no
     * session in memory, no toast paced by an earlier test's clock, no carrier number, WeChat/QQ
     * account, test location or invite code on the device, no sign-in page state, no activity.
     */
    static void freshProcess() {
        // No activity of an earlier test is alive, nor what it keeps running (the map's location
        // and socket subscriptions).
        for (org.robolectric.android.controller.ActivityController<MainActivity> controller : started) {
            if (controller.get().isDestroyed()) continue;
            // Hidden first, as the window manager hides a stopped app's window.
            Object root = controller.get().getWindow().getDecorView().getViewRootImpl();
            if (root != null) {
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(root, "dispatchAppVisibility",
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false));
                ShadowLooper.idleMainLooper();
            }
            controller.pause().stop().destroy();
        }
        if (!started.isEmpty()) {
            // What the destroyed screens kept running winds down through the main thread (the
            // process-wide location flow stops its upstream there, and a stop that never runs
            // leaves it stuck for the next test): the looper is emptied between tests, so it runs
            // now.
            long end = System.currentTimeMillis() + 200;
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        started.clear();
        app.core.ToastUtil.lastToastTime = 0L;
        app.core.ToastUtil.pendingMessages.clear();
        app.core.ToastUtil.currentToast = null;
        com.mobile.auth.gatewayauth.PhoneNumberAuthHelper.setCarrierToken(null);
        com.umeng.socialize.UMShareAPI.setPlatformAccount(ni.PlatformType.WEIXIN, null);
        com.umeng.socialize.UMShareAPI.setPlatformAccount(ni.PlatformType.QQ, null);
        com.baidu.location.LocationClient.setTestLocation(null);
        app.net3.PhoneAuthManager.authHelper = null;
        app.net3.PhoneAuthManager.accelerated = null;
        app.net3.PhoneAuthManager.loginPageShown = false;
        app.net3.PhoneAuthManager.state.setValue(null);
        App.appName = null;
        app.core.Session.clear();
    }

    static NavController nav(MainActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    static View dialogView(MainActivity activity) {
        for (Fragment shown : ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getFragments()) {
            if (shown instanceof DialogFragment) return ((DialogFragment) shown).getDialog().getWindow().getDecorView();
        }
        throw new AssertionError("no dialog shows");
    }

    @Test
    public void refusingTheAgreementCloses() {
        MainActivity activity = start();
        assertEquals(R.id.destAgreement, nav(activity).getCurrentDestination().getId());
        MapSteps.tap(dialogView(activity).findViewById(R.id.btnDisagree));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void acceptingTheAgreementGoesOnToLogin() {
        MainActivity activity = start();
        MapSteps.tap(dialogView(activity).findViewById(R.id.btnAgree));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.destLogin, nav(activity).getCurrentDestination().getId());
        assertTrue(store.BaseGestureHandler.readFlag(app.core.Storage.STORAGE, "privacy_agree"));
    }
}

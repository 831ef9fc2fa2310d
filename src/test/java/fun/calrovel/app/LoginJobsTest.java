package fun.calrovel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.tencent.mmkv.MMKV;

import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.captcha.CaptchaDialog;
import app.core.Session;
import app.core.Storage;
import app.core.UserStore;
import fun.calrovel.app.ui.login.PhoneInputFragment;
import mockwebserver3.RecordedRequest;
import server.SharedStubServer;
import server.StubServer;
import store.BaseGestureHandler;

/**
 * The sign-in jobs, from MainActivity against the stand-in server:
 * - one-key carrier login: with a carrier token at hand, accepting the agreement signs a new
 *   number up through api/auth/one-key-login and opens the registration; a returning, registered
 *   user is signed in at launch and sent on to the map;
 * - phone number + SMS code: login screen, phone screen, slide captcha (slid to the server's
 *   answer), code sent, code screen; the right code signs a new number up and opens the
 *   registration, and sends a registered user on to the map. Harmless mistakes: an empty phone
 *   field only asks for the number; a wrong code is refused and the code screen stays, with no
 *   session saved.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private static final Random RANDOM = new Random();

    private StubServer server;

    @Before
    public void freshProcess() {
        server = SharedStubServer.get();
        StartJobsTest.freshProcess();
    }

    @After
    public void leaveNoSession() {
        StartJobsTest.freshProcess();
    }

    // ---- one-key carrier login ----

    @Test
    public void oneKeyLoginAfterConsentSignsUpTheCarrierNumber() {
        String phone = newPhone();
        String token = server.issueOneKeyToken(phone, "+86");
        PhoneNumberAuthHelper.setCarrierToken(token);
        MainActivity activity = StartJobsTest.start();
        MapSteps.tap(StartJobsTest.dialogView(activity).findViewById(R.id.btnAgree));

        awaitScreen(activity, R.id.destRegister);
        Long userId = server.userIdByPhone(phone, "+86");
        assertNotNull("the server made an account for the carrier number", userId);
        assertTrue(Session.isLoggedIn());
        assertEquals(userId.longValue(), Session.getUserId());
        assertEquals(Session.token, stored(UserStore.USER_STORE, "key.token"));
        assertTrue(BaseGestureHandler.readFlag(UserStore.USER_STORE, "step_register"));
        assertTrue(lastRequest("api/auth/one-key-login").getBody().utf8().contains("token=" + token));
        // Signed in, the app opens its realtime connection with the new token.
        await(() -> server.isConnected(userId), "the websocket connected");
    }

    @Test
    public void oneKeyLoginAtLaunchSendsARegisteredUserToTheMap() {
        String phone = newPhone();
        long userId = server.createUser(phone, "Ann", "+86").getId();
        PhoneNumberAuthHelper.setCarrierToken(server.issueOneKeyToken(phone, "+86"));
        ((MMKV) Storage.STORAGE.mmkv).encode("privacy_agree", true);

        MainActivity activity = StartJobsTest.start();
        awaitScreen(activity, R.id.destMain);
        assertTrue(Session.isLoggedIn());
        assertEquals(userId, Session.getUserId());
        assertFalse(BaseGestureHandler.readFlag(UserStore.USER_STORE, "step_register"));
    }

    // ---- phone number + SMS code ----

    @Test
    public void phoneAndSmsCodeSignUpANewNumber() {
        String phone = newPhone();
        MainActivity activity = toPhoneScreen();
        String captchaId = typePhoneAndPassCaptcha(activity, phone);
        awaitScreen(activity, R.id.destCodeInput);
        assertTrue(lastRequest("api/msm/send-phone-code").getBody().utf8().contains("slideCaptchaId=" + captchaId));
        String code = server.lastSmsCode(phone, "+86");
        assertNotNull("the server sent a code", code);

        typeCodeAndSubmit(activity, code);
        awaitScreen(activity, R.id.destRegister);
        Long userId = server.userIdByPhone(phone, "+86");
        assertNotNull(userId);
        assertTrue(Session.isLoggedIn());
        assertEquals(userId.longValue(), Session.getUserId());
        assertTrue(BaseGestureHandler.readFlag(UserStore.USER_STORE, "step_register"));
        assertEquals(phone, stored(Storage.STORAGE, "last_login_phone").replace(" ", ""));
    }

    @Test
    public void phoneAndSmsCodeSendARegisteredUserToTheMap() {
        String phone = newPhone();
        long userId = server.createUser(phone, "Bob", "+86").getId();
        MainActivity activity = toPhoneScreen();
        typePhoneAndPassCaptcha(activity, phone);
        awaitScreen(activity, R.id.destCodeInput);

        typeCodeAndSubmit(activity, server.lastSmsCode(phone, "+86"));
        awaitScreen(activity, R.id.destMain);
        assertEquals(userId, Session.getUserId());
        assertFalse(BaseGestureHandler.readFlag(UserStore.USER_STORE, "step_register"));
    }

    @Test
    public void anEmptyPhoneFieldStaysOnThePhoneScreen() {
        MainActivity activity = toPhoneScreen();
        int captchasBefore = count("api/preAuth/getSlideCaptcha");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MapSteps.tap(contentView(activity, R.id.ivNext));
        ShadowLooper.idleMainLooper();

        assertEquals(R.id.destPhoneInput, currentId(activity));
        assertEquals(activity.getString(R.string.hint_phone), ShadowToast.getTextOfLatestToast());
        assertNull("no captcha opens", ((PhoneInputFragment) shownFragment(activity)).captchaDialog);
        assertEquals(captchasBefore, count("api/preAuth/getSlideCaptcha"));
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheCodeScreenStays() {
        String phone = newPhone();
        MainActivity activity = toPhoneScreen();
        typePhoneAndPassCaptcha(activity, phone);
        awaitScreen(activity, R.id.destCodeInput);
        String code = server.lastSmsCode(phone, "+86");
        String wrong = code.equals("000000") ? "111111" : "000000";

        typeCodeAndSubmit(activity, wrong);
        awaitScreen(activity, R.id.destInfo);
        assertEquals("验证码错误", ((TextView) StartJobsTest.dialogView(activity).findViewById(R.id.tvTitle)).getText().toString());
        assertFalse(Session.isLoggedIn());
        assertNull(stored(UserStore.USER_STORE, "key.token"));
        assertNull("no account for a refused code", server.userIdByPhone(phone, "+86"));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MapSteps.tap(StartJobsTest.dialogView(activity).findViewById(R.id.btnPositive));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.destCodeInput, currentId(activity));
    }

    // ---- helpers ----

    /** Fresh start, agreement accepted with no carrier number: the login screen, then "phone". */
    static MainActivity toPhoneScreen() {
        // The resend countdown counts from the uptime of the last code, 0 when none was sent: a
        // phone has been up for more than that minute when its user signs in.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        MainActivity activity = StartJobsTest.start();
        MapSteps.tap(StartJobsTest.dialogView(activity).findViewById(R.id.btnAgree));
        awaitScreen(activity, R.id.destLogin);
        // With neither WeChat nor QQ on the device, the main button is the phone login.
        await(() -> ((TextView) contentView(activity, R.id.tvLogin)).getText().toString().equals(activity.getString(R.string.login_phone)), "the phone button");
        MapSteps.tap(contentView(activity, R.id.cbAgree));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MapSteps.tap(contentView(activity, R.id.btnLogin));
        awaitScreen(activity, R.id.destPhoneInput);
        // The number field's watchers are set up off the main thread; the country label comes last.
        await(() -> ((TextView) contentView(activity, R.id.tvCountry)).getText().toString().endsWith("+86"), "the country label");
        return activity;
    }

    /** Types the number, taps "get code" and slides the puzzle piece to the server's answer. */
    static String typePhoneAndPassCaptcha(MainActivity activity, String phone) {
        ((EditText) contentView(activity, R.id.etPhone)).setText(phone);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The number is checked off the main thread.
        await(() -> Boolean.TRUE.equals(((PhoneInputFragment) shownFragment(activity)).loading.getValue()), "the number taken as valid");
        MapSteps.tap(contentView(activity, R.id.ivNext));
        ShadowLooper.idleMainLooper();
        CaptchaDialog dialog = ((PhoneInputFragment) shownFragment(activity)).captchaDialog;
        assertNotNull("the slide captcha opens", dialog);
        assertTrue(dialog.isShowing());
        await(() -> dialog.captchaState.getValue() != null, "the puzzle");
        String captchaId = dialog.captchaState.getValue().id;
        int x = SharedStubServer.get().captchaAnswer(captchaId).getX();

        View picture = dialog.findViewById(R.id.ivPicture);
        View thumb = dialog.findViewById(R.id.thumb);
        await(() -> picture.getWidth() > 0 && thumb.getWidth() > 0, "the captcha laid out");
        // The thumb's travel (picture width less its own) stands for the 250 px the piece can move.
        float travel = (picture.getWidth() - thumb.getWidth()) * x / 250f;
        long down = SystemClock.uptimeMillis();
        touch(thumb, down, MotionEvent.ACTION_DOWN, 20f);
        touch(thumb, down, MotionEvent.ACTION_MOVE, 20f + travel);
        touch(thumb, down, MotionEvent.ACTION_UP, 20f + travel);
        await(() -> !dialog.isShowing(), "the captcha passed");
        return captchaId;
    }

    private void typeCodeAndSubmit(MainActivity activity, String code) {
        ((EditText) contentView(activity, R.id.etCode)).setText(code);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MapSteps.tap(contentView(activity, R.id.ivDone));
    }

    private static void touch(View view, long downTime, int action, float x) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, 10f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper();
    }

    private static String newPhone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100_000_000));
    }

    private static int currentId(MainActivity activity) {
        return StartJobsTest.nav(activity).getCurrentDestination().getId();
    }

    /** Waits until the destination is current and its screen is up (its fragment has a view). */
    private static void awaitScreen(MainActivity activity, int destinationId) {
        await(() -> {
            NavDestination current = StartJobsTest.nav(activity).getCurrentDestination();
            if (current == null || current.getId() != destinationId) return false;
            for (Fragment f : ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getFragments()) {
                if (f.getView() != null && f.getClass().getName().equals(className(current))) return true;
            }
            return false;
        }, activity.getResources().getResourceEntryName(destinationId));
    }

    private static String className(NavDestination destination) {
        if (destination instanceof FragmentNavigator.Destination) return ((FragmentNavigator.Destination) destination).getClassName();
        return ((DialogFragmentNavigator.Destination) destination).getClassName();
    }

    private static Fragment shownFragment(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static View contentView(MainActivity activity, int id) {
        View view = shownFragment(activity).requireView().findViewById(id);
        assertNotNull("the screen shows view " + activity.getResources().getResourceEntryName(id), view);
        return view;
    }

    private RecordedRequest lastRequest(String path) {
        RecordedRequest last = null;
        for (RecordedRequest r : server.recentRequests()) {
            if (r.getUrl().encodedPath().endsWith(path)) last = r;
        }
        assertNotNull("the app called " + path, last);
        return last;
    }

    private int count(String path) {
        int n = 0;
        for (RecordedRequest r : server.recentRequests()) {
            if (r.getUrl().encodedPath().endsWith(path)) n++;
        }
        return n;
    }

    private static String stored(BaseGestureHandler store, String key) {
        return ((MMKV) store.mmkv).decodeString(key);
    }

    /** Runs the main looper until the condition holds (server calls run on other threads). */
    static void await(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

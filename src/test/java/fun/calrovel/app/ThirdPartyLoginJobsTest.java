package fun.calrovel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.umeng.socialize.UMShareAPI;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.captcha.CaptchaDialog;
import app.core.Session;
import app.core.UserStore;
import app.friend.binding.CodeInputBinding;
import app.friend.binding.LoginBinding;
import app.friend.binding.OtherLoginBinding;
import app.friend.binding.PhoneInputBinding;
import app.task.MapStatusUpdateData;
import fun.calrovel.app.ui.login.CodeInputFragment;
import fun.calrovel.app.ui.login.LoginFragment;
import fun.calrovel.app.ui.login.OtherLoginFragment;
import fun.calrovel.app.ui.login.PhoneInputFragment;
import mockwebserver3.RecordedRequest;
import ni.PlatformType;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.SharedStubServer;
import server.StubServer;
import server.UserHandle;
import store.BaseGestureHandler;

/**
 * The third-party sign-in jobs, from MainActivity as Android starts it, against the stand-in
 * server and the UMeng stand-in (which hands back the WeChat / QQ account a test sets):
 * - WeChat from the login screen's main button signs a new account up and, as it has no
 *   phone, goes on to the phone screen in bind mode; QQ from the "other way" sheet signs in an
 *   account that has a phone and goes on to the map; the login is asked of the server
 *   (api/auth/thirdparty-login) and its tokens are kept;
 * - the new account then binds a phone (slide captcha, SMS code, api/user/rebind-phone)
 *   and goes on to the map with the bind step cleared;
 * - harmless mistakes: an unchecked agreement or a cancelled WeChat sign-in sends nothing; a
 *   wrong SMS code binds nothing and keeps the bind step.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginJobsTest {

    private final StubServer server = SharedStubServer.get();

    @Before
    public void freshProcess() {
        StartJobsTest.freshProcess();
    }

    @After
    public void leaveNoSession() {
        StartJobsTest.freshProcess();
    }

    // ---- WeChat sign-in ----

    @Test
    public void wechatSignInOfANewAccountGoesOnToBindAPhone() throws Exception {
        String openid = "wx-" + System.nanoTime();
        UMShareAPI.setPlatformAccount(PlatformType.WEIXIN, Map.of("uid", openid, "name", "小明", "iconurl", "", "unionid", "u-" + openid));
        MainActivity activity = toLoginScreen();
        LoginFragment login = shown(activity, LoginFragment.class);
        await(() -> login.loginType != null);
        assertEquals(MapStatusUpdateData.WECHAT, login.loginType);
        LoginBinding binding = (LoginBinding) login.binding;
        assertEquals(activity.getString(R.string.login_wechat), binding.tvLogin.getText().toString());

        binding.cbAgree.setChecked(true);
        MapSteps.tap(binding.btnLogin);
        await(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destPhoneInput);

        // No phone yet: the phone screen in bind mode (action 1), the bind step kept.
        assertEquals(1, shown(activity, PhoneInputFragment.class).action);
        assertTrue(Session.isLoggedIn());
        assertTrue(BaseGestureHandler.readFlag(UserStore.USER_STORE, "step_bind_phone"));
        JSONObject sent = new JSONObject(lastSent("api/auth/thirdparty-login", openid).getBody().utf8());
        assertEquals("1", sent.getString("type"));
        assertEquals(openid, sent.getString("openid"));
        JSONObject me = get("api/user/profile/me", Session.token);
        assertTrue(me.getBoolean("hasBindWechat"));
        assertFalse(me.getBoolean("hasBindPhone"));
        assertEquals("小明", me.getString("name"));
    }

    @Test
    public void qqSignInFromTheOtherWaySheetGoesOnToTheMap() throws Exception {
        // An account that has a phone and QQ bound before; this device has WeChat and QQ.
        UserHandle user = server.createUser(freePhone(), "老王", "+86");
        String openid = "qq-" + System.nanoTime();
        post("/api/user/bind-social-account", user.getAccessToken(), "type", "0", "openid", openid);
        UMShareAPI.setPlatformAccount(PlatformType.WEIXIN, Map.of("uid", "wx-other-" + openid, "name", "别人"));
        UMShareAPI.setPlatformAccount(PlatformType.QQ, Map.of("uid", openid, "name", "老王QQ", "iconurl", ""));
        MainActivity activity = toLoginScreen();
        LoginFragment login = shown(activity, LoginFragment.class);
        await(() -> login.loginType != null);
        MapSteps.tap(((LoginBinding) login.binding).tvOtherWay);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.destOtherLogin, StartJobsTest.nav(activity).getCurrentDestination().getId());
        OtherLoginFragment other = shown(activity, OtherLoginFragment.class);
        OtherLoginBinding sheet = (OtherLoginBinding) other.binding;
        // The main button is WeChat, so the sheet offers QQ and phone only.
        assertEquals(View.GONE, sheet.wechatButton.getVisibility());

        // The sheet asks for the agreement again: without it QQ only shows the tip.
        MapSteps.tap(sheet.qqButton);
        ShadowLooper.idleMainLooper();
        assertTrue(showsText(other.getDialog().getWindow().getDecorView(), activity.getString(R.string.tip_read_and_agree_agreements)));
        assertEquals(0, sent("api/auth/thirdparty-login", openid));

        sheet.agreeCheck.setChecked(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MapSteps.tap(sheet.qqButton);
        expectMainScreen(activity, () -> Session.isLoggedIn());

        assertEquals(user.getId(), Session.getUserId());
        assertFalse(BaseGestureHandler.readFlag(UserStore.USER_STORE, "step_bind_phone"));
        JSONObject sent = new JSONObject(lastSent("api/auth/thirdparty-login", openid).getBody().utf8());
        assertEquals("0", sent.getString("type"));
        assertEquals(openid, sent.getString("openid"));
        assertEquals(user.getPhone(), get("api/user/profile/me", Session.token).getString("phone"));
    }

    @Test
    public void nothingIsSentWithoutTheAgreementOrWhenWechatIsCancelled() {
        String openid = "wx-" + System.nanoTime();
        UMShareAPI.setPlatformAccount(PlatformType.WEIXIN, Map.of("uid", openid, "name", "小红"));
        MainActivity activity = toLoginScreen();
        LoginFragment login = shown(activity, LoginFragment.class);
        await(() -> login.loginType != null);
        LoginBinding binding = (LoginBinding) login.binding;

        // Agreement not checked: a tip asks for it, no sign-in.
        MapSteps.tap(binding.btnLogin);
        ShadowLooper.idleMainLooper();
        assertTrue(showsText(activity.getWindow().getDecorView(), activity.getString(R.string.tip_read_and_agree_agreements)));
        assertEquals(R.id.destLogin, StartJobsTest.nav(activity).getCurrentDestination().getId());

        // The user backs out of WeChat (the stand-in has no account to hand over): nothing happens.
        UMShareAPI.setPlatformAccount(PlatformType.WEIXIN, null);
        binding.cbAgree.setChecked(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MapSteps.tap(binding.btnLogin);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.destLogin, StartJobsTest.nav(activity).getCurrentDestination().getId());
        assertFalse(Session.isLoggedIn());
        assertEquals(0, sent("api/auth/thirdparty-login", openid));
    }

    // ---- binding a phone ----

    @Test
    public void aNewWechatAccountBindsAPhoneAndGoesOnToTheMap() throws Exception {
        String phone = freePhone();
        PhoneInputFragment phoneScreen = signUpWithWechat();
        MainActivity activity = (MainActivity) phoneScreen.requireActivity();
        CodeInputFragment codeScreen = requestCode(activity, phoneScreen, phone);
        assertEquals(1, codeScreen.action);

        enterCode(codeScreen, server.lastSmsCode(phone, "+86"));
        expectMainScreen(activity, () -> !BaseGestureHandler.readFlag(UserStore.USER_STORE, "step_bind_phone"));

        assertEquals(1, sent("api/user/rebind-phone", phone));
        JSONObject me = get("api/user/profile/me", Session.token);
        assertEquals(phone, me.getString("phone"));
        assertTrue(me.getBoolean("hasBindWechat"));
        assertEquals(Long.valueOf(Session.getUserId()), server.userIdByPhone(phone, "+86"));
    }

    @Test
    public void aWrongCodeBindsNothing() throws Exception {
        String phone = freePhone();
        PhoneInputFragment phoneScreen = signUpWithWechat();
        MainActivity activity = (MainActivity) phoneScreen.requireActivity();
        CodeInputFragment codeScreen = requestCode(activity, phoneScreen, phone);
        String right = server.lastSmsCode(phone, "+86");
        String wrong = right.equals("000000") ? "111111" : "000000";

        enterCode(codeScreen, wrong);
        await(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destInfo);
        assertEquals("再试一次", StartJobsTest.nav(activity).getCurrentBackStackEntry().getArguments().getString("title"));
        assertEquals(1, sent("api/user/rebind-phone", phone));

        assertTrue(BaseGestureHandler.readFlag(UserStore.USER_STORE, "step_bind_phone"));
        assertEquals(null, server.userIdByPhone(phone, "+86"));
        assertFalse(get("api/user/profile/me", Session.token).getBoolean("hasBindPhone"));
    }

    // ---- steps ----

    /** Start, accept the agreement (as StartJobsTest does): the login screen. */
    private static MainActivity toLoginScreen() {
        MainActivity activity = StartJobsTest.start();
        // A device has been up for minutes by then. The phone screen reads its "last sent" time
        // (uptime, 0 when no code was sent) and resumes a resend countdown within a minute of it.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        MapSteps.tap(StartJobsTest.dialogView(activity).findViewById(R.id.btnAgree));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.destLogin, StartJobsTest.nav(activity).getCurrentDestination().getId());
        return activity;
    }

    /** WeChat sign-in with a new account: ends on the phone screen in bind mode. */
    private PhoneInputFragment signUpWithWechat() {
        String openid = "wx-" + System.nanoTime();
        UMShareAPI.setPlatformAccount(PlatformType.WEIXIN, Map.of("uid", openid, "name", "小李"));
        MainActivity activity = toLoginScreen();
        LoginFragment login = shown(activity, LoginFragment.class);
        await(() -> login.loginType != null);
        LoginBinding binding = (LoginBinding) login.binding;
        binding.cbAgree.setChecked(true);
        MapSteps.tap(binding.btnLogin);
        await(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destPhoneInput);
        return shown(activity, PhoneInputFragment.class);
    }

    /** Types the phone, passes the slide captcha: the code screen once the SMS went out. */
    private CodeInputFragment requestCode(MainActivity activity, PhoneInputFragment phoneScreen, String phone) {
        PhoneInputBinding binding = (PhoneInputBinding) phoneScreen.binding;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        binding.phoneInput.setText(phone);
        await(() -> (Boolean) phoneScreen.loading.getValue());
        MapSteps.tap(binding.nextButton);
        await(() -> phoneScreen.captchaDialog != null && phoneScreen.captchaDialog.captchaState.getValue() != null);
        CaptchaDialog captcha = phoneScreen.captchaDialog;
        ShadowLooper.idleMainLooper();
        slide(captcha, server.captchaAnswer(captcha.captchaState.getValue().id).getX());
        await(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destCodeInput);
        assertNotNull(server.lastSmsCode(phone, "+86"));
        return shown(activity, CodeInputFragment.class);
    }

    private static void enterCode(CodeInputFragment codeScreen, String code) {
        CodeInputBinding binding = (CodeInputBinding) codeScreen.binding;
        binding.codeInput.setText(code);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MapSteps.tap(binding.submitButton);
    }

    /** Drags the captcha's thumb so the piece's left edge lands on image x (0..250). */
    private static void slide(CaptchaDialog captcha, int x) {
        View thumb = captcha.binding.container;
        int travel = captcha.binding.firstIcon.getWidth() - thumb.getWidth();
        assertTrue("the captcha is laid out", travel > 0);
        float dx = x * travel / 250f;
        long t = SystemClock.uptimeMillis();
        thumb.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        thumb.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10 + dx, 10, 0));
        thumb.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10 + dx, 10, 0));
    }

    /** Waits for the map (destMain) to show; what the job stored before navigating (the condition) must hold. */
    private static void expectMainScreen(MainActivity activity, BooleanSupplier done) {
        await(() -> StartJobsTest.nav(activity).getCurrentDestination() != null && StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destMain);
        assertTrue(done.getAsBoolean());
    }

    // ---- helpers ----

    static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (type.isInstance(fragments.get(i))) return type.cast(fragments.get(i));
        }
        throw new AssertionError("no " + type.getSimpleName() + " shows");
    }

    /** Runs the main looper until the condition holds (work on IO threads and the server is real). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private String freePhone() {
        while (true) {
            String phone = "137" + (10_000_000 + (int) ((System.nanoTime() / 1000) % 90_000_000));
            if (server.userIdByPhone(phone, "+86") == null) return phone;
        }
    }

    private List<RecordedRequest> requests(String path) {
        return server.recentRequests().stream().filter(r -> r.getUrl().encodedPath().endsWith(path)).toList();
    }

    /** How many requests to the path carried the text (an openid, a phone) in their body. */
    private int sent(String path, String text) {
        return (int) requests(path).stream().filter(r -> r.getBody() != null && r.getBody().utf8().contains(text)).count();
    }

    static boolean showsText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private RecordedRequest lastSent(String path, String text) {
        List<RecordedRequest> found = requests(path).stream().filter(r -> r.getBody() != null && r.getBody().utf8().contains(text)).toList();
        assertFalse("the server got " + path, found.isEmpty());
        return found.get(found.size() - 1);
    }

    private final OkHttpClient http = new OkHttpClient();

    private JSONObject get(String path, String token) throws Exception {
        Request request = new Request.Builder().url(server.getBaseUrl() + path).header("Authorization", "bearer " + token).build();
        try (Response response = http.newCall(request).execute()) {
            assertEquals(200, response.code());
            return new JSONObject(response.body().string());
        }
    }

    private void post(String path, String token, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request request = new Request.Builder().url(server.getBaseUrl() + path.replaceFirst("^/", "")).header("Authorization", "bearer " + token).post(body.build()).build();
        try (Response response = http.newCall(request).execute()) {
            assertEquals(response.body().string(), 200, response.code());
        }
    }
}

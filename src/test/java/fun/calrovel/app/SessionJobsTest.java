package fun.calrovel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.core.Session;
import app.core.Storage;
import app.core.UserStore;
import mockwebserver3.RecordedRequest;
import server.SharedStubServer;
import server.StubServer;
import server.UserHandle;

/**
 * The invite and session jobs, from MainActivity against the stand-in server:
 * - accept an invite: the link of the inviter's invite page (qiyu://app/invite?code=...)
 *   opens the app, whose one-key sign-up then carries the code, and the server makes the new user
 *   the inviter's friend; the invite text on the clipboard, seen while signed in, befriends the
 *   inviter through api/invite/addFriend and empties the clipboard. Harmless mistake: a link that
 *   is no invite (no code) leaves the new user without friends.
 * - session expiry: a request with an access token the server has let expire (and asks to
 *   renew, 401) is renewed through api/auth/refresh and then succeeds; a 403 for the current
 *   token (the server ended the login) clears the session and takes the app back to login.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    private static final Random RANDOM = new Random();
    private static final OkHttpClient HTTP = new OkHttpClient();

    private StubServer server;
    private static ActivityController<MainActivity> started;

    @Before
    public void freshProcess() {
        server = SharedStubServer.get();
        started = null;
        StartJobsTest.freshProcess();
    }

    @After
    public void leaveNoSession() {
        // The process ends: the activity goes, and with it the requests it still has running.
        if (started != null) started.pause().stop().destroy();
        server.setNowMillis(System::currentTimeMillis);
        StartJobsTest.freshProcess();
    }

    // ---- accept an invite ----

    @Test
    public void anInviteLinkMakesTheNewUserTheInvitersFriend() throws Exception {
        UserHandle inviter = server.createUser(newPhone(), "Inviter", "+86");
        String link = appLinkOfInvitePage(inviter);
        String phone = newPhone();
        PhoneNumberAuthHelper.setCarrierToken(server.issueOneKeyToken(phone, "+86"));
        agreed();

        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse(link))).get();

        await(() -> currentId(activity) == R.id.destRegister, "the registration after the one-key sign-up");
        Long invitee = server.userIdByPhone(phone, "+86");
        assertNotNull(invitee);
        assertTrue("the server made the new user the inviter's friend", server.areFriends(invitee, inviter.getId()));
        String code = Uri.parse(link).getQueryParameter("code");
        assertTrue(lastRequest("/api/auth/one-key-login").getBody().utf8().contains("inviteCode=" + code));
        assertNull("the code is spent with the sign-up", App.appName);
    }

    @Test
    public void aLinkWithoutACodeInvitesNobody() {
        String phone = newPhone();
        PhoneNumberAuthHelper.setCarrierToken(server.issueOneKeyToken(phone, "+86"));
        agreed();

        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("qiyu://app/invite?code="))).get();

        await(() -> currentId(activity) == R.id.destRegister, "the registration after the one-key sign-up");
        assertFalse(lastRequest("/api/auth/one-key-login").getBody().utf8().contains("inviteCode"));
        assertEquals(0, friendCountOf(server.signIn(server.userIdByPhone(phone, "+86"))));
    }

    @Test
    public void theInviteTextOnTheClipboardBefriendsASignedInUser() throws Exception {
        UserHandle inviter = server.createUser(newPhone(), "Inviter", "+86");
        String inviteText = inviteOf(inviter).getString("text");
        UserHandle me = signedInAtRegistration();
        ActivityController<MainActivity> app = start(null);
        assertEquals(R.id.destRegister, currentId(app.get()));

        ClipboardManager clipboard = app.get().getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", inviteText));
        // Back to the app (a new intent to the running MainActivity) with the text copied.
        app.newIntent(new Intent(Intent.ACTION_MAIN));

        await(() -> server.areFriends(me.getId(), inviter.getId()), "the inviter befriended");
        assertTrue(lastRequest("/api/invite/addFriend").getUrl().toString().endsWith("code=" + inviteText.substring(inviteText.indexOf(':') + 1)));
        assertFalse("the clipboard is emptied once read", clipboard.hasPrimaryClip());
    }

    // ---- session expiry and token refresh ----

    @Test
    public void anExpiredAccessTokenIsRenewedAndTheRequestGoesThrough() throws Exception {
        UserHandle inviter = server.createUser(newPhone(), "Inviter", "+86");
        String link = appLinkOfInvitePage(inviter);
        UserHandle me = signedInAtRegistration();
        ActivityController<MainActivity> app = start(null);
        assertEquals(R.id.destRegister, currentId(app.get()));
        // Three hours on: the two-hour access token has expired; its login lives on, so the server
        // asks for a renewal (401) instead of ending it.
        server.setNowMillis(() -> System.currentTimeMillis() + 3 * 3600_000L);

        app.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));

        await(() -> server.areFriends(me.getId(), inviter.getId()), "the invite accepted with a renewed token");
        assertTrue(Session.isLoggedIn());
        assertNotEquals(me.getAccessToken(), Session.token);
        assertEquals(Session.token, ((MMKV) UserStore.USER_STORE.mmkv).decodeString("key.token"));
        assertNotEquals(me.getRefreshToken(), Session.refreshToken);
        RecordedRequest refresh = lastRequest("/api/auth/refresh");
        assertTrue(refresh.getBody().utf8().contains("refreshToken=" + me.getRefreshToken()));
        List<String> sent = new ArrayList<>();
        for (RecordedRequest r : server.recentRequests()) {
            if (r.getUrl().encodedPath().equals("/api/invite/addFriend")) sent.add(r.getHeaders().get("Authorization"));
        }
        assertEquals(List.of("bearer " + me.getAccessToken(), "bearer " + Session.token), sent.subList(sent.size() - 2, sent.size()));
        assertEquals(R.id.destRegister, currentId(app.get()));
    }

    @Test
    public void a403ForTheCurrentTokenEndsTheSessionAndGoesBackToLogin() throws Exception {
        UserHandle inviter = server.createUser(newPhone(), "Inviter", "+86");
        String link = appLinkOfInvitePage(inviter);
        UserHandle me = signedInAtRegistration();
        ActivityController<MainActivity> app = start(null);
        assertEquals(R.id.destRegister, currentId(app.get()));
        // The server ends this login (signed out there): its tokens are refused from now on.
        try (Response out = HTTP.newCall(new Request.Builder().url(server.getBaseUrl() + "api/auth/logout")
                .header("Authorization", me.getAuthorization()).post(new FormBody.Builder().build()).build()).execute()) {
            assertEquals(200, out.code());
        }

        app.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));

        await(() -> !Session.isLoggedIn(), "the session ended");
        await(() -> currentId(app.get()) == R.id.destLogin, "the login screen");
        // Toasts are spaced 1.5 s apart from the process's start on.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0L, Session.getUserId());
        assertNull(((MMKV) UserStore.USER_STORE.mmkv).decodeString("key.token"));
        assertFalse(server.areFriends(me.getId(), inviter.getId()));
    }

    // ---- helpers ----

    /** StartJobsTest.start() with a launch intent (null: the launcher's). */
    static ActivityController<MainActivity> start(Intent intent) {
        SharedStubServer.get();
        app.dialog.ClickListeners.throttleCache.evictAll();
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "fun.calrovel.app.androidx-startup");
        ActivityController<MainActivity> controller = intent == null
                ? Robolectric.buildActivity(MainActivity.class) : Robolectric.buildActivity(MainActivity.class, intent);
        started = controller;
        controller.setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return controller;
    }

    private static void agreed() {
        ((MMKV) Storage.STORAGE.mmkv).encode("privacy_agree", true);
    }

    /** A user who signed in before and has not filled in the profile yet: the app opens on it. */
    private UserHandle signedInAtRegistration() {
        agreed();
        UserHandle me = server.createUser(newPhone(), "", "+86");
        Session.saveTokens(me.getAccessToken(), me.getRefreshToken());
        ((MMKV) UserStore.USER_STORE.mmkv).encode("step_register", true);
        return me;
    }

    private static JSONObject inviteOf(UserHandle inviter) throws IOException, org.json.JSONException {
        try (Response r = HTTP.newCall(new Request.Builder().url(SharedStubServer.get().getBaseUrl() + "api/invite/generate")
                .header("Authorization", inviter.getAuthorization()).build()).execute()) {
            return new JSONObject(r.body().string());
        }
    }

    /** The inviter shares the invite URL; its page's "open the app" link is what the invitee taps. */
    private static String appLinkOfInvitePage(UserHandle inviter) throws Exception {
        String page;
        try (Response r = HTTP.newCall(new Request.Builder().url(inviteOf(inviter).getString("url")).build()).execute()) {
            page = r.body().string();
        }
        Matcher m = Pattern.compile("href=\"(qiyu://[^\"]+)\"").matcher(page);
        assertTrue("the invite page links to the app", m.find());
        return m.group(1).replace("&amp;", "&");
    }

    /** The friend count the user's own profile shows. */
    private int friendCountOf(UserHandle user) {
        try (Response r = HTTP.newCall(new Request.Builder().url(server.getBaseUrl() + "api/user/profile/me")
                .header("Authorization", user.getAuthorization()).build()).execute()) {
            return new JSONObject(r.body().string()).getInt("friendCounts");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private RecordedRequest lastRequest(String path) {
        List<RecordedRequest> requests = server.recentRequests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).getUrl().encodedPath().equals(path)) return requests.get(i);
        }
        throw new AssertionError("no request to " + path);
    }

    private static int currentId(MainActivity activity) {
        return StartJobsTest.nav(activity).getCurrentDestination().getId();
    }

    private static String newPhone() {
        return "137" + String.format("%08d", RANDOM.nextInt(100_000_000));
    }

    private static void await(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}

package fun.calrovel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.core.Session;
import app.core.Storage;
import app.core.UserStore;
import mockwebserver3.RecordedRequest;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.SharedStubServer;
import server.StubServer;
import server.UserHandle;

/**
 * The account-step jobs after a sign-in, from MainActivity as Android starts it, against the
 * stand-in server:
 * - a user whose account deletion is pending signs in with the SMS code; the app offers to
 *   abort the deletion, the user confirms, the app cancels the deletion
 *   (api/user/apply/writeOff/cancel) and is signed in. Choosing "cancel" keeps it signed out;
 * - a new user on the register screen types a nickname, picks a gender and confirms; the
 *   profile reaches the server (api/user/profile/me), the register step is cleared and the done
 *   animation plays on to the map. An empty nickname registers nothing.
 */
@RunWith(RobolectricTestRunner.class)
// Real graphics, as the launcher's: the activity's window shows as on a device (in the legacy mode
// Robolectric's windows stay hidden, and the done screen's animation plays only in a shown window).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountStepsJobsTest {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Random RANDOM = new Random();

    /** A new process has no session: the app's static session is emptied before and after. */
    @Before
    public void freshSession() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        StartJobsTest.freshProcess();
    }

    @After
    public void endSession() {
        StartJobsTest.freshProcess();
    }

    @Test
    public void abortingAPendingDeletionAtLoginSignsIn() throws Exception {
        StubServer server = SharedStubServer.get();
        String phone = newPhone();
        UserHandle user = server.createUser(phone, "Ada", "+86");
        MainActivity activity = signInPendingDeletion(server, user);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("放弃注销并继续登录"));
        assertEquals("放弃注销", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse("no session before the user chooses", Session.isLoggedIn());
        MapSteps.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // A signed-up account goes on to the map.
        awaitMap(activity);
        assertFalse(dialog.isShowing());
        RecordedRequest cancel = lastRequest(server, "POST", "/api/user/apply/writeOff/cancel");
        assertTrue(cancel.getBody().utf8(), cancel.getBody().utf8().startsWith("cancelToken="));
        assertTrue(Session.isLoggedIn());
        assertEquals(user.getId(), Session.getUserId());
        assertEquals(phone, ((MMKV) Storage.STORAGE.mmkv).decodeString("last_login_phone"));
        assertFalse(((MMKV) UserStore.USER_STORE.mmkv).decodeBool("step_register", true));
        // The deletion ended every session; the one the cancel handed out works: the account is back.
        JSONObject me = call(server, "GET", "api/user/profile/me", null, "bearer " + Session.token).json();
        assertEquals("Ada", me.getString("name"));
    }

    @Test
    public void keepingTheDeletionStaysSignedOut() throws Exception {
        StubServer server = SharedStubServer.get();
        UserHandle user = server.createUser(newPhone(), "Bo", "+86");
        MainActivity activity = signInPendingDeletion(server, user);
        int cancelsBefore = countRequests(server, "POST", "/api/user/apply/writeOff/cancel");

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        MapSteps.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertFalse(dialog.isShowing());
        assertEquals(R.id.destCodeInput, StartJobsTest.nav(activity).getCurrentDestination().getId());
        assertFalse(Session.isLoggedIn());
        assertEquals(cancelsBefore, countRequests(server, "POST", "/api/user/apply/writeOff/cancel"));
    }

    /**
     * A user who applied to delete the account (Settings > Account; that ends its sessions) signs in
     * again with an SMS code, on a fresh install: the app shows the abort-deletion dialog.
     */
    private static MainActivity signInPendingDeletion(StubServer server, UserHandle user) throws Exception {
        assertEquals(200, call(server, "POST", "api/user/apply/writeOff", new FormBody.Builder().build(), user.getAuthorization()).code());
        // The phone screen, the number typed and the captcha passed (LoginJobsTest): the code
        // screen, with a code sent to the phone.
        MainActivity activity = LoginJobsTest.toPhoneScreen();
        LoginJobsTest.typePhoneAndPassCaptcha(activity, user.getPhone());
        await(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destCodeInput
                && activity.findViewById(R.id.etCode) != null);
        String code = server.lastSmsCode(user.getPhone(), "+86");
        ((EditText) activity.findViewById(R.id.etCode)).setText(code);
        MapSteps.tap(activity.findViewById(R.id.ivDone));
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.id.destCodeInput, StartJobsTest.nav(activity).getCurrentDestination().getId());
        return activity;
    }

    @Test
    public void registeringANewUserGoesOnThroughTheDoneScreen() throws Exception {
        StubServer server = SharedStubServer.get();
        MainActivity activity = startOnRegister(server.createUser(newPhone(), "", "+86"));
        assertEquals(R.id.destRegister, StartJobsTest.nav(activity).getCurrentDestination().getId());

        List<Integer> shown = visited(activity);
        ((EditText) activity.findViewById(R.id.etName)).setText("Grace");
        MapSteps.tap(activity.findViewById(R.id.ctvMale));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MapSteps.tap(activity.findViewById(R.id.btnLogin));
        // The done animation plays, then goes on to the map.
        awaitMap(activity);
        assertEquals(List.of(R.id.destRegister, R.id.destDone, R.id.destMain), shown);
        assertFalse(((MMKV) UserStore.USER_STORE.mmkv).decodeBool("step_register", true));
        JSONObject sent = new JSONObject(lastRequest(server, "POST", "/api/user/profile/me").getBody().utf8());
        assertEquals("Grace", sent.getString("name"));
        JSONObject me = call(server, "GET", "api/user/profile/me", null, "bearer " + Session.token).json();
        assertEquals("Grace", me.getString("name"));
        assertEquals(1, me.getInt("gender"));
    }

    @Test
    public void anEmptyNicknameRegistersNothing() throws Exception {
        StubServer server = SharedStubServer.get();
        UserHandle user = server.createUser(newPhone(), "", "+86");
        MainActivity activity = startOnRegister(user);

        MapSteps.tap(activity.findViewById(R.id.ctvMale));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View confirm = activity.findViewById(R.id.btnLogin);
        assertFalse(confirm.isEnabled());
        MapSteps.tap(confirm);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Blanks only: the button is on, but a tap only says the nickname is empty.
        ((EditText) activity.findViewById(R.id.etName)).setText("   ");
        ShadowLooper.idleMainLooper();
        MapSteps.tap(activity.findViewById(R.id.btnLogin));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.destRegister, StartJobsTest.nav(activity).getCurrentDestination().getId());
        assertEquals(0, countRequests(server, "POST", "/api/user/profile/me", user.getAccessToken()));
        assertTrue(((MMKV) UserStore.USER_STORE.mmkv).decodeBool("step_register", false));
        JSONObject me = call(server, "GET", "api/user/profile/me", null, user.getAuthorization()).json();
        assertEquals("", me.getString("name"));
    }

    /**
     * The app started again after a first login that left the register step: consent given, the
     * session the server signed in saved, step_register set. LaunchFragment routes to destRegister.
     */
    private static MainActivity startOnRegister(UserHandle user) {
        ((MMKV) Storage.STORAGE.mmkv).encode("privacy_agree", true);
        Session.saveTokens(user.getAccessToken(), user.getRefreshToken());
        ((MMKV) UserStore.USER_STORE.mmkv).encode("step_register", true);
        return StartJobsTest.start();
    }

    /** Passes the server's slide captcha and has it send a code to the phone, as the phone sign-in does. */
    /** One request to the server as another client would make it: the status and the body. */
    private static Reply call(StubServer server, String method, String path, RequestBody body, String authorization) throws IOException {
        Request.Builder request = new Request.Builder().url(server.getBaseUrl() + path).method(method, body);
        if (authorization != null) request.header("Authorization", authorization);
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return new Reply(response.code(), response.body().string());
        }
    }

    private static final class Reply {
        final int code;
        final String body;

        Reply(int code, String body) {
            this.code = code;
            this.body = body;
        }

        int code() {
            return code;
        }

        JSONObject json() throws Exception {
            return new JSONObject(body);
        }
    }

    /** The last request the server got to a path (it keeps the last 500). */
    private static RecordedRequest lastRequest(StubServer server, String method, String path) {
        RecordedRequest last = null;
        for (RecordedRequest r : server.recentRequests()) {
            if (method.equals(r.getMethod()) && path.equals(r.getUrl().encodedPath())) last = r;
        }
        assertTrue("no " + method + " " + path, last != null);
        return last;
    }

    private static int countRequests(StubServer server, String method, String path) {
        return countRequests(server, method, path, "");
    }

    /** How many of the server's recent requests to a path carried a token. */
    private static int countRequests(StubServer server, String method, String path, String token) {
        int n = 0;
        for (RecordedRequest r : server.recentRequests()) {
            String authorization = r.getHeaders().get("Authorization");
            if (method.equals(r.getMethod()) && path.equals(r.getUrl().encodedPath())
                    && (token.isEmpty() || (authorization != null && authorization.contains(token)))) n++;
        }
        return n;
    }

    private static String newPhone() {
        return "139" + (10_000_000 + RANDOM.nextInt(90_000_000));
    }

    /** Runs the main looper until the condition holds (work on IO threads needs waiting). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the map (destMain) shows. */
    private static void awaitMap(MainActivity activity) throws InterruptedException {
        for (int i = 0; i < 500 && (StartJobsTest.nav(activity).getCurrentDestination() == null || StartJobsTest.nav(activity).getCurrentDestination().getId() != R.id.destMain); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(R.id.destMain, StartJobsTest.nav(activity).getCurrentDestination().getId());
    }

    /** The destinations shown from now on, the current one first. */
    private static List<Integer> visited(MainActivity activity) {
        List<Integer> ids = new ArrayList<>();
        StartJobsTest.nav(activity).addOnDestinationChangedListener((controller, destination, arguments) -> ids.add(destination.getId()));
        return ids;
    }
}

/*
 * Tests the app's API client in DataSources against the shared stub server. Each test saves a
 * user's tokens into Session, sends requests through DataSources, and checks what the server
 * recorded and what Session holds afterwards. The tests cover three cases: the headers every
 * request carries; a 403 from the API host clearing the session while a 403 from another host
 * keeps it; and two requests refused for one expired token leading to a single refresh. setUp and
 * tearDown clear Session and restore the server's clock, because the server and Session outlive
 * each test.
 */
package app.net2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Build;

import app.core.Session;

import com.tencent.mmkv.MMKV;

import fun.calrovel.app.bean.ProfileBean;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import mockwebserver3.RecordedRequest;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;

import server.SharedStubServer;
import server.StubServer;
import server.UserHandle;

/**
 * The app's API client against the stand-in server: what every request carries, and the end of
 * a session whose token the API host refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataSourcesTest {
    private StubServer server;

    @Before
    public void setUp() {
        // The server instance is shared across tests, so its request history and clock carry over
        // from earlier tests.
        server = SharedStubServer.get();
        // Session stores its tokens in MMKV, so MMKV must be initialized before Session.clear()
        // runs.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Session.clear();
    }

    @After
    public void tearDown() {
        // The renewal test moves the server clock three hours ahead. Without this reset, later
        // tests on the shared server would find their new tokens already expired.
        server.setNowMillis(System::currentTimeMillis);
        Session.clear();
    }

    private static ProfileBean fetchProfile() throws InterruptedException {
        // runBlocking lets the suspend API call run on the test thread. An HTTP error comes back
        // as a retrofit HttpException, which the 403 test catches.
        return (ProfileBean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> DataSources.api.getMyProfile(cont));
    }

    private RecordedRequest lastRequestTo(String path) {
        List<RecordedRequest> requests = server.recentRequests();
        // The search runs from the newest request backwards, so the latest matching call wins even
        // when older tests left requests to the same path.
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).getUrl().encodedPath().equals(path)) {
                return requests.get(i);
            }
        }
        throw new AssertionError("no request to " + path);
    }

    @Test
    public void requestsCarryDeviceHeadersAndTheSessionsBearerToken() throws Exception {
        UserHandle alice = server.createUser("13800000001", "Alice", "+86");
        Session.saveTokens(alice.getAccessToken(), alice.getRefreshToken());

        ProfileBean profile = fetchProfile();
        assertEquals("the server knew the caller by the token", "Alice", profile.name);

        RecordedRequest request = lastRequestTo("/api/user/profile/me");
        // The expected scheme is the lowercase word bearer, followed by the session's access
        // token.
        assertEquals("bearer " + alice.getAccessToken(), request.getHeaders().get("Authorization"));
        assertEquals(Build.BRAND, request.getHeaders().get("BRAND"));
        assertEquals(Build.MODEL, request.getHeaders().get("MODEL"));
        assertEquals("Android", request.getHeaders().get("OS"));
        assertEquals(Build.VERSION.RELEASE, request.getHeaders().get("OS-VERSION"));
        assertEquals("2.0.11", request.getHeaders().get("APP-VERSION"));
        assertEquals("614", request.getHeaders().get("APP-BUILD"));
    }

    @Test
    public void a403FromTheApiHostEndsTheSessionAndOneFromAnotherHostDoesNot() throws Exception {
        UserHandle bob = server.createUser("13800000002", "Bob", "+86");
        Session.saveTokens(bob.getAccessToken(), bob.getRefreshToken());
        // the server ends this login (signed out there): it answers 403 to its token from now on
        try (Response out = new okhttp3.OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + "api/auth/logout")
                .header("Authorization", bob.getAuthorization()).post(okhttp3.RequestBody.create(new byte[0])).build()).execute()) {
            assertEquals(200, out.code());
        }

        // the same server under another host name: its 403 is not the API's
        HttpUrl other = HttpUrl.get(server.getBaseUrl()).newBuilder().host("localhost").addPathSegments("api/user/profile/me").build();
        // This request goes to the same server but under the host name localhost. A 403 from it
        // must not count as the API refusing the session.
        try (Response response = DataSources.client.newCall(new Request.Builder().url(other).header("Authorization", "").build()).execute()) {
            assertEquals(403, response.code());
        }
        assertTrue("a 403 from another host keeps the session", Session.isLoggedIn());

        try {
            fetchProfile();
            fail("token of an ended login accepted");
        } catch (HttpException e) {
            assertEquals(403, e.code());
        }
        assertFalse("a 403 from the API host ends the session", Session.isLoggedIn());
        // When the API host ends the session, Session.token becomes the empty string, not null.
        assertEquals("", Session.token);
    }

    @Test
    public void twoRequestsRefusedForOneExpiredTokenRenewItOnce() throws Exception {
        UserHandle carol = server.createUser(null, "Carol", "+86");
        Session.saveTokens(carol.getAccessToken(), carol.getRefreshToken());
        String expired = carol.getAccessToken();
        // Three hours on: the access token has expired, the refresh token has not.
        long later = System.currentTimeMillis() + 3 * 3600_000L;
        server.setNowMillis(() -> later);

        // Both requests go out with the expired token; the first renews only once both were
        // refused, and the second's refusal comes back only after that renewal.
        java.util.concurrent.CountDownLatch refused = new java.util.concurrent.CountDownLatch(2);
        // A network interceptor sees each real attempt. A 401 on a tagged call counts down the
        // latch and waits until both calls are refused, so both fail with the expired token before
        // any renewal. The second call then waits until Session.token changes, for up to 10 s, so
        // its refusal returns only after the first call's renewal.
        okhttp3.OkHttpClient client = DataSources.client.newBuilder().addNetworkInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            String call = chain.request().header("X-Call");
            if (response.code() == 401 && call != null) {
                refused.countDown();
                try {
                    refused.await(10, java.util.concurrent.TimeUnit.SECONDS);
                    long end = System.currentTimeMillis() + 10_000;
                    while (call.equals("second") && expired.equals(Session.token) && System.currentTimeMillis() < end) Thread.sleep(10);
                } catch (InterruptedException e) {
                    // Interceptors may only throw IOException, so the interruption is rethrown in
                    // that form.
                    throw new java.io.InterruptedIOException();
                }
            }
            return response;
        }).build();
        int[] codes = new int[2];
        Thread[] calls = new Thread[2];
        for (int i = 0; i < 2; i++) {
            int n = i;
            calls[i] = new Thread(() -> {
                Request request = new Request.Builder().url(server.getBaseUrl() + "api/user/profile/me")
                        .header("Authorization", "").header("X-Call", n == 0 ? "first" : "second").build();
                try (Response response = client.newCall(request).execute()) {
                    codes[n] = response.code();
                } catch (java.io.IOException e) {
                    // -1 marks an I/O failure, which the 200 assertions below then reject.
                    codes[n] = -1;
                }
            });
            calls[i].start();
        }
        // Each join is capped at 20 s, so a stuck call fails the test instead of hanging it.
        for (Thread call : calls) call.join(20_000);

        assertEquals(200, codes[0]);
        assertEquals(200, codes[1]);
        List<RecordedRequest> requests = server.recentRequests();
        int refreshes = 0;
        // ours turns true at the first request tagged X-Call, so refreshes left in the shared
        // history by earlier tests are not counted. For example, refresh, first, second, refresh,
        // first, second counts 1.
        boolean ours = false;
        for (RecordedRequest r : requests) {
            ours |= r.getHeaders().get("X-Call") != null;
            if (ours && r.getUrl().encodedPath().equals("/api/auth/refresh")) refreshes++;
        }
        assertEquals("one renewal for one expiry", 1, refreshes);
    }
}

package fun.calrovel.app;

import static fun.calrovel.app.MapSteps.awaitTicking;
import static fun.calrovel.app.MapSteps.mapFragment;
import static fun.calrovel.app.MapSteps.newPhone;
import static fun.calrovel.app.MapSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.baidu.location.LocationClient;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import app.core.Session;
import app.core.UserStore;
import app.net3.LocationStore;
import kotlinx.coroutines.Dispatchers;
import fun.calrovel.app.ui.main.MainFragment;
import fun.calrovel.app.ui.widget.AnimMarkerView;
import fun.calrovel.app.ui.widget.FootprintMaskView;
import fun.calrovel.app.ui.widget.MarkerLayerLayout;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import mockwebserver3.RecordedRequest;
import server.SharedStubServer;
import server.StubServer;
import server.UserHandle;

/**
 * The map jobs, from MainActivity against the stand-in server, signed in through the real one-key
 * login (consent given, carrier token at hand):
 * - the location worker: opened again while signed in, MainActivity enqueues the unique periodic
 *   work "worker_location" for LocationWorker (every 15 min); run as WorkManager runs it, the worker
 *   uploads the device's position (the location stand-in's test fix) and the server then shows it
 *   to a friend.
 * - the friends within the map's bounds get markers where they are (a moving friend's with her
 *   speed in km/h), and a friend's location frame from the server moves its marker's data;
 * - locate me without the permission explains and asks for it; with it, the map centres
 *   on the device's fix at zoom 16;
 * - mist mode is remembered and shows the footprint mask cut open at my visited cells;
 *   off again, the mask goes.
 */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {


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

    @Test
    public void signedInTheLocationWorkIsScheduledAndUploadsThePosition() throws Exception {
        UserHandle friend = server.createUser(newPhone(), "Zoe", "+86");
        LocationClient.setTestLocation(31.2304, 121.4737);
        long me = signInToTheMap(friend.getId());
        // The user opens the app again, now signed in.
        lastActivity = StartJobsTest.launch();
        Context ctx = lastActivity.getApplicationContext();

        // MainActivity enqueues it on Dispatchers.Default after a 3 s (real-time) delay.
        WorkManager workManager = WorkManager.getInstance(ctx);
        await(() -> {
            try {
                for (WorkInfo i : workManager.getWorkInfosForUniqueWork("worker_location").get()) {
                    if (i.getState() == WorkInfo.State.ENQUEUED) return true;
                }
                return false;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, "the periodic location work", 10_000);
        List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork("worker_location").get();
        assertEquals(1, infos.size());
        WorkInfo info = infos.get(0);
        assertTrue(info.getTags().contains(LocationWorker.class.getName()));
        assertEquals(WorkInfo.State.ENQUEUED, info.getState());
        assertEquals(TimeUnit.MINUTES.toMillis(15), info.getPeriodicityInfo().getRepeatIntervalMillis());

        // The user lets the app locate her: the map's fix is stored as the last location (my
        // marker's ripple then runs without end, so frames come as the clock moves).
        grantLocation();
        ShadowChoreographer.setPaused(true);
        awaitTicking(() -> LocationStore.getLastLocation() != null, "the stored device location");
        assertEquals(31.2304, LocationStore.getLastLocation().latitude, 1e-9);
        assertFalse("no position of mine on the server before the work runs",
                get("api/friend/getRealtime?friendId=" + me, friend).contains("31.2304"));

        // Run the work as WorkManager does: its worker factory, its executors.
        WorkManagerImpl impl = (WorkManagerImpl) workManager;
        WorkerParameters params = new WorkerParameters(info.getId(), Data.EMPTY, info.getTags(),
                new WorkerParameters.RuntimeExtras(), 0, 0, impl.getConfiguration().getExecutor(),
                Dispatchers.getDefault(), impl.getWorkTaskExecutor(), impl.getConfiguration().getWorkerFactory(),
                null, null);
        ListenableWorker worker = impl.getConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(ctx, LocationWorker.class.getName(), params);
        Future<ListenableWorker.Result> result = worker.startWork();
        await(result::isDone, "the worker finishing", 10_000);
        assertEquals(ListenableWorker.Result.success(), result.get());

        // What a friend now sees of me on the server: the uploaded position.
        String seen = get("api/friend/getRealtime?friendId=" + me, friend);
        assertTrue(seen, seen.contains("31.2304") && seen.contains("121.4737"));
    }

    @Test
    public void friendsShowOnTheMapWhereTheyAreAndMoveLive() {
        UserHandle friend = server.createUser(newPhone(), "Zoe", "+86");
        // Zoe's phone reports 36 km/h, as its location fix gives speed.
        server.reportLocation(friend.getId(), 31.2310, 121.4745, 36f, null);
        LocationClient.setTestLocation(31.2304, 121.4737);
        grantLocation();
        signInToTheMap(friend.getId());
        View map = mapFragment(lastActivity).getView();
        MarkerLayerLayout layer = map.findViewById(R.id.markerLayer);

        // Locate me centres the map on my fix; the friends within the settled bounds are loaded.
        awaitTicking(() -> LocationStore.locationState.getValue() != null, "the device fix");
        tap(map.findViewById(R.id.tvLocate));
        awaitTicking(() -> layer.markerViews.get(friend.getId()) != null, "Zoe's marker");
        AnimMarkerView marker = layer.markerViews.get(friend.getId());
        assertEquals(View.VISIBLE, marker.getVisibility());
        assertEquals("Zoe", layer.getVm().pointFlow.getValue().markers.get(friend.getId()).getName());
        double lat = layer.getVm().pointFlow.getValue().markers.get(friend.getId()).getLocation().latitude;
        assertEquals(31.2310, lat, 1e-6);
        assertEquals(View.VISIBLE, marker.tvTimeOrSpeed.getVisibility());
        assertEquals("36\nKM/H", marker.tvTimeOrSpeed.getText().toString());

        // Zoe moves: the server's location frame (type 50) moves her marker's data.
        server.reportLocation(friend.getId(), 31.2330, 121.4760, null, null);
        awaitTicking(() -> Math.abs(layer.getVm().pointFlow.getValue().markers.get(friend.getId()).getLocation().latitude - 31.2330) < 1e-6,
                "Zoe's new position");
    }

    @Test
    public void locateMeAsksForTheLocationPermissionThenCentresTheMap() {
        UserHandle friend = server.createUser(newPhone(), "Zoe", "+86");
        LocationClient.setTestLocation(31.2304, 121.4737);
        signInToTheMap(friend.getId());
        MainFragment fragment = mapFragment(lastActivity);
        View locate = fragment.getView().findViewById(R.id.tvLocate);

        // Without the permission the tap explains why and asks for coarse and fine location.
        tap(locate);
        String explanation = lastActivity.getString(R.string.permission_location_explain);
        assertTrue("the explanation shows", hasText(lastActivity.getWindow().getDecorView(), explanation));
        List<String> asked = java.util.Arrays.asList(shadowOf(lastActivity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.toString(), asked.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                && asked.contains(Manifest.permission.ACCESS_COARSE_LOCATION));
        assertTrue(LocationStore.locationState.getValue() == null
                || fragment.mapView.getMap().getMapStatus().zoom != 16f);

        // Granted: the tap centres the map on the device's fix at zoom 16.
        grantLocation();
        awaitTicking(() -> LocationStore.locationState.getValue() != null, "the device fix");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(locate);
        awaitTicking(() -> fragment.mapView.getMap().getMapStatus().zoom == 16f, "the map centred");
        assertEquals(31.2304, fragment.mapView.getMap().getMapStatus().target.latitude, 1e-6);
        assertEquals(121.4737, fragment.mapView.getMap().getMapStatus().target.longitude, 1e-6);
    }

    @Test
    public void mistModeShowsTheFootprintOfVisitedPlaces() {
        UserHandle friend = server.createUser(newPhone(), "Zoe", "+86");
        LocationClient.setTestLocation(31.2304, 121.4737);
        grantLocation();
        long me = signInToTheMap(friend.getId());
        server.reportLocation(me, 31.2304, 121.4737, null, null);
        View map = mapFragment(lastActivity).getView();
        FootprintMaskView mask = map.findViewById(R.id.footprintMask);
        awaitTicking(() -> LocationStore.locationState.getValue() != null, "the device fix");
        tap(map.findViewById(R.id.tvLocate));
        awaitTicking(() -> requested("api/loc/listStayCell"), "the visited cells");
        assertEquals(View.GONE, mask.getVisibility());

        // Mist on: remembered, the mask shows, cut open where I have been.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(map.findViewById(R.id.ivMist));
        assertTrue(((MMKV) UserStore.USER_STORE.mmkv).decodeBool("mist_mode", false));
        awaitTicking(() -> mask.getVisibility() == View.VISIBLE && !mask.maskPath.isEmpty(), "the footprint mask");

        // Mist off again: the mask goes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(map.findViewById(R.id.ivMist));
        assertFalse(((MMKV) UserStore.USER_STORE.mmkv).decodeBool("mist_mode", true));
        awaitTicking(() -> mask.getVisibility() == View.GONE, "the mask hidden");
    }

    // ---- helpers ----

    private MainActivity lastActivity;

    /** One-key login at launch of a registered user who has the given friend; waits for the map. */
    private long signInToTheMap(long friendId) {
        lastActivity = MapSteps.signInToTheMap(server, friendId);
        return Session.getUserId();
    }


    private String get(String path, UserHandle as) throws Exception {
        Request request = new Request.Builder().url(server.getBaseUrl() + path)
                .header("Authorization", as.getAuthorization()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }


    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }


    private boolean requested(String path) {
        for (RecordedRequest r : server.recentRequests()) {
            if (r.getUrl().encodedPath().endsWith(path)) return true;
        }
        return false;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }


    private static void await(BooleanSupplier condition, String what) {
        await(condition, what, 5_000);
    }

    private static void await(BooleanSupplier condition, String what, long millis) {
        long end = System.currentTimeMillis() + millis;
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

package fun.calrovel.app;

import static fun.calrovel.app.MapSteps.shown;
import static fun.calrovel.app.MapSteps.awaitTicking;
import static fun.calrovel.app.MapSteps.newPhone;
import static fun.calrovel.app.MapSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.core.Session;
import app.friend.binding.FogyModeBinding;
import app.friend.binding.LocationPermissionBinding;
import fun.calrovel.app.bean.UserLiteBean;
import fun.calrovel.app.ui.main.MainFragment;
import fun.calrovel.app.ui.perm.LocationPermissionFragment;
import fun.calrovel.app.ui.setup.FogyModeFragment;
import fun.calrovel.app.ui.widget.PermissionStatusText;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.SharedStubServer;
import server.StubServer;
import server.UserHandle;

/**
 * The per-friend location precision and the location-permission settings page, from the map's
 * bottom bar "Setup" button, signed in through the real one-key login,
 * against the stand-in server:
 * - fogy mode: the precise tab lists the friends whose position I share precisely; tapping one
 *   freezes my position for that friend on the server, and the friend moves to the frozen tab;
 * - the permission page shows, row by row, which of the location, battery and notification
 *   permissions are granted, and its background-run row opens the system app-details page;
 *   without location its location row asks the system for coarse and fine location.
 */
@RunWith(RobolectricTestRunner.class)
public class FogyModeJobsTest {


    private StubServer server;
    private MainActivity activity;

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
    public void tappingAPreciseFriendFreezesItOnTheServerAndMovesItToTheFrozenTab() throws Exception {
        UserHandle zoe = server.createUser(newPhone(), "Zoe", "+86");
        UserHandle bob = server.createUser(newPhone(), "Bob", "+86");
        long me = signInToTheMap(zoe.getId(), bob.getId());

        openSetupRow(R.id.btnFogyMode, R.id.destFogyMode);
        await(() -> shown(activity, FogyModeFragment.class) != null && shown(activity, FogyModeFragment.class).binding != null, "the fogy-mode sheet");
        FogyModeFragment fogy = shown(activity, FogyModeFragment.class);
        FogyModeBinding binding = (FogyModeBinding) fogy.binding;
        assertEquals(2, binding.tabLayout.getTabCount());

        // Both friends share my precise position: both are on the precise tab, none is frozen.
        awaitTicking(() -> names(pageList(binding.viewPager, 0)).containsAll(Arrays.asList("Zoe", "Bob")), "the precise tab's rows");
        assertEquals(2, fogy.firstTabAdapter.getItemCount());
        assertEquals(0, fogy.secondTabAdapter.getItemCount());

        // Tapping Zoe's row freezes my position for her.
        tap(row(pageList(binding.viewPager, 0), "Zoe"));
        awaitTicking(() -> names(fogy.secondTabAdapter).contains("Zoe"), "Zoe on the frozen tab");
        awaitTicking(() -> names(fogy.firstTabAdapter).equals(Arrays.asList("Bob")), "Zoe gone from the precise tab");
        String frozen = post("api/friend/pageByLocStatus?locStatus=1", server.signIn(me));
        assertTrue(frozen, frozen.contains("Zoe") && !frozen.contains("Bob"));
        String precise = post("api/friend/pageByLocStatus?locStatus=0", server.signIn(me));
        assertTrue(precise, precise.contains("Bob") && !precise.contains("Zoe"));

        // The frozen tab shows her.
        binding.tabLayout.getTabAt(1).select();
        awaitTicking(() -> names(pageList(binding.viewPager, 1)).equals(Arrays.asList("Zoe")), "the frozen tab's rows");
    }

    @Test
    public void permissionPageShowsWhichPermissionsAreGrantedAndOpensTheAppDetails() {
        UserHandle zoe = server.createUser(newPhone(), "Zoe", "+86");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        signInToTheMap(zoe.getId());

        openSetupRow(R.id.btnLocationPermission, R.id.destLocationPermission);
        await(() -> shown(activity, LocationPermissionFragment.class) != null && shown(activity, LocationPermissionFragment.class).binding != null, "the permission sheet");
        LocationPermissionFragment page = shown(activity, LocationPermissionFragment.class);
        LocationPermissionBinding binding = (LocationPermissionBinding) page.binding;
        String granted = activity.getString(R.string.status_enabled);
        String notGranted = activity.getString(R.string.status_disabled);

        // The rows are refreshed a moment after the page resumes.
        awaitTicking(() -> granted.equals(status(binding.coarseLocationItem)), "the coarse location row's state");
        assertEquals(View.VISIBLE, binding.permissionGroup.getVisibility());
        assertEquals(granted, status(binding.fineLocationItem));
        assertEquals(notGranted, status(binding.backgroundLocationItem));
        assertEquals(notGranted, status(binding.batteryItem));
        assertEquals(granted, status(binding.notificationItem));

        // The background-run row opens this app's page of the system settings.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(binding.tertiaryButton);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("an activity is started", started);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.getAction());
        assertEquals("package:" + activity.getPackageName(), started.getData().toString());
    }

    @Test
    public void withoutLocationThePageSaysSoAndItsRowAsksForIt() {
        UserHandle zoe = server.createUser(newPhone(), "Zoe", "+86");
        signInToTheMap(zoe.getId());

        openSetupRow(R.id.btnLocationPermission, R.id.destLocationPermission);
        await(() -> shown(activity, LocationPermissionFragment.class) != null && shown(activity, LocationPermissionFragment.class).binding != null, "the permission sheet");
        LocationPermissionBinding binding = (LocationPermissionBinding) shown(activity, LocationPermissionFragment.class).binding;
        String notGranted = activity.getString(R.string.status_disabled);

        // Neither coarse nor fine location: both rows say so and the rows that need location hide.
        awaitTicking(() -> binding.permissionGroup.getVisibility() == View.GONE, "the rows that need location hidden");
        assertEquals(notGranted, status(binding.coarseLocationItem));
        assertEquals(notGranted, status(binding.fineLocationItem));

        // The location row asks the system for coarse and fine location.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Object before = shadowOf(activity).getLastRequestedPermission();
        tap(binding.primaryButton);
        assertTrue("a new permission request", shadowOf(activity).getLastRequestedPermission() != before);
        List<String> asked = Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.toString(), asked.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
                && asked.contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void afterARefusalTheLocationRowStillAsks() {
        UserHandle zoe = server.createUser(newPhone(), "Zoe", "+86");
        signInToTheMap(zoe.getId());
        // I refused location once before, so the system now wants a reason shown first.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);

        openSetupRow(R.id.btnLocationPermission, R.id.destLocationPermission);
        await(() -> shown(activity, LocationPermissionFragment.class) != null && shown(activity, LocationPermissionFragment.class).binding != null, "the permission sheet");
        LocationPermissionBinding binding = (LocationPermissionBinding) shown(activity, LocationPermissionFragment.class).binding;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Object before = shadowOf(activity).getLastRequestedPermission();
        tap(binding.primaryButton);
        // The reason shows as a toast, and the system is asked again.
        assertEquals("请允许定位权限", ShadowToast.getTextOfLatestToast());
        assertTrue("a new permission request", shadowOf(activity).getLastRequestedPermission() != before);
    }

    // ---- helpers ----

    /** One-key login at launch of a registered user who has the given friends; waits for the map. */
    private long signInToTheMap(long... friendIds) {
        activity = MapSteps.signInToTheMap(server, friendIds);
        return Session.getUserId();
    }

    /** The map's bottom bar "Setup" button, then the given row of the settings sheet. */
    private void openSetupRow(int rowId, int destination) {
        // The map's controls come with layout_map, which is inflated off the main thread.
        awaitTicking(() -> shown(activity, MainFragment.class).getView().findViewById(R.id.navSetup) != null, "the map's bottom bar");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(shown(activity, MainFragment.class).getView().findViewById(R.id.navSetup));
        await(() -> current() == R.id.destSetup, "destSetup");
        View row = StartJobsTest.dialogView(activity).findViewById(rowId);
        assertNotNull(row);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(row);
        await(() -> current() == destination, "the destination of the setup row");
    }

    private int current() {
        NavDestination d = StartJobsTest.nav(activity).getCurrentDestination();
        return d == null ? 0 : d.getId();
    }


    /** The friend list on the given page of the pager, once that page is laid out. */
    private static RecyclerView pageList(ViewPager2 pager, int page) {
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(page);
        return holder == null ? null : holder.itemView.findViewById(R.id.rvList);
    }

    /** The names on the rows the list shows. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        if (list == null) return names;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvNickname);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** The names of the friends a tab's adapter holds. */
    private static List<String> names(androidx.paging.PagingDataAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (Object item : adapter.snapshot().getItems()) names.add(((UserLiteBean) item).getName());
        return names;
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tvNickname);
            if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row for " + name);
    }

    private static String status(PermissionStatusText row) {
        return row.statusView.getText().toString();
    }

    private String post(String path, UserHandle as) throws Exception {
        Request request = new Request.Builder().url(server.getBaseUrl() + path)
                .header("Authorization", as.getAuthorization())
                .post(RequestBody.create("{\"page\":1,\"size\":20}", MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }




    private static void await(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 5_000;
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

package fun.calrovel.app;

import static fun.calrovel.app.MapSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.friend.binding.FragConversationBinding;
import fun.calrovel.app.ui.message.ChatFragment;
import fun.calrovel.app.ui.message.ConversationFragment;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.util.ArrayList;

import app.core.Session;
import app.friend.binding.FragNavAppBinding;
import app.friend.binding.PointDetailBinding;
import fun.calrovel.app.ui.point.NavAppFragment;
import fun.calrovel.app.ui.point.PointDetailFragment;
import fun.calrovel.app.ui.widget.PointsLayout;
import mockwebserver3.RecordedRequest;
import model.ContactInfo;
import server.PlaceSearchKt;
import server.SharedStubServer;
import server.StubServer;

/**
 * From MainActivity against the stand-in server, signed in through the real one-key login:
 * a place a friend shared, tapped in our chat, opens on a still map with its marker; the navigation sheet lists the
 * installed map apps only, and choosing one starts that app's route planning to the place (its
 * coordinates and name in the app's URI). Mistakes that do no harm: with no map app installed
 * there is no navigation button, and cancelling the sheet starts nothing.
 * Sharing one of my places from its stay sheet draws a poster (the place's name, its time,
 * the map, my invite QR code from the server), saves it as share.png in the cache and offers it to
 * other apps through the system share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceDetailJobsTest {


    private static final ContactInfo PLACE = new ContactInfo("外滩 The Bund", "", 31.2400, 121.4900, 0);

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
    public void aSharedPlaceNavigatesWithAnInstalledMapApp() {
        install("com.autonavi.minimap");
        install("com.google.android.apps.maps");
        signInToTheMap();
        PointDetailFragment detail = openSharedPlace(PLACE);

        // A still map centred on the place, with the place's marker on it.
        BaiduMap map = detail.mapView.getMap();
        assertEquals(PLACE.latitude, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(PLACE.longitude, map.getMapStatus().target.longitude, 1e-9);
        assertTrue(!map.getUiSettings().isScrollGesturesEnabled() && !map.getUiSettings().isZoomGesturesEnabled());
        await(() -> markersAtThePlace(map).size() == 1, "the place's marker");

        // Map apps are installed: the navigation button shows and opens the sheet of those apps only.
        PointDetailBinding binding = (PointDetailBinding) detail.binding;
        await(() -> binding.btnNavigation.getVisibility() == View.VISIBLE, "the navigation button");
        tap(binding.btnNavigation);
        assertEquals(R.id.destNavApp, StartJobsTest.nav(activity).getCurrentDestination().getId());
        FragNavAppBinding sheet = (FragNavAppBinding) shown(NavAppFragment.class).binding;
        assertEquals(View.VISIBLE, sheet.btnAmap.getVisibility());
        assertEquals(View.VISIBLE, sheet.btnGoogleMap.getVisibility());
        assertEquals(View.GONE, sheet.btnBaiduMap.getVisibility());

        // Choosing Amap starts its route planning to the place.
        tap(sheet.btnAmap);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("an app was started", started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("com.autonavi.minimap", started.getPackage());
        Uri uri = started.getData();
        assertEquals("amapuri", uri.getScheme());
        assertEquals(PLACE.latitude, Double.parseDouble(uri.getQueryParameter("dlat")), 1e-9);
        assertEquals(PLACE.longitude, Double.parseDouble(uri.getQueryParameter("dlon")), 1e-9);
        assertEquals(PLACE.name, uri.getQueryParameter("dname"));

        // Google Maps from the same sheet: its navigation intent to the same coordinates.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(sheet.btnGoogleMap);
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", started.getPackage());
        assertEquals("google.navigation:q=" + PLACE.latitude + "," + PLACE.longitude, started.getData().toString());
    }

    @Test
    public void withoutAMapAppThereIsNoNavigationAndCancellingStartsNothing() {
        signInToTheMap();
        PointDetailFragment detail = openSharedPlace(PLACE);
        // The installed apps were looked up (none): the navigation button stays hidden.
        await(() -> detail.sentinel instanceof java.util.ArrayList, "the look-up of map apps");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PointDetailBinding binding = (PointDetailBinding) detail.binding;
        assertEquals(View.GONE, binding.btnNavigation.getVisibility());
        assertTrue(((List<?>) detail.sentinel).isEmpty());

        // Closing the sheet goes back to the chat.
        tap(binding.imageClose);
        assertEquals(R.id.destChat, StartJobsTest.nav(activity).getCurrentDestination().getId());

        // Baidu Map installed later, the place opened again: cancelling its sheet starts no app.
        install("com.baidu.BaiduMap");
        PointDetailBinding again = (PointDetailBinding) openSharedPlace(PLACE).binding;
        await(() -> again.btnNavigation.getVisibility() == View.VISIBLE, "the navigation button");
        tap(again.btnNavigation);
        FragNavAppBinding sheet = (FragNavAppBinding) shown(NavAppFragment.class).binding;
        assertEquals(View.VISIBLE, sheet.btnBaiduMap.getVisibility());
        assertEquals(View.GONE, sheet.btnAmap.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(sheet.btnCancel);
        await(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destPointDetail, "the sheet closed");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharingMyPlaceMakesAPosterWithMyInviteForOtherApps() throws Exception {
        MapSteps.friendsNearMe(server);
        signInToTheMap();
        long me = Session.getUserId();
        server.reportLocation(me, 31.2304, 121.4737, null, null);
        PlaceSearchKt.markPlace(server, me, "星河小区", 2);
        // The stay sheet of my place, from my points panel, which a tap on my marker shows.
        MapSteps.tapMarkerOf(activity, me);
        PointsLayout panel = MapSteps.mapFragment(activity).getView().findViewById(R.id.pointsPanel);
        MapSteps.awaitTicking(() -> panel.getVisibility() == View.VISIBLE && panel.pointsList.getChildCount() == 1, "my place in my points panel");
        tap(panel.pointsList.getChildAt(0));
        MapSteps.awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destStayPoints
                && StartJobsTest.dialogView(activity) != null, "the stay sheet");
        View share = StartJobsTest.dialogView(activity).findViewById(R.id.ivShare);
        assertEquals(View.VISIBLE, share.getVisibility());

        // Share: the poster is drawn and offered to other apps.
        File cache = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File poster = new File(cache, "share.png");
        poster.delete();
        tap(share);
        Intent[] chooser = new Intent[1];
        MapSteps.awaitTicking(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null, "the share sheet");
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertTrue(stream.toString(), stream.toString().endsWith("share.png"));

        // The poster: 672 x 772, with my invite link (from the server) in its QR code.
        assertTrue("share.png in the cache", poster.isFile());
        Bitmap image = BitmapFactory.decodeFile(poster.getAbsolutePath());
        assertEquals(672, image.getWidth());
        assertEquals(772, image.getHeight());
        assertTrue(requested("api/invite/generate"));
        int[] pixels = new int[124 * 124];
        image.getPixels(pixels, 0, 124, 672 - 180, 622, 124, 124);
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(124, 124, pixels)))).getText();
        assertTrue(link, link.startsWith(server.getBaseUrl() + "invite?code="));
    }

    // ---- helpers ----

    private boolean requested(String path) {
        for (RecordedRequest r : server.recentRequests()) {
            if (r.getUrl().encodedPath().endsWith(path)) return true;
        }
        return false;
    }

    /** One-key login at launch of a registered user; waits for the map. */
    private void signInToTheMap() {
        activity = MapSteps.signInToTheMap(server);
    }

    /**
     * Opens the place as a friend shares it: her type-4 message ("[位置分享]", the place in its
     * extra) is tapped in our chat (the map's Messages, her row), or, with the chat still open, tapped
     * again.
     */
    private PointDetailFragment openSharedPlace(ContactInfo place) {
        if (StartJobsTest.nav(activity).getCurrentDestination().getId() != R.id.destChat) openChatWithHerPlace(place);
        RecyclerView messages = MapSteps.shown(activity, ChatFragment.class).binding.rvList;
        MapSteps.awaitTicking(() -> rowShowing(messages, place.name) != null, "her place in the chat");
        tap(rowShowing(messages, place.name));
        await(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destPointDetail
                && MapSteps.shown(activity, PointDetailFragment.class) != null && MapSteps.shown(activity, PointDetailFragment.class).mapView != null, "the place's detail");
        return MapSteps.shown(activity, PointDetailFragment.class);
    }

    private void openChatWithHerPlace(ContactInfo place) {
        long me = Session.getUserId();
        long bella = server.createUser(MapSteps.newPhone(), "Bella", "+86").getId();
        server.makeFriends(me, bella);
        try {
            JSONObject extra = new JSONObject().put("name", place.name).put("cover", place.headPic)
                    .put("lat", place.latitude).put("lng", place.longitude).put("type", place.type);
            JSONObject body = new JSONObject().put("receiverId", me).put("msgType", 4).put("msgContent", "[位置分享]")
                    .put("extra", extra.toString());
            Request request = new Request.Builder().url(server.getBaseUrl() + "api/chat/sendMsg")
                    .header("Authorization", server.signIn(bella).getAuthorization())
                    .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8"))).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                assertEquals(200, response.code());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        tap(MapSteps.mapFragment(activity).getView().findViewById(R.id.navConversation));
        MapSteps.awaitTicking(() -> MapSteps.shown(activity, ConversationFragment.class) != null && MapSteps.shown(activity, ConversationFragment.class).binding != null, "destConversation");
        RecyclerView list = ((FragConversationBinding) MapSteps.shown(activity, ConversationFragment.class).binding).messageList;
        MapSteps.awaitTicking(() -> rowShowing(list, "Bella") != null, "her conversation row");
        tap(rowShowing(list, "Bella"));
        MapSteps.awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destChat
                && MapSteps.shown(activity, ChatFragment.class) != null && MapSteps.shown(activity, ChatFragment.class).binding != null, "destChat");
    }

    /** The row of the list that shows this text, or null. */
    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private List<Marker> markersAtThePlace(BaiduMap map) {
        LatLngBounds around = new LatLngBounds(new LatLng(PLACE.latitude + 1e-6, PLACE.longitude + 1e-6),
                new LatLng(PLACE.latitude - 1e-6, PLACE.longitude - 1e-6));
        return map.getMarkersInBounds(around);
    }

    private <T extends Fragment> T shown(Class<T> type) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " does not show");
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

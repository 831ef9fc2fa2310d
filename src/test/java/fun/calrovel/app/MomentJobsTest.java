package fun.calrovel.app;

import static fun.calrovel.app.MapSteps.shown;
import static fun.calrovel.app.MapSteps.awaitTicking;
import static fun.calrovel.app.MapSteps.mapFragment;
import static fun.calrovel.app.MapSteps.newPhone;
import static fun.calrovel.app.MapSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.core.Session;
import fun.calrovel.app.bean.MomentQueryBean;
import fun.calrovel.app.ui.widget.MarkerLayerLayout;
import app.friend.binding.FragMomentsBinding;
import app.friend.binding.MomentMenuBinding;
import fun.calrovel.app.databinding.FragMomentPublishBinding;
import com.yalantis.ucrop.UCropActivity;
import fun.calrovel.app.ui.publish.CaptureFragment;
import fun.calrovel.app.ui.publish.PublishFragment;
import fun.calrovel.app.ui.publish.VisibilityFragment;
import share.auth.AppConstants;
import fun.calrovel.app.ui.dialog.InfoFragment;
import fun.calrovel.app.ui.moment.LocationFragment;
import fun.calrovel.app.ui.moment.MomentsFragment;
import mockwebserver3.RecordedRequest;
import server.MomentsKt;
import server.SharedStubServer;
import server.StubServer;

/**
 * Moment jobs (25-27), from MainActivity against the stand-in server, signed in through the real
 * one-key login.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentJobsTest {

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

    /** A friend's moment in the map area shows in the moments list; a like reaches the server. */
    @Test
    public void job26_aFriendsMomentInTheMapAreaShowsAndCanBeLiked() {
        long bella = server.createUser(newPhone(), "Bella", "+86").getId();
        activity = MapSteps.signInToTheMap(server, bella);
        // Bella posted from a spot of the area the map shows.
        LatLng here = spotOffTheMiddle(-250);
        long moment = MomentsKt.createMoment(server, bella, "外滩的晚霞", here.latitude, here.longitude, "外滩");

        RecyclerView list = openMoments(moment);
        awaitTicking(() -> row(list, "外滩的晚霞") != null, "Bella's moment in the list");
        View row = row(list, "外滩的晚霞");
        assertEquals("Bella", text(row, R.id.tvNickname));
        assertEquals("外滩的晚霞", text(row, R.id.tvTitle));
        assertEquals("外滩", text(row, R.id.tvLocation));

        tap(row.findViewById(R.id.ivLike));
        awaitTicking(() -> MomentsKt.momentLikers(server, moment).contains(Session.getUserId()), "the like on the server");

        // The place opens the moment's place on a map of its own.
        tap(row(list, "外滩的晚霞").findViewById(R.id.tvLocation));
        awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destLocation
                && shown(activity, LocationFragment.class) != null && shown(activity, LocationFragment.class).mapView != null, "destLocation");
    }

    /** A quick interaction from a moment: "Hi" to its author sends her a type-5 "[Hi]" message, then her chat opens. */
    @Test
    public void job23_hiFromAMomentGreetsTheAuthorAndOpensTheChat() {
        long bella = server.createUser(newPhone(), "Bella", "+86").getId();
        activity = MapSteps.signInToTheMap(server, bella);
        LatLng here = spotOffTheMiddle(250);
        long moment = MomentsKt.createMoment(server, bella, "下雪了", here.latitude, here.longitude, "西湖");

        RecyclerView list = openMoments(moment);
        awaitTicking(() -> row(list, "下雪了") != null, "Bella's moment in the list");
        tap(row(list, "下雪了").findViewById(R.id.ivHi));
        awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destChat, "the chat with Bella");
        assertEquals(bella, StartJobsTest.nav(activity).getCurrentBackStackEntry().getArguments().getLong("id"));
        String sent = null;
        for (RecordedRequest r : server.recentRequests()) {
            if ("POST".equals(r.getMethod()) && r.getUrl().encodedPath().endsWith("api/chat/sendMsg")) sent = r.getBody().utf8();
        }
        assertNotNull(sent);
        assertTrue(sent, sent.contains("\"receiverId\":" + bella) && sent.contains("\"msgType\":5") && sent.contains("[Hi]"));
    }

    /**
     * The item menu on my own moment: visibility "friends only" reaches the server; delete,
     * once confirmed, removes it there and from the list.
     */
    @Test
    public void job26_myMomentsMenuChangesItsVisibilityAndDeletesIt() {
        activity = MapSteps.signInToTheMap(server);
        long me = Session.getUserId();
        LatLng here = spotOffTheMiddle(150);
        long moment = MomentsKt.createMoment(server, me, "我的第一条分享", here.latitude, here.longitude, "公园");

        RecyclerView list = openMoments(moment);
        awaitTicking(() -> row(list, "我的第一条分享") != null, "my moment in the list");
        tap(row(list, "我的第一条分享").findViewById(R.id.btnMore));
        MomentMenuBinding menu = shown(activity, MomentsFragment.class).filterSheet;
        assertNotNull(menu);
        // My own moment: visibility and delete, no report.
        assertEquals(View.GONE, menu.tvReport.getVisibility());
        tap(menu.tvFriends);
        awaitTicking(() -> MomentsKt.momentLookStatus(server, moment) == 1, "friends-only visibility on the server");

        tap(row(list, "我的第一条分享").findViewById(R.id.btnMore));
        tap(shown(activity, MomentsFragment.class).filterSheet.tvDelete);
        awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destInfo, "the delete confirmation");
        tap(infoDialog().findViewById(R.id.btnPositive));
        awaitTicking(() -> MomentsKt.momentLookStatus(server, moment) == 3, "the moment deleted on the server");
        awaitTicking(() -> row(list, "我的第一条分享") == null, "the list without it");
    }

    /**
     * A photo goes to the composer, whose place row asks for the location (its explanation
     * goes once I answer), which is given a text and "friends only"; publishing uploads the photo to
     * the object store and posts the moment where I am; closing the done dialog returns to the map.
     */
    @Test
    public void job25_aPhotoMomentIsUploadedAndPublished() throws Exception {
        LocationClient.setTestLocation(31.2304, 121.4737);
        activity = MapSteps.signInToTheMap(server);
        long me = Session.getUserId();

        FragMomentPublishBinding composer = openComposerWithAPhoto();
        tap(composer.tvLocation);
        assertTrue("the location explanation", explanationShows());
        MapSteps.answerWhenAsked(activity, Manifest.permission.ACCESS_COARSE_LOCATION, true);
        assertFalse("the explanation gone once I answered", explanationShows());
        awaitTicking(() -> !shown(activity, PublishFragment.class).location.isEmpty(), "the composer, placed where I am");
        composer.etContent.setText("周末的海边");

        // Visibility: friends only.
        tap(composer.tvVisibility);
        awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destVisibility
                && shown(activity, VisibilityFragment.class) != null && shown(activity, VisibilityFragment.class).binding != null, "the visibility sheet");
        tap(shown(activity, VisibilityFragment.class).binding.getRoot().findViewById(R.id.optionFriends));
        awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destMomentPublish
                && shown(activity, PublishFragment.class).visibility == 1, "back in the composer, friends only");

        tap(composer.btnPublish);
        awaitTicking(() -> MomentsKt.momentsOf(server, me).size() == 1, "the moment on the server");
        java.util.Map<String, Object> posted = MomentsKt.momentsOf(server, me).get(0);
        assertEquals("周末的海边", posted.get("content"));
        assertEquals(1, posted.get("lookStatus"));
        assertEquals(0, posted.get("fileType"));
        assertEquals(31.2304, (Double) posted.get("lat"), 1e-6);
        assertEquals(121.4737, (Double) posted.get("lng"), 1e-6);
        String mediaUrl = (String) posted.get("mediaUrl");
        assertTrue(mediaUrl, mediaUrl.contains("moment/"));
        String key = mediaUrl.substring(mediaUrl.indexOf("moment/"));
        assertNotNull("the photo in the object store", server.getObject(AppConstants.OSS_BUCKET, key));

        // The dialog says done; closing it returns to the map.
        awaitTicking(() -> "完成".contentEquals(doneButton().getText()) && doneButton().isEnabled(), "the done button");
        tap(doneButton());
        awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destMain, "back on the map");
    }

    /**
     * The harmless mistake: publishing while the composer does not know where I am (no location
     * fix, no place picked) only asks for a place; nothing goes to the server. The place row's
     * location request refused at once (the system asks no more) opens the app's settings.
     */
    @Test
    public void publishingWithoutAPlaceAsksForOneAndSendsNothing() throws Exception {
        activity = MapSteps.signInToTheMap(server);
        long me = Session.getUserId();
        FragMomentPublishBinding composer = openComposerWithAPhoto();
        composer.etContent.setText("无处可去");
        tap(composer.btnPublish);
        assertEquals("请选择发布位置", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.destMomentPublish, StartJobsTest.nav(activity).getCurrentDestination().getId());
        assertTrue(MomentsKt.momentsOf(server, me).isEmpty());

        ShadowActivity shadow = Shadows.shadowOf(activity);
        shadow.clearNextStartedActivities();
        tap(composer.tvLocation);
        MapSteps.answerWhenAsked(activity, Manifest.permission.ACCESS_COARSE_LOCATION, false);
        assertFalse("the explanation gone once I answered", explanationShows());
        Intent started, settings = null;
        while ((started = shadow.getNextStartedActivity()) != null) {
            if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(started.getAction())) settings = started;
        }
        assertNotNull("the app's settings", settings);
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    /** Whether the location explanation shows over the composer. */
    private boolean explanationShows() {
        ArrayList<View> found = new ArrayList<>();
        shown(activity, PublishFragment.class).getDialog().getWindow().getDecorView()
                .findViewsWithText(found, activity.getString(R.string.location_perm_moment), View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) return true;
        }
        return false;
    }

    /**
     * Opens the composer with a photo as a user does: the map's publish button opens the camera,
     * whose permission is asked and granted; its close leads back to the map, and publish opens it
     * again. The camera delivers no frames, so the photo is picked from the album on the same
     * screen, goes through the crop screen and on to the composer.
     */
    private FragMomentPublishBinding openComposerWithAPhoto() throws Exception {
        MapSteps.addBackCamera();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        View publish = activity.findViewById(R.id.navPublish);
        tap(publish);
        awaitTicking(() -> shown(activity, CaptureFragment.class) != null && shown(activity, CaptureFragment.class).binding != null, "the camera");
        MapSteps.grantTheCameraWhenAsked(activity);
        awaitTicking(() -> shown(activity, CaptureFragment.class).camera != null, "the camera's preview");
        tap(shown(activity, CaptureFragment.class).binding.getRoot().findViewById(R.id.ivClose));
        awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destMain
                && shown(activity, CaptureFragment.class) == null, "back on the map");
        tap(publish);
        awaitTicking(() -> shown(activity, CaptureFragment.class) != null && shown(activity, CaptureFragment.class).camera != null, "the camera again");

        tap(shown(activity, CaptureFragment.class).binding.getRoot().findViewById(R.id.btnPick));
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertNotNull("the album", picker);
        File photo = new File(activity.getCacheDir(), "capture.png");
        Bitmap bitmap = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 144, 255));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = MapSteps.albumUri(photo);
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));

        awaitTicking(() -> shadow.peekNextStartedActivityForResult() != null, "the crop screen");
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        ShadowActivity cropped = Shadows.shadowOf(Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get());
        shadow.receiveResult(crop.intent, cropped.getResultCode(), cropped.getResultIntent());
        awaitTicking(() -> shown(activity, PublishFragment.class) != null && shown(activity, PublishFragment.class).binding != null, "the composer");
        return (FragMomentPublishBinding) shown(activity, PublishFragment.class).binding;
    }

    /** The publish dialog's button (dialog_loading's btnStatus) in whichever window shows it. */
    private static TextView doneButton() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<?> roots = (List<?>) views.get(global);
            for (int i = roots.size() - 1; i >= 0; i--) {
                View button = ((View) roots.get(i)).findViewById(R.id.btnStatus);
                if (button != null) return (TextView) button;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no publish dialog");
    }

    /** Opens the moments of the map area around a moment by a tap on its photo on the map. */
    private RecyclerView openMoments(long momentId) {
        MapSteps.tapMomentPhoto(activity, momentId);
        awaitTicking(() -> {
            NavDestination current = StartJobsTest.nav(activity).getCurrentDestination();
            MomentsFragment shown = shown(activity, MomentsFragment.class);
            return current != null && current.getId() == R.id.destMoments && shown != null && shown.binding != null;
        }, "destMoments");
        FragMomentsBinding binding = (FragMomentsBinding) shown(activity, MomentsFragment.class).binding;
        assertNotNull(binding);
        return binding.recyclerView;
    }

    /**
     * The place the map shows this many px below (negative: above) its middle, a spot of one test's
     * own: other tests post moments in the middle of the map, and a photo there lies under or over
     * theirs, where a finger opens the one on top.
     */
    private LatLng spotOffTheMiddle(int dy) {
        app.map.marker2.MapViewWrapper map = mapFragment(activity).mapView;
        return map.getMap().getProjection().fromScreenLocation(new android.graphics.Point(map.getWidth() / 2, map.getHeight() / 2 + dy));
    }

    /** The confirmation dialog's window (destInfo). */
    private View infoDialog() {
        InfoFragment info = shown(activity, InfoFragment.class);
        assertNotNull(info);
        return info.getDialog().getWindow().getDecorView();
    }


    /** The moment rows of a list (the footer row has no nickname). */
    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(R.id.tvNickname) != null) rows.add(child);
        }
        return rows;
    }

    /** The row of the moment with this text, or null. */
    private static View row(RecyclerView list, String title) {
        for (View row : rows(list)) {
            if (title.equals(text(row, R.id.tvTitle))) return row;
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * On the map: a friend's moment shows its photo where she posted it; its tap opens the
     * moments of the map's area, that moment first.
     */
    @Test
    public void job26_aMomentsPhotoOnTheMapOpensTheAreasMoments() {
        long bella = server.createUser(newPhone(), "Bella", "+86").getId();
        activity = MapSteps.signInToTheMap(server, bella);
        MarkerLayerLayout layer = mapFragment(activity).getView().findViewById(R.id.markerLayer);
        LatLng here = spotOffTheMiddle(-150);
        long moment = MomentsKt.createMoment(server, bella, "湖边的雾", here.latitude, here.longitude, "湖边");

        RecyclerView list = openMoments(moment);
        // The map was dragged 40 px to the right: her photo's middle sits 40 px right of the centre.
        View photo = layer.markerData.get(moment);
        assertEquals(layer.getWidth() / 2f + 40f, photo.getTranslationX() + photo.getLayoutParams().width / 2f, 2f);
        MomentQueryBean query = StartJobsTest.nav(activity).getCurrentBackStackEntry().getArguments().getParcelable("query");
        assertEquals(moment, query.getMomentId());
        awaitTicking(() -> row(list, "湖边的雾") != null, "her moment in the list");
    }
}

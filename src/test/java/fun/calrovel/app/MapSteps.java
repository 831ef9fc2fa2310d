package fun.calrovel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.baidu.location.LocationClient;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.tencent.mmkv.MMKV;

import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import app.core.Session;
import app.core.Storage;
import app.net3.LocationStore;
import fun.calrovel.app.ui.widget.MarkerLayerLayout;
import fun.calrovel.app.ui.main.MainFragment;
import server.StubServer;

/** Steps the map and place job tests share: signing in to the map, tapping, waiting. */
final class MapSteps {

    private static final Random RANDOM = new Random();

    private MapSteps() {
    }

    /**
     * One-key login at launch of a new registered user who has the given friends (consent given,
     * carrier token at hand); returns once the map shows with its controls (the map layer is
     * inflated off the main thread).
     */
    static MainActivity signInToTheMap(StubServer server, long... friendIds) {
        String phone = newPhone();
        long userId = server.createUser(phone, "Ann", "+86").getId();
        for (long friendId : friendIds) server.makeFriends(userId, friendId);
        MainActivity activity = signInAs(server, phone);
        assertEquals(userId, Session.getUserId());
        return activity;
    }

    /** This registered user's one-key login at launch; returns once the map shows with its controls. */
    static MainActivity signInAs(StubServer server, String phone) {
        PhoneNumberAuthHelper.setCarrierToken(server.issueOneKeyToken(phone, "+86"));
        ((MMKV) Storage.STORAGE.mmkv).encode("privacy_agree", true);
        MainActivity activity = StartJobsTest.start();
        // Located, the map shows my online marker, whose ripple (as a selected marker's bounce)
        // runs without end: frames come as the clock moves, as on a device, not each posted frame
        // moving the clock on.
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            ShadowChoreographer.setPaused(true);
        }
        awaitTicking(() -> {
            NavDestination current = StartJobsTest.nav(activity).getCurrentDestination();
            MainFragment map = mapFragment(activity);
            return current != null && current.getId() == R.id.destMain && map != null && map.getView() != null
                    && map.getView().findViewById(R.id.tvLocate) != null;
        }, "destMain with its map layer");
        return activity;
    }

    static MainFragment mapFragment(MainActivity activity) {
        return shown(activity, MainFragment.class);
    }

    /** The fragment of this type among the nav host's, or null. */
    static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * Locate me, then a tap on a friend's marker once the map shows her (within the settled
     * bounds). Needs the location permission and the device's fix.
     */
    static void tapMarkerOf(MainActivity activity, long userId) {
        View map = mapFragment(activity).getView();
        MarkerLayerLayout markers = map.findViewById(R.id.markerLayer);
        awaitTicking(() -> LocationStore.locationState.getValue() != null, "the device fix");
        tap(map.findViewById(R.id.tvLocate));
        awaitTicking(() -> markers.markerViews.get(userId) != null, "the marker of user " + userId);
        tap(markers.markerViews.get(userId));
    }

    /**
     * A friend's profile from the map: her marker's tap centres her and shows her card, then the
     * map's address line opens the profile of the friend it is centred on.
     */
    static void openFriendProfile(MainActivity activity, long friendId) {
        tapMarkerOf(activity, friendId);
        View map = mapFragment(activity).getView();
        View card = map.findViewById(R.id.friendPager);
        awaitTicking(() -> card.getVisibility() == View.VISIBLE, "her card");
        tap(map.findViewById(R.id.tvAddress));
        awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destFriend, "her profile");
    }

    /** The device at a fix with the location permission, and these friends just beside it. */
    static void friendsNearMe(StubServer server, long... friendIds) {
        LocationClient.setTestLocation(31.2304, 121.4737);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        for (long friendId : friendIds) server.reportLocation(friendId, 31.2310, 121.4745, null, null);
    }

    static String newPhone() {
        return "137" + String.format("%08d", RANDOM.nextInt(100_000_000));
    }

    /** Waits with the main clock moving on (the map's settle delays and the app's timers run on it). */
    static void awaitTicking(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The phone's camera (a device: Robolectric's camera shadows stand in for it): one back camera
     * with the stream sizes the capture and scan screens ask CameraX for, and the H.264 encoder
     * that CameraX's video recording looks for. It delivers no frames.
     */
    static void addBackCamera() {
        android.hardware.camera2.CameraCharacteristics camera = org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics();
        org.robolectric.shadows.ShadowCameraCharacteristics shadow = org.robolectric.shadow.api.Shadow.extract(camera);
        shadow.set(android.hardware.camera2.CameraCharacteristics.LENS_FACING, android.hardware.camera2.CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(android.hardware.camera2.CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, android.hardware.camera2.CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        shadow.set(android.hardware.camera2.CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[] {android.hardware.camera2.CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        shadow.set(android.hardware.camera2.CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(android.hardware.camera2.CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE, android.hardware.camera2.CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME);
        shadow.set(android.hardware.camera2.CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new android.graphics.Rect(0, 0, 1920, 1080));
        shadow.set(android.hardware.camera2.CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f);
        shadow.set(android.hardware.camera2.CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadow.set(android.hardware.camera2.CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new android.util.Range[] {new android.util.Range<>(15, 30), new android.util.Range<>(30, 30)});
        org.robolectric.shadows.StreamConfigurationMapBuilder sizes = org.robolectric.shadows.StreamConfigurationMapBuilder.newBuilder();
        for (android.util.Size size : new android.util.Size[] {new android.util.Size(176, 144), new android.util.Size(320, 240), new android.util.Size(640, 480), new android.util.Size(1280, 720), new android.util.Size(1920, 1080)}) {
            // The map's formats are the HAL's: BLOB (JPEG), implementation-defined (preview,
            // video), YUV_420_888.
            sizes.addOutputSize(0x21, size).addOutputSize(0x22, size).addOutputSize(0x23, size);
        }
        shadow.set(android.hardware.camera2.CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
        android.hardware.camera2.CameraManager manager = (android.hardware.camera2.CameraManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CAMERA_SERVICE);
        org.robolectric.Shadows.shadowOf(manager).addCamera("0", camera);
        android.media.MediaCodecInfo.CodecProfileLevel level = new android.media.MediaCodecInfo.CodecProfileLevel();
        level.profile = android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        level.level = android.media.MediaCodecInfo.CodecProfileLevel.AVCLevel41;
        org.robolectric.shadows.ShadowMediaCodecList.addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder()
                .setName("video.avc.encoder").setIsEncoder(true)
                .setCapabilities(org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(android.media.MediaFormat.createVideoFormat("video/avc", 1920, 1080)).setIsEncoder(true)
                        .setProfileLevels(new android.media.MediaCodecInfo.CodecProfileLevel[] {level})
                        .setColorFormats(new int[] {android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface}).build())
                .build());
    }

    /** The camera permission, asked by a camera screen: the user grants it in the system's dialog. */
    static void grantTheCameraWhenAsked(MainActivity activity) {
        answerWhenAsked(activity, android.Manifest.permission.CAMERA, true);
    }

    /**
     * The system's permission dialog, asked for this permission first: the user grants or refuses
     * it, and the answer comes back to the activity as the system's result, which ends the request.
     */
    static void answerWhenAsked(MainActivity activity, String permission, boolean grant) {
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        org.robolectric.shadows.ShadowActivity.IntentForResult[] dialog = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        awaitTicking(() -> (dialog[0] = shadow.getNextStartedActivityForResult()) != null
                && android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(dialog[0].intent.getAction()), "the permission asked");
        String[] asked = dialog[0].intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(permission, asked[0]);
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            if (grant) org.robolectric.Shadows.shadowOf(activity.getApplication()).grantPermissions(asked[i]);
            results[i] = grant ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED;
        }
        android.content.Intent answer = new android.content.Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadow.receiveResult(dialog[0].intent, android.app.Activity.RESULT_OK, answer);
        ShadowLooper.idleMainLooper();
    }

    /**
     * A finger's tap at the view's centre on its window: it lands on whatever shows there, so a
     * covered or off-screen control fails the step that follows. Later than the click throttle's
     * 500 ms after the tap before, and once the control shows (a dialog fades its content in).
     */
    static void tap(View view) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        awaitTicking(() -> view.isShown() && view.getWidth() > 0 && view.getHeight() > 0, view + " to show");
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
        int[] onScreen = new int[2];
        view.getLocationOnScreen(onScreen);
        assertTrue(view + " is on the screen", x < window.getWidth() && y < window.getHeight()
                && onScreen[0] + view.getWidth() / 2f < screen.widthPixels && onScreen[1] + view.getHeight() / 2f < screen.heightPixels);
        // A touch puts the device in touch mode, so the windows that open after it give their first
        // focus as a phone does.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        long down = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * A picture as the album hands it on: a content URI of the app's file provider. The provider's
     * roots are cached per process; each test's app has a data folder of its own, so the cache goes
     * as the process would.
     */
    static android.net.Uri albumUri(java.io.File picture) throws ReflectiveOperationException {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        return androidx.core.content.FileProvider.getUriForFile(org.robolectric.RuntimeEnvironment.getApplication(), "fun.calrovel.app.fileprovider", picture);
    }

    /**
     * A tap on a moment's photo on the map: a short drag of the map settles new bounds, whose
     * moments show as photo markers; the photo's tap opens the moments of the map's area.
     */
    static void tapMomentPhoto(MainActivity activity, long momentId) {
        MainFragment map = mapFragment(activity);
        MarkerLayerLayout markers = map.getView().findViewById(R.id.markerLayer);
        long down = android.os.SystemClock.uptimeMillis();
        float x = map.mapView.getWidth() / 2f, y = map.mapView.getHeight() / 2f;
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(down, down + i * 16, actions[i], x + Math.min(i, 2) * 20f, y, 0);
            map.mapView.dispatchTouchEvent(event);
            event.recycle();
        }
        awaitTicking(() -> markers.markerData.get(momentId) != null, "the photo of moment " + momentId + " on the map");
        tap(markers.markerData.get(momentId));
    }
}

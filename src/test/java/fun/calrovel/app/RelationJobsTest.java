package fun.calrovel.app;

import static fun.calrovel.app.MapSteps.awaitTicking;
import static fun.calrovel.app.MapSteps.mapFragment;
import static fun.calrovel.app.MapSteps.newPhone;
import static fun.calrovel.app.MapSteps.shown;
import static fun.calrovel.app.MapSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;


import mockwebserver3.RecordedRequest;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.core.Session;
import fun.calrovel.app.ui.friend.FriendFragment;
import fun.calrovel.app.ui.friend.FriendSettingFragment;
import fun.calrovel.app.ui.dialog.InfoFragment;
import fun.calrovel.app.ui.other.ReportFragment;
import fun.calrovel.app.ui.profile.IdCodeFragment;
import fun.calrovel.app.ui.profile.ProfileFragment;
import fun.calrovel.app.ui.relation.AddFriendsFragment;
import fun.calrovel.app.ui.relation.CodeScanFragment;
import fun.calrovel.app.ui.relation.FriendApplyDoneFragment;
import fun.calrovel.app.ui.relation.IdSearchFragment;
import fun.calrovel.app.ui.relation.InviteShareFragment;
import fun.calrovel.app.ui.relation.SearchFragment;
import fun.calrovel.app.ui.widget.ScanView;
import server.Report;
import server.UserHandle;
import server.SharedStubServer;
import server.StubServer;

/**
 * From MainActivity against the stand-in server, signed in through the real
 * one-key login: reporting a user from her profile's settings (the server's report types, a
 * picked type and a description reach the server; with no type picked nothing is sent); adding a
 * friend by searching her ID from the map's add-friends sheet (her profile opens), by copying my
 * invite link from its invite sheet, or by scanning my code's image from the scanner's album;
 * searching my friends from the map (her row takes me back to the map) and the people I may know
 * there, one of whom I ask to be friends. On a 360x800 dp phone, the controls of the scan, my
 * code, ID search and search screens are touched where they show.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationJobsTest {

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
    public void iReportAFriendFromHerSettings() {
        long bella = server.createUser(newPhone(), "Bella", "+86").getId();
        MapSteps.friendsNearMe(server, bella);
        activity = MapSteps.signInToTheMap(server, bella);
        ReportFragment report = openReportOf(bella);
        View root = view(report);
        ViewGroup types = root.findViewById(R.id.llTypes);
        awaitTicking(() -> types.getChildCount() == 7, "the server's seven report types");
        View harassment = findText(types, "骚扰谩骂");
        tap(harassment);
        assertTrue(harassment.isSelected());
        // The picked type's check looks other than an unpicked one's.
        assertFalse(check(harassment) == check(findText(types, "其他")));
        // The pick scrolls the form to its end (400 ms later, for 400 ms); a touch while it
        // scrolls only stops it, so I tap submit once it has come to rest.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        ((EditText) root.findViewById(R.id.etDesc)).setText("  总是发骚扰消息  ");
        assertTrue(root.findViewById(R.id.btnSubmit).isEnabled());
        int before = server.getReports().size();
        tap(root.findViewById(R.id.btnSubmit));

        awaitTicking(() -> server.getReports().size() == before + 1, "the report on the server");
        Report sent = server.getReports().get(before);
        assertEquals(Session.getUserId(), sent.getReporterId());
        assertEquals(bella, sent.getAccuseId());
        assertEquals(0, sent.getAccuseType());
        assertEquals(4, sent.getType());
        assertEquals("总是发骚扰消息", sent.getContent());
        assertTrue(sent.getPhotos().isEmpty());
        // The sheet closes with a thank-you toast, back on her settings.
        awaitTicking(() -> current() == R.id.destFriendSetting, "back on her settings");
        awaitTicking(() -> activity.getString(R.string.report_success).equals(ShadowToast.getTextOfLatestToast()), "the thank-you toast");
    }

    @Test
    public void aReportWithNoTypePickedSendsNothing() throws Exception {
        long bella = server.createUser(newPhone(), "Bella", "+86").getId();
        MapSteps.friendsNearMe(server, bella);
        activity = MapSteps.signInToTheMap(server, bella);
        ReportFragment report = openReportOf(bella);
        View root = view(report);
        ViewGroup types = root.findViewById(R.id.llTypes);
        awaitTicking(() -> types.getChildCount() == 7, "the report types");
        ((EditText) root.findViewById(R.id.etDesc)).setText("说不清是哪一类");
        // No type picked: the submit button stays off, and a touch on it sends nothing.
        assertFalse(root.findViewById(R.id.btnSubmit).isEnabled());
        int before = server.getReports().size();
        tap(root.findViewById(R.id.btnSubmit));
        assertEquals(R.id.destReport, current());
        assertEquals(before, server.getReports().size());
        assertFalse(requested("POST", "/api/complaint/save"));
    }

    @Test
    public void iFindSomeoneByHerIdFromTheAddFriendsSheet() {
        UserHandle carl = server.createUser(newPhone(), "Carl", "+86");
        activity = MapSteps.signInToTheMap(server);
        tap(view(mapFragment(activity)).findViewById(R.id.navAddFriends));
        AddFriendsFragment add = awaitShown(AddFriendsFragment.class, R.id.destAddFriends);
        tap(view(add).findViewById(R.id.tvByID));
        IdSearchFragment search = awaitShown(IdSearchFragment.class, R.id.destIdSearch);
        ((EditText) view(search).findViewById(R.id.etId)).setText(" " + carl.getNo() + " ");
        tap(view(search).findViewById(R.id.ivDone));

        // Her profile opens with the user the server found under that number.
        FriendFragment friend = awaitShown(FriendFragment.class, R.id.destFriend);
        awaitTicking(() -> "Carl".equals(((TextView) view(friend).findViewById(R.id.tvNickname)).getText().toString()), "Carl's profile");
        assertTrue(requested("GET", "/api/friend/friend/no/" + carl.getNo()));
    }

    @Test
    public void iCopyMyInviteLinkFromTheAddFriendsSheet() {
        activity = MapSteps.signInToTheMap(server);
        tap(view(mapFragment(activity)).findViewById(R.id.navAddFriends));
        AddFriendsFragment add = awaitShown(AddFriendsFragment.class, R.id.destAddFriends);
        tap(view(add).findViewById(R.id.tvMyCode));
        InviteShareFragment invite = awaitShown(InviteShareFragment.class, R.id.destInvite);
        // The sheet fetches my invite (link and text) from the server and draws its QR code.
        awaitTicking(() -> invite.loaded, "my invite on the sheet");
        assertTrue(requested("GET", "/api/invite/generate"));

        // The options sit on a carousel: I swipe "copy link" to the centre and tap it, which puts
        // my invite link on the clipboard.
        RecyclerView options = view(invite).findViewById(R.id.rvList);
        View copy = findText(options, activity.getString(R.string.action_share_link));
        options.scrollBy(copy.getWidth(), 0);
        ShadowLooper.idleMainLooper();
        assertEquals(1, Math.round(invite.scale));
        tap(copy);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.startsWith(server.getBaseUrl() + "invite?code="));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * My code: the sheet shows my ID and QR code; share gives its image to the system share
     * sheet, save puts it in the pictures. Another user picks that image in his scanner's album (a
     * picture without a code says so and the scanner stays): my profile opens.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myCodePickedFromAnotherUsersAlbumOpensMyProfile() throws Exception {
        activity = MapSteps.signInToTheMap(server);
        long me = Session.getUserId();
        // My profile as the map's avatar loads it (the code sheet shows it).
        tap(view(mapFragment(activity)).findViewById(R.id.ivProfile));
        ProfileFragment profile = awaitShown(ProfileFragment.class, R.id.destProfile);
        String myNo = myNo();
        // The code sheet reads the profile that the profile page stored.
        awaitTicking(() -> {
            fun.calrovel.app.bean.ProfileBean stored = ((com.tencent.mmkv.MMKV) app.core.UserStore.USER_STORE.mmkv).decodeParcelable("profile", fun.calrovel.app.bean.ProfileBean.class);
            return stored != null && myNo.equals(stored.no);
        }, "my profile stored");
        // Back on the map, "my code" is opened from the scan screen's button.
        ((androidx.activity.ComponentDialog) profile.getDialog()).getOnBackPressedDispatcher().onBackPressed();
        awaitTicking(() -> current() == R.id.destMain, "back on the map");
        tap(view(openTheScanner()).findViewById(R.id.tvMyCode));
        IdCodeFragment code = awaitShown(IdCodeFragment.class, R.id.destIdCode);
        View root = view(code);
        awaitTicking(() -> ("ID: " + myNo).contentEquals(((TextView) root.findViewById(R.id.tvCode)).getText()), "my ID on the sheet");
        awaitTicking(() -> ((android.widget.ImageView) root.findViewById(R.id.ivQRCode)).getDrawable() != null, "my QR code");
        assertTrue(requested("GET", "/api/invite/generate"));

        // Share: the QR code's image goes to the system share sheet; save: it goes to the pictures.
        tap(root.findViewById(R.id.ivShare));
        Intent[] chooser = {null};
        awaitTicking(() -> (chooser[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null
                && Intent.ACTION_CHOOSER.equals(chooser[0].getAction()), "the share sheet");
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(String.valueOf(shared).endsWith("share.jpg"));
        Bitmap myCode;
        try (InputStream in = activity.getContentResolver().openInputStream(shared)) {
            myCode = BitmapFactory.decodeStream(in);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(root.findViewById(R.id.ivDownload));
        awaitTicking(() -> "\u5df2\u4fdd\u5b58\u5230\u76f8\u518c".equals(ShadowToast.getTextOfLatestToast()), "the code saved to the pictures");

        // Another user, on his phone, picks pictures in his scanner's album.
        StartJobsTest.freshProcess();
        activity = MapSteps.signInToTheMap(server);
        CodeScanFragment scan = openTheScanner();
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        pickFromTheAlbum(scan, blank);
        awaitTicking(() -> activity.getString(R.string.tip_decode_photo_qrcode_failed).equals(String.valueOf(ShadowToast.getTextOfLatestToast())), "no code found");
        assertEquals(R.id.destCode, current());

        pickFromTheAlbum(scan, myCode);
        FriendFragment friend = awaitShown(FriendFragment.class, R.id.destFriend);
        assertEquals(me, friend.requireArguments().getLong("id"));
    }

    /** The scanner's line sweeps down its view while the scanner shows. */
    @Test
    public void theScannersLineSweepsWhileItShows() throws Exception {
        activity = MapSteps.signInToTheMap(server);
        CodeScanFragment scan = openTheScanner();
        ScanView line = view(scan).findViewById(R.id.scanView);
        awaitTicking(() -> line.scanOffset > 0, "the scan line moving");
    }

    @Test
    public void iSearchMyFriendsOnTheMapAndSeePeopleIMayKnow() throws Exception {
        long bella = server.createUser(newPhone(), "Bella", "+86").getId();
        long carl = server.createUser(newPhone(), "Carl", "+86").getId();
        // Carl is a friend of my friend: someone I may know.
        server.makeFriends(bella, carl);
        server.reportLocation(bella, 22.55, 114.06, null, null);
        activity = MapSteps.signInToTheMap(server, bella);
        tap(view(mapFragment(activity)).findViewById(R.id.navSearch));
        SearchFragment search = awaitShown(SearchFragment.class, R.id.destSearch);
        View root = view(search);
        RecyclerView mayKnow = root.findViewById(R.id.rvMayKnow);
        awaitTicking(() -> findText(mayKnow, "Carl") != null, "Carl among the people I may know");
        assertTrue(requested("GET", "/api/friend/listNearbyUser"));

        // His add button asks to confirm; the request sent waits on the server and his button goes pale.
        View add = mayKnow.findContainingItemView(findText(mayKnow, "Carl")).findViewById(R.id.ivApply);
        assertTrue(add.isEnabled());
        tap(add);
        awaitTicking(() -> current() == R.id.destInfo, "the request dialog");
        tap(view(shown(activity, InfoFragment.class)).findViewById(R.id.btnPositive));
        awaitTicking(() -> current() == R.id.destApplyDone, "the request-sent sheet");
        JSONObject request = requestsTo(carl).getJSONObject(0);
        assertEquals(Session.getUserId(), request.getLong("userId"));
        assertEquals(0, request.getInt("handleStatus"));
        // The request-sent sheet closes when its animation ends; Robolectric leaves a dialog's window
        // hidden, so the animation doesn't play and the back key closes it.
        View sent = view(shown(activity, FriendApplyDoneFragment.class));
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) sent.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        awaitTicking(() -> current() == R.id.destSearch, "back on the search sheet");
        assertFalse(mayKnow.findContainingItemView(findText(mayKnow, "Carl")).findViewById(R.id.ivApply).isEnabled());

        // Typing part of her name lists her among my friends on the map; picking her goes back to the map.
        ((EditText) root.findViewById(R.id.etSearch)).setText("Bel");
        RecyclerView friends = root.findViewById(R.id.rvFriends);
        awaitTicking(() -> findText(friends, "Bella") != null, "Bella among the results");
        assertTrue(requested("POST", "/api/friend/pageFriendLoc"));
        tap(friends.getChildAt(0));
        awaitTicking(() -> current() == R.id.destMain, "back on the map");
    }

    @Test
    public void aFriendPickedInTheMapsSearchIsCentredOnTheMap() {
        long bella = server.createUser(newPhone(), "Bella", "+86").getId();
        server.reportLocation(bella, 22.55, 114.06, null, null);
        activity = MapSteps.signInToTheMap(server, bella);
        tap(view(mapFragment(activity)).findViewById(R.id.navSearch));
        View root = view(awaitShown(SearchFragment.class, R.id.destSearch));
        ((EditText) root.findViewById(R.id.etSearch)).setText("Bel");
        RecyclerView friends = root.findViewById(R.id.rvFriends);
        awaitTicking(() -> findText(friends, "Bella") != null, "Bella among the results");
        tap(friends.getChildAt(0));

        // Back on the map, which moves to where she is.
        com.baidu.mapapi.map.BaiduMap map = mapFragment(activity).mapView.getMap();
        awaitTicking(() -> current() == R.id.destMain && Math.abs(map.getMapStatus().target.latitude - 22.55) < 1e-6, "the map on her");
        assertEquals(114.06, map.getMapStatus().target.longitude, 1e-6);
    }

    // ---- steps ----

    /** The look that a report type row's check shows now. */
    private static Object check(View row) {
        return ((TextView) row).getCompoundDrawables()[0].getCurrent().getConstantState();
    }

    /** The report sheet for a friend, from her profile's settings (her profile opens from her card on the map). */
    private ReportFragment openReportOf(long friendId) {
        MapSteps.openFriendProfile(activity, friendId);
        FriendFragment friend = awaitShown(FriendFragment.class, R.id.destFriend);
        awaitTicking(() -> view(friend).findViewById(R.id.btnSetup).getVisibility() == View.VISIBLE
                && ((TextView) view(friend).findViewById(R.id.tvNickname)).getText().length() > 0, "her profile loaded");
        tap(view(friend).findViewById(R.id.btnSetup));
        FriendSettingFragment settings = awaitShown(FriendSettingFragment.class, R.id.destFriendSetting);
        tap(view(settings).findViewById(R.id.btnReport));
        return awaitShown(ReportFragment.class, R.id.destReport);
    }

    private <T extends Fragment> T awaitShown(Class<T> type, int destination) {
        awaitTicking(() -> current() == destination && shown(activity, type) != null && view(shown(activity, type)) != null,
                type.getSimpleName() + " (showing " + activity.getResources().getResourceEntryName(current()) + ")");
        return shown(activity, type);
    }

    /** What a screen shows: a sheet's content is on its dialog (its fragment has no view). */
    private static View view(Fragment fragment) {
        if (fragment instanceof androidx.fragment.app.DialogFragment) {
            android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) fragment).getDialog();
            if (dialog != null && dialog.getWindow() != null) return dialog.getWindow().getDecorView();
        }
        return fragment.getView();
    }

    /** My number, as the server knows me. */
    private String myNo() {
        Request request = new Request.Builder()
                .url(server.getBaseUrl() + "api/user/profile/me")
                .header("Authorization", server.signIn(Session.getUserId()).getAuthorization())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject body = new JSONObject(response.body().string());
            return (body.opt("data") instanceof JSONObject ? body.getJSONObject("data") : body).getString("no");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The friend requests this user has received, as the server lists them to her. */
    private JSONArray requestsTo(long userId) {
        Request request = new Request.Builder()
                .url(server.getBaseUrl() + "api/friend/apply/pageHandle")
                .header("Authorization", server.signIn(userId).getAuthorization())
                .post(RequestBody.create("{\"page\":1,\"size\":20}", MediaType.get("application/json")))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getJSONArray("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private int current() {
        return StartJobsTest.nav(activity).getCurrentDestination().getId();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean requested(String method, String path) {
        String auth = "bearer " + Session.token;
        for (RecordedRequest r : server.recentRequests()) {
            if (method.equals(r.getMethod()) && r.getUrl().encodedPath().equals(path)
                    && auth.equalsIgnoreCase(String.valueOf(r.getHeaders().get("Authorization")))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The add-friends sheet's scan opens the scanner; its camera permission is granted when asked.
     * A second user signing in within a test uses the same phone: its camera, and the permission
     * granted before.
     */
    private CodeScanFragment openTheScanner() throws Exception {
        if (activity.getSystemService(android.hardware.camera2.CameraManager.class).getCameraIdList().length == 0) MapSteps.addBackCamera();
        boolean asked = activity.checkSelfPermission(android.Manifest.permission.CAMERA) != android.content.pm.PackageManager.PERMISSION_GRANTED;
        tap(view(mapFragment(activity)).findViewById(R.id.navAddFriends));
        AddFriendsFragment add = awaitShown(AddFriendsFragment.class, R.id.destAddFriends);
        tap(view(add).findViewById(R.id.tvByScan));
        CodeScanFragment scan = awaitShown(CodeScanFragment.class, R.id.destCode);
        if (asked) MapSteps.grantTheCameraWhenAsked(activity);
        awaitTicking(() -> scan.cameraManager != null, "the camera's preview");
        return scan;
    }

    /** The scanner's album button; the album answers with the picture. */
    private void pickFromTheAlbum(CodeScanFragment scan, Bitmap picture) throws Exception {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        tap(view(scan).findViewById(R.id.tvPhoto));
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        File file = new File(activity.getCacheDir(), "album" + SystemClock.uptimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file URI: under Robolectric a dup of a provider's descriptor shares its file, and the
        // scanner closes its dup after reading the EXIF data.
        shadow.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}

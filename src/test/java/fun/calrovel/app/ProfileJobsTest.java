/*
 * Drives profile flows from MainActivity under Robolectric against the shared server. The tests
 * open my profile from the map's avatar, edit my nickname and gender, pick and crop an avatar,
 * view a friend's or a stranger's profile, and send friend requests. Every step waits through
 * awaitTicking, either on the navigation destination (current, awaitShown) or on the server's own
 * record read back by get and myProfile under a fresh sign-in. requested and lastRequest read the
 * server's request log but count only requests carrying the app's current session token. Screen
 * lookups go through view(), which maps dialog-based sheets to their window's decor view.
 */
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

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;


import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import mockwebserver3.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.core.Session;
import share.auth.AppConstants;
import com.yalantis.ucrop.UCropActivity;

import fun.calrovel.app.ui.friend.FriendFragment;
import fun.calrovel.app.ui.profile.AvatarPickFragment;
import fun.calrovel.app.ui.profile.EditGenderFragment;
import fun.calrovel.app.ui.profile.EditNameFragment;
import fun.calrovel.app.ui.profile.ProfileFragment;
import fun.calrovel.app.ui.relation.AddFriendsFragment;
import fun.calrovel.app.ui.relation.IdSearchFragment;
import server.MomentsKt;
import server.SharedStubServer;
import server.StubServer;
import server.UserHandle;

/**
 * From MainActivity against the stand-in server, signed in through the real
 * one-key login: the map's avatar opens my profile (nickname, friend count, my moments); from there
 * I change my nickname and my gender (an emptied nickname cannot be confirmed) and pick a new avatar
 * from the album (cropped square, uploaded, saved); another user's profile shows who they are and
 * their moments, and a friend request sent from it reaches the server and ends on the "request
 * sent" screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Obtained from SharedStubServer before each test, so data created by earlier tests stays on
     * it.
     */
    private StubServer server;
    private MainActivity activity;

    /**
     * Resets the app through StartJobsTest.freshProcess before each test; leaveNoSession repeats
     * the reset afterwards.
     */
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
    public void theMapsAvatarOpensMyProfile() throws Exception {
        long bella = server.createUser(newPhone(), "Bella", "+86").getId();
        activity = MapSteps.signInToTheMap(server, bella);
        // The moment belongs to Session.getUserId(), which is only the signed-in user once
        // signInToTheMap has returned, so the order of these two lines matters.
        MomentsKt.createMoment(server, Session.getUserId(), "今天去了海边", 22.54, 114.05);

        ProfileFragment profile = openMyProfile();
        View root = view(profile);
        // The expected nickname is the one the signed-in user has after signInToTheMap; the same
        // value is expected in the other tests.
        awaitTicking(() -> "Ann".equals(text(root, R.id.tvNickname)), "my nickname on my profile");
        // The head row above my moments counts my friends (Bella).
        awaitTicking(() -> "1".equals(text(root, R.id.tvCount)), "my friend count");
        // My moments below the head.
        awaitTicking(() -> findText(root, "今天去了海边") != null, "my moment in my profile's list");
        // Both requests must carry this session's token (see lastRequest), so matching requests
        // from earlier tests against the shared server are not counted.
        assertTrue(requested("GET", "/api/user/profile/me"));
        assertTrue(requested("POST", "/api/moment/page"));
    }

    @Test
    public void iChangeMyNicknameAndGender() throws Exception {
        activity = MapSteps.signInToTheMap(server);
        ProfileFragment profile = openMyProfile();
        awaitTicking(() -> "Ann".equals(text(view(profile), R.id.tvNickname)), "my nickname");

        // The nickname: the sheet opens with the current one, confirm lights up once it is edited.
        tap(view(profile).findViewById(R.id.tvNickname));
        // awaitShown waits for the sheet's destination and its dialog view before any field is
        // read.
        EditNameFragment editName = awaitShown(EditNameFragment.class, R.id.destEditName);
        EditText input = view(editName).findViewById(R.id.etName);
        assertEquals("Ann", input.getText().toString());
        View done = view(editName).findViewById(R.id.ivDone);
        // Confirm starts disabled while the text still equals the current nickname and turns
        // enabled once the text is edited.
        assertFalse(done.isEnabled());
        input.setText("Annie");
        assertTrue(done.isEnabled());
        tap(done);
        // Reads the server's record rather than the screen, so this passes only after the app's
        // update has been stored.
        awaitTicking(() -> "Annie".equals(myProfile().optString("name")), "the new nickname on the server");
        awaitTicking(() -> current() == R.id.destProfile, "back on my profile");

        // The gender: I chose 其他 (0) at sign-up; my gender mark still shows and opens the editor,
        // where it is ticked, and I pick female.
        assertEquals(0, myProfile().optInt("gender", -1));
        // Looks up the currently shown ProfileFragment instead of reusing the earlier reference,
        // so the tap reaches the view now on screen.
        tap(view(shown(activity, ProfileFragment.class)).findViewById(R.id.ivGender));
        EditGenderFragment editGender = awaitShown(EditGenderFragment.class, R.id.destEditGender);
        View confirm = view(editGender).findViewById(R.id.btnRegister);
        // The ticked state of the gender options is read through Checkable.
        assertTrue(((android.widget.Checkable) view(editGender).findViewById(R.id.ctvOther)).isChecked());
        assertFalse(((android.widget.Checkable) view(editGender).findViewById(R.id.ctvMale)).isChecked());
        tap(view(editGender).findViewById(R.id.ctvFemale));
        assertTrue(confirm.isEnabled());
        tap(confirm);
        // Female is stored as gender 2 on the server.
        awaitTicking(() -> myProfile().optInt("gender", -1) == 2, "gender 2 on the server");
        awaitTicking(() -> current() == R.id.destProfile, "back on my profile");
        awaitTicking(() -> "Annie".equals(text(view(shown(activity, ProfileFragment.class)), R.id.tvNickname)), "the new nickname on my profile");
    }

    @Test
    public void anEmptiedNicknameCannotBeConfirmed() throws Exception {
        activity = MapSteps.signInToTheMap(server);
        ProfileFragment profile = openMyProfile();
        awaitTicking(() -> "Ann".equals(text(view(profile), R.id.tvNickname)), "my nickname");
        tap(view(profile).findViewById(R.id.tvNickname));
        EditNameFragment editName = awaitShown(EditNameFragment.class, R.id.destEditName);
        EditText input = view(editName).findViewById(R.id.etName);
        View done = view(editName).findViewById(R.id.ivDone);

        input.setText("Bob");
        assertTrue(done.isEnabled());
        // Whitespace-only text disables confirm just as empty text does.
        input.setText("   ");
        assertFalse(done.isEnabled());
        input.setText("");
        assertFalse(done.isEnabled());
        // Tapping the disabled button must do nothing; the 300 ms sleep and the idle give a
        // request that slipped through time to reach the server before the negative checks.
        tap(done);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        assertEquals(R.id.destEditName, current());
        assertEquals("Ann", myProfile().optString("name"));
        // requested only counts requests with this session's token, so this shows the app itself
        // sent no profile update.
        assertFalse(requested("POST", "/api/user/profile/me"));
    }

    @Test
    public void anotherUsersProfileShowsWhoTheyAre() throws Exception {
        long bella = server.createUser(newPhone(), "Bella", "+86").getId();
        // createMoment returns the moment's id, which is used later to read its likers from the
        // server.
        long hike = MomentsKt.createMoment(server, bella, "周末爬山", 22.54, 114.05);
        MapSteps.friendsNearMe(server, bella);
        activity = MapSteps.signInToTheMap(server, bella);

        MapSteps.openFriendProfile(activity, bella);
        FriendFragment friend = awaitShown(FriendFragment.class, R.id.destFriend);
        awaitTicking(() -> "Bella".equals(text(view(friend), R.id.tvNickname)), "her nickname on her profile");
        awaitTicking(() -> findText(view(friend), "周末爬山") != null, "her moment in her profile's list");
        // A friend can be written to; there is no request to send.
        assertEquals(View.VISIBLE, view(friend).findViewById(R.id.btnChat).getVisibility());
        // A friend's profile shows chat and hides the friend-request button.
        assertEquals(View.GONE, view(friend).findViewById(R.id.ivApplyFriend).getVisibility());
        // Her profile is requested by her user id.
        assertTrue(requested("GET", "/api/friend/friend/id/" + bella));

        // Her profile opens at 60% of the screen's height: it is dragged up until her moment's like
        // shows. A like on her moment reaches the server and the list shows it.
        tap(dragUpTo(view(friend), view(friend).findViewById(R.id.rvList), R.id.ivLike));
        // The like is confirmed on the server by the signed-in user's id among the moment's
        // likers.
        awaitTicking(() -> MomentsKt.momentLikers(server, hike).contains(Session.getUserId()), "my like on the server");
        // The like count is read inside the list, after the tap, to show the list refreshed its
        // item.
        awaitTicking(() -> "1".equals(text(view(friend).findViewById(R.id.rvList), R.id.tvLikeCount)), "the like count on her moment");
        assertEquals(R.id.destFriend, current());
    }

    @Test
    public void aFriendRequestFromAProfileReachesTheServer() throws Exception {
        // getNo is the number typed into the ID search, which is distinct from the user id that
        // the request carries.
        UserHandle carlUser = server.createUser(newPhone(), "Carl", "+86");
        long carl = carlUser.getId();
        activity = MapSteps.signInToTheMap(server);

        FriendFragment profile = openProfileByNumber(carlUser.getNo());
        View root = view(profile);
        // Waits for the name and a visible request button together, because the tap below needs
        // the button shown.
        awaitTicking(() -> "Carl".equals(text(root, R.id.tvNickname))
                && root.findViewById(R.id.ivApplyFriend).getVisibility() == View.VISIBLE, "Carl's profile with the request button");
        tap(root.findViewById(R.id.ivApplyFriend));
        awaitTicking(() -> current() == R.id.destInfo, "the request dialog");
        // The positive button of the confirmation dialog sends the request.
        tap(view(shown(activity, fun.calrovel.app.ui.dialog.InfoFragment.class)).findViewById(R.id.btnPositive));

        awaitTicking(() -> current() == R.id.destApplyDone, "the request-sent screen");
        // The request went out for Carl (by user id, type 2); he has not answered, so no friends yet.
        RecordedRequest sent = lastRequest("POST", "/api/friend/apply/send");
        assertNotNull(sent);
        // The body is parsed from the recorded UTF-8 text; param is compared with the user id, not
        // with the number used in the search.
        JSONObject body = new JSONObject(sent.getBody().utf8());
        assertEquals("2", body.getString("type"));
        assertEquals(String.valueOf(carl), body.getString("param"));
        // Sending a request alone must not make the two users friends on the server.
        assertFalse(server.areFriends(Session.getUserId(), carl));
    }

    @Test
    public void aRefusedFriendRequestSaysWhy() throws Exception {
        UserHandle carlUser = server.createUser(newPhone(), "Carl", "+86");
        activity = MapSteps.signInToTheMap(server);
        FriendFragment profile = openProfileByNumber(carlUser.getNo());
        View root = view(profile);
        awaitTicking(() -> root.findViewById(R.id.ivApplyFriend).getVisibility() == View.VISIBLE, "Carl's profile with the request button");

        // Meanwhile Carl and I became friends elsewhere: the server refuses the request, and says why.
        server.makeFriends(Session.getUserId(), carlUser.getId());
        tap(root.findViewById(R.id.ivApplyFriend));
        awaitTicking(() -> current() == R.id.destInfo, "the request dialog");
        tap(view(shown(activity, fun.calrovel.app.ui.dialog.InfoFragment.class)).findViewById(R.id.btnPositive));
        // The toast must equal the server's refusal text exactly.
        awaitTicking(() -> "你们已经是好友了".equals(ShadowToast.getTextOfLatestToast()), "the server's reason as a toast");
    }

    @Test
    public void iPickANewAvatarFromTheAlbum() throws Exception {
        activity = MapSteps.signInToTheMap(server);
        ProfileFragment profile = openMyProfile();
        awaitTicking(() -> "Ann".equals(text(view(profile), R.id.tvNickname)), "my nickname");

        // No avatar yet: tapping it opens the picker sheet; the album's picker answers with a photo.
        ShadowActivity shadow = Shadows.shadowOf(activity);
        tap(view(profile).findViewById(R.id.ivAvatar));
        AvatarPickFragment pick = awaitShown(AvatarPickFragment.class, R.id.destAvatarPick);
        tap(view(pick).findViewById(R.id.tvAlbum));
        // The album tap must have started an activity for a result; its intent is what the result
        // is routed back to.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertNotNull("the photo picker", picker);
        File photo = new File(activity.getCacheDir(), "portrait.png");
        // The picked photo is a real 300 by 200 file in the cache dir, so the crop step receives a
        // non-square image.
        Files.write(photo.toPath(), png(300, 200));
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The photo goes to the crop screen (square, at most 1200 px, webp), which answers as uCrop does.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertNotNull("the crop screen", crop);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // UCropActivity is built from the app's own intent and set up; its result code must
        // already be RESULT_OK, and that code and intent are handed back to the app's activity.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        ShadowActivity cropShadow = Shadows.shadowOf(cropper);
        assertEquals(Activity.RESULT_OK, cropShadow.getResultCode());
        shadow.receiveResult(crop.intent, cropShadow.getResultCode(), cropShadow.getResultIntent());

        // The square picture is uploaded under avatar/ and becomes my avatar; the sheet closes.
        awaitTicking(() -> !myProfile().optString("avatar").isEmpty(), "my avatar on the server");
        String avatar = myProfile().optString("avatar");
        String key = avatar.substring(avatar.indexOf("/" + AppConstants.OSS_BUCKET + "/") + AppConstants.OSS_BUCKET.length() + 2).split("\\?")[0];
        assertTrue(key, key.startsWith("avatar/"));
        byte[] stored = server.getObject(AppConstants.OSS_BUCKET, key);
        assertNotNull(stored);
        // The stored bytes are decoded and must form a square bitmap, showing that the cropped
        // result, not the 300 by 200 original, was uploaded.
        Bitmap square = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertEquals(square.getWidth(), square.getHeight());
        awaitTicking(() -> current() == R.id.destProfile, "back on my profile");
    }

    @Test
    public void aFriendsProfileOpensFromHerCardOnTheMap() {
        long bella = server.createUser(newPhone(), "Bella", "+86").getId();
        MapSteps.friendsNearMe(server, bella);
        activity = MapSteps.signInToTheMap(server, bella);

        // Her marker's tap shows her card; the map's address line then opens her profile.
        MapSteps.openFriendProfile(activity, bella);
        // Her profile destination receives her user id as the "id" argument.
        assertEquals(bella, StartJobsTest.nav(activity).getCurrentBackStackEntry().getArguments().getLong("id"));
    }

    // ---- steps ----

    /** Taps the map's avatar (the profile tab) and returns my profile once it shows. */
    private ProfileFragment openMyProfile() {
        // ivProfile is the map's avatar; my profile opens on destProfile.
        tap(view(mapFragment(activity)).findViewById(R.id.ivProfile));
        return awaitShown(ProfileFragment.class, R.id.destProfile);
    }

    /** Someone's profile, found by her number from the add-friends sheet's ID search. */
    private FriendFragment openProfileByNumber(String number) {
        // Add-friends sheet, then search by ID: the typed number is confirmed with ivDone, which
        // opens the found profile.
        tap(view(mapFragment(activity)).findViewById(R.id.navAddFriends));
        tap(view(awaitShown(AddFriendsFragment.class, R.id.destAddFriends)).findViewById(R.id.tvByID));
        View search = view(awaitShown(IdSearchFragment.class, R.id.destIdSearch));
        ((EditText) search.findViewById(R.id.etId)).setText(number);
        tap(search.findViewById(R.id.ivDone));
        return awaitShown(FriendFragment.class, R.id.destFriend);
    }

    private <T extends Fragment> T awaitShown(Class<T> type, int destination) {
        // Waits until the destination, the shown fragment and its view all match. A timeout
        // message names the expected type, the current destination's resource name and the shown
        // fragments.
        awaitTicking(() -> current() == destination && shown(activity, type) != null && view(shown(activity, type)) != null,
                type.getSimpleName() + " (showing " + activity.getResources().getResourceEntryName(current()) + ", fragments " + shownFragments() + ")");
        return shown(activity, type);
    }

    /** What a screen shows: a sheet's content is on its dialog (its fragment has no view). */
    private static View view(Fragment fragment) {
        // A dialog fragment's content is the decor view of its dialog's window. Without a dialog
        // or window yet, this falls back to getView(), which may be null; awaitShown keeps waiting
        // in that case.
        if (fragment instanceof androidx.fragment.app.DialogFragment) {
            android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) fragment).getDialog();
            if (dialog != null && dialog.getWindow() != null) return dialog.getWindow().getDecorView();
        }
        return fragment.getView();
    }

    private String shownFragments() {
        // Lists the nav host's child fragments by simple name and marks those without a view; it
        // is used in awaitShown's timeout message.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        StringBuilder all = new StringBuilder();
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            all.append(f.getClass().getSimpleName()).append(view(f) == null ? "(no view) " : " ");
        }
        return all.toString().trim();
    }

    private int current() {
        // Id of the nav controller's current destination; the waits in this class compare it with
        // destination ids.
        return StartJobsTest.nav(activity).getCurrentDestination().getId();
    }


    /**
     * A finger drags up on the window, from near the screen's bottom to near its top, until the
     * list's view of this id shows whole on the screen; that view.
     */
    private static View dragUpTo(View window, View list, int id) {
        // At most three drags. Each round first checks whether the target's bottom (its window y
        // plus its height) fits in the window and stops if so.
        for (int drags = 0; drags < 3; drags++) {
            View target = list.findViewById(id);
            int[] at = new int[2];
            if (target != null) target.getLocationInWindow(at);
            if (target != null && at[1] + target.getHeight() <= window.getHeight()) break;
            // Each drag runs from 40 px above the window's bottom to y = 80, along the horizontal
            // middle.
            float x = window.getWidth() / 2f, fromY = window.getHeight() - 40f, toY = 80f;
            long down = android.os.SystemClock.uptimeMillis();
            for (int i = 0; i <= 11; i++) {
                // Twelve events 16 ms apart: index 0 is the down, 1 to 10 are moves, 11 is the up;
                // min(i, 10) keeps the up at toY. For a window 800 high, the move at i = 5 is at
                // 760 − 680 × 0.5 = 420.
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent event = MotionEvent.obtain(down, down + 16L * i, action, x, fromY + (toY - fromY) * Math.min(i, 10) / 10, 0);
                window.dispatchTouchEvent(event);
                event.recycle();
            }
            // Lets a fling or settle finish before the next visibility check.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        // The view is returned even if it is still not whole after three drags, or null if the
        // list never bound it.
        return list.findViewById(id);
    }

    private static String text(View root, int id) {
        // A null root or a view that is not a TextView yields null, which the waiting conditions
        // treat as not yet shown.
        if (root == null) return null;
        View v = root.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    private static byte[] png(int width, int height) throws Exception {
        // A new BufferedImage starts with every pixel zero, so this is a black image of the given
        // size encoded as PNG bytes.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static View findText(View view, String text) {
        // Depth-first, first match: contentEquals compares the characters of the view's
        // CharSequence text with the given string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** My profile as the server keeps it. */
    private JSONObject myProfile() {
        // Checked failures are rethrown as AssertionError, so callers such as the waiting lambdas
        // can call this without declaring exceptions.
        try {
            return get("api/user/profile/me", Session.getUserId());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private JSONObject get(String path, long asUser) throws Exception {
        // Signs in as asUser for every call, separately from the app's session, and builds the URL
        // from the server's base URL and the path.
        Request request = new Request.Builder()
                .url(server.getBaseUrl() + path)
                .header("Authorization", server.signIn(asUser).getAuthorization())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            JSONObject body = new JSONObject(response.body().string());
            // Returns the "data" object when the response has one; otherwise the whole body, as
            // when data is missing or not an object.
            return body.has("data") && body.opt("data") instanceof JSONObject ? body.getJSONObject("data") : body;
        }
    }

    /** Whether the app, signed in as in this test, sent such a request. */
    private boolean requested(String method, String path) {
        return lastRequest(method, path) != null;
    }

    private RecordedRequest lastRequest(String method, String path) {
        // A request counts only if its Authorization equals "bearer " plus the app's current
        // Session.token, ignoring case.
        String auth = "bearer " + Session.token;
        RecordedRequest last = null;
        // Later matches replace earlier ones, so the last in recentRequests order is returned, or
        // null when none match.
        for (RecordedRequest r : server.recentRequests()) {
            if (method.equals(r.getMethod()) && r.getUrl().encodedPath().equals(path)
                    && auth.equalsIgnoreCase(String.valueOf(r.getHeaders().get("Authorization")))) {
                last = r;
            }
        }
        return last;
    }
}

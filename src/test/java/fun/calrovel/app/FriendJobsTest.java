/*
 * Drives the friend features end to end through MainActivity's navigation graph and checks each
 * outcome twice: on screen, through views found by id, and on the server, through its HTTP API
 * called as a chosen user. Each test creates its users on the shared server, signs in to the map,
 * then taps through screens, polling with awaitTicking for destinations and data to arrive. UI
 * helpers (awaitShown, view, current and the row finders) read the activity a test has signed in.
 * Server helpers (call, applies, handleStatus, profileOf, requestFrom) sign in per request, so a
 * test can act as either side of a friendship.
 */
package fun.calrovel.app;

import static fun.calrovel.app.MapSteps.awaitTicking;
import static fun.calrovel.app.MapSteps.newPhone;
import static fun.calrovel.app.MapSteps.shown;
import static fun.calrovel.app.MapSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;


import kotlin.Pair;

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

import app.core.Session;
import app.model2.FriendApplyInfo;
import fun.calrovel.app.ui.dialog.InfoFragment;
import fun.calrovel.app.ui.friend.FriendFragment;
import fun.calrovel.app.ui.friend.FriendSettingFragment;
import fun.calrovel.app.ui.friend.RemarkFragment;
import fun.calrovel.app.ui.relation.NewApplicationFragment;
import fun.calrovel.app.ui.widget.DescriptionSwitch;
import server.SharedStubServer;
import server.StubServer;

/**
 * From MainActivity against the stand-in server, signed in through the
 * real one-key login: a friend request is answered on its sheet (accepted: we are friends; refused:
 * we are not) and agreed from the request list, my friend list shows my friends, and a friend's
 * settings star her, give her a remark, block her and delete her.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {

    /**
     * Shared by every test through SharedStubServer.get(); isolation comes from each test creating
     * its own users with newPhone() numbers rather than from a new server.
     */
    private StubServer server;
    /**
     * Set by each test from MapSteps.signInToTheMap; current(), awaitShown and openSettingsOf all
     * read it, so they may only run after sign-in.
     */
    private MainActivity activity;

    @Before
    public void freshProcess() {
        server = SharedStubServer.get();
        StartJobsTest.freshProcess();
    }

    /**
     * The same reset runs after each test too, so a session left by a failing test does not reach
     * the next one.
     */
    @After
    public void leaveNoSession() {
        StartJobsTest.freshProcess();
    }

    @Test
    public void anAcceptedFriendRequestMakesAFriend() throws Exception {
        long bella = server.createUser(newPhone(), "Bella", "+86").getId();
        // Signed in with no friends, so Bella reaches me only as a requester and areFriends can
        // only turn true by accepting.
        activity = MapSteps.signInToTheMap(server);
        long me = Session.getUserId();
        JSONObject apply = requestFrom(bella, me);

        NewApplicationFragment sheet = openApplication(apply);
        View root = view(sheet);
        assertEquals("Bella", ((TextView) root.findViewById(R.id.tvNickname)).getText().toString());
        tap(root.findViewById(R.id.tvAccept));

        // The server check comes first because the sheet may close before the accept call lands;
        // waiting only for destMain could pass too early.
        awaitTicking(() -> server.areFriends(me, bella), "Bella and me friends on the server");
        awaitTicking(() -> current() == R.id.destMain, "the sheet closed");
        // 2 is the handleStatus the server reports for an accepted request, as 1 is for a refused
        // one in the next test.
        assertEquals(2, handleStatus(me, apply.getLong("id")));
    }

    @Test
    public void aRefusedFriendRequestDoesNotMakeAFriend() throws Exception {
        // Carl is likewise no friend yet, so assertFalse at the end checks that refusing left that
        // unchanged.
        long carl = server.createUser(newPhone(), "Carl", "+86").getId();
        activity = MapSteps.signInToTheMap(server);
        long me = Session.getUserId();
        JSONObject apply = requestFrom(carl, me);
        long applyId = apply.getLong("id");

        NewApplicationFragment sheet = openApplication(apply);
        tap(view(sheet).findViewById(R.id.ivRefuse));

        // Polls through handleStatus, which wraps checked exceptions, so the call can sit inside
        // the condition lambda.
        awaitTicking(() -> handleStatus(me, applyId) == 1, "the request refused on the server");
        awaitTicking(() -> current() == R.id.destMain, "the sheet closed");
        assertFalse(server.areFriends(me, carl));
    }

    /**
     * The request list: opened from the conversation list's friend-requests header, it shows Bella's
     * pending request with its agree and refuse buttons; agreeing there makes us friends.
     */
    @Test
    public void aRequestAgreedFromTheListMakesAFriend() throws Exception {
        long bella = server.createUser(newPhone(), "Bella", "+86").getId();
        long carl = server.createUser(newPhone(), "Carl", "+86").getId();
        // Carl is made a friend only so that he can send the message below; Bella stays a plain
        // requester.
        activity = MapSteps.signInToTheMap(server, carl);
        long me = Session.getUserId();
        long applyId = requestFrom(bella, me).getLong("id");
        // A conversation, so that the conversation list (and its header) shows rather than its empty view.
        call("POST", "api/chat/sendMsg", carl, "{\"receiverId\":" + me + ",\"msgType\":0,\"msgContent\":\"hi\"}");

        tap(view(MapSteps.mapFragment(activity)).findViewById(R.id.navConversation));
        fun.calrovel.app.ui.message.ConversationFragment conversations =
                awaitShown(fun.calrovel.app.ui.message.ConversationFragment.class, R.id.destConversation);
        // The header may be laid out after the fragment shows, so appliesHeader returns null until
        // then and the wait keeps ticking.
        awaitTicking(() -> appliesHeader(view(conversations)) != null, "the friend-requests header");
        tap(appliesHeader(view(conversations)));
        fun.calrovel.app.ui.friend.FriendAppliesFragment applies =
                awaitShown(fun.calrovel.app.ui.friend.FriendAppliesFragment.class, R.id.destFriendApplies);

        awaitTicking(() -> applyRow(view(applies), "Bella") != null, "Bella's request in the list");
        View row = applyRow(view(applies), "Bella");
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivAgree).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivRefuse).getVisibility());
        // A pending request shows the agree and refuse buttons and hides its status text.
        assertEquals(View.GONE, row.findViewById(R.id.tvStatus).getVisibility());
        assertFalse(server.areFriends(me, bella));
        tap(row.findViewById(R.id.ivAgree));

        awaitTicking(() -> server.areFriends(me, bella), "Bella and me friends on the server");
        assertEquals(2, handleStatus(me, applyId));
        // Unlike the request sheet, which closes to destMain, agreeing from the list keeps the
        // list on screen.
        assertEquals(R.id.destFriendApplies, current());
    }

    /** The conversation list's header row (it has no nickname, the conversation rows have one). */
    private static View appliesHeader(View conversations) {
        // Returns null instead of throwing while the screen or its list is not yet laid out, so
        // awaitTicking keeps polling.
        if (conversations == null) return null;
        androidx.recyclerview.widget.RecyclerView list = conversations.findViewById(R.id.rvList);
        // Only laid-out children are scanned, so a header scrolled out of view is not found.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tvNickname) == null) return list.getChildAt(i);
        }
        return null;
    }

    /** The request list's row that shows {@code name}. */
    private static View applyRow(View applies, String name) {
        // Same null contract as appliesHeader: null means not there yet, and the caller waits.
        if (applies == null) return null;
        androidx.recyclerview.widget.RecyclerView list = applies.findViewById(R.id.rvList);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView nickname = list.getChildAt(i).findViewById(R.id.tvNickname);
            // contentEquals compares with the CharSequence directly, without converting the
            // TextView's text to a String.
            if (nickname != null && name.contentEquals(nickname.getText())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aFriendsSettingsStarRemarkAndDeleteHer() throws Exception {
        long bella = server.createUser(newPhone(), "Bella", "+86").getId();
        // Called before sign-in, so whatever it sets up on the server is in place when the map
        // first loads.
        MapSteps.friendsNearMe(server, bella);
        activity = MapSteps.signInToTheMap(server, bella);
        long me = Session.getUserId();
        FriendSettingFragment settings = openSettingsOf(bella);
        View root = view(settings);

        // Star: the switch reaches the server.
        tap(((DescriptionSwitch) root.findViewById(R.id.itemStar)).materialSwitch);
        // Read back through profileOf as me; labelStatus 1 is the starred value this test expects
        // after one tap of the switch.
        awaitTicking(() -> profileOf(me, bella).optInt("labelStatus") == 1, "Bella starred on the server");

        // Remark: its sheet opens empty, saving sends it and the settings show it.
        tap(root.findViewById(R.id.btnRemark));
        RemarkFragment remark = awaitShown(RemarkFragment.class, R.id.destRemark);
        EditText input = view(remark).findViewById(R.id.etName);
        // A friend with no remark opens the remark sheet with an empty input.
        assertEquals("", input.getText().toString());
        // The padding spaces are deliberate: the server and the settings must both end up with
        // "小贝", so the text is trimmed somewhere between input and save.
        input.setText("  小贝  ");
        tap(view(remark).findViewById(R.id.ivDone));
        awaitTicking(() -> "小贝".equals(profileOf(me, bella).optString("friendMark")), "the remark on the server");
        // Saving must also pop back to the settings screen, and the remark must then show there,
        // not only on the server.
        awaitTicking(() -> current() == R.id.destFriendSetting, "back on the settings");
        awaitTicking(() -> "小贝".equals(((TextView) view(settings).findViewById(R.id.tvRemark)).getText().toString()), "the remark on the settings");

        // Delete, once confirmed.
        tap(view(settings).findViewById(R.id.btnDelete));
        // Deleting goes through an InfoFragment confirmation; only its positive button sends the
        // delete.
        tap(view(awaitShown(InfoFragment.class, R.id.destInfo)).findViewById(R.id.btnPositive));
        awaitTicking(() -> !server.areFriends(me, bella), "Bella no longer my friend on the server");
    }

    @Test
    public void aFriendBlockedFromHerSettings() throws Exception {
        long dora = server.createUser(newPhone(), "Dora", "+86").getId();
        MapSteps.friendsNearMe(server, dora);
        activity = MapSteps.signInToTheMap(server, dora);
        long me = Session.getUserId();
        FriendSettingFragment settings = openSettingsOf(dora);

        tap(((DescriptionSwitch) view(settings).findViewById(R.id.itemBlock)).materialSwitch);
        // Blocking also asks for confirmation first.
        tap(view(awaitShown(InfoFragment.class, R.id.destInfo)).findViewById(R.id.btnPositive));
        // blacklistStatus 1 marks Dora as blocked; the next line checks that blocking also ended
        // the friendship.
        awaitTicking(() -> profileOf(me, dora).optInt("blacklistStatus") == 1, "Dora on my blacklist on the server");
        assertFalse(server.areFriends(me, dora));
    }

    // ---- steps ----

    /**
     * My friend list, opened where the app opens it (my profile's contacts button), shows
     * my friends as the server lists them, and only them.
     */
    @Test
    public void myFriendListShowsMyFriendsFromTheServer() throws Exception {
        long bella = server.createUser(newPhone(), "Bella", "+86").getId();
        long carl = server.createUser(newPhone(), "Carl", "+86").getId();
        // Dora is registered but not my friend, so she must not appear in the list.
        server.createUser(newPhone(), "Dora", "+86");
        activity = MapSteps.signInToTheMap(server, bella, carl);

        tap(view(MapSteps.mapFragment(activity)).findViewById(R.id.ivProfile));
        fun.calrovel.app.ui.profile.ProfileFragment profile = awaitShown(fun.calrovel.app.ui.profile.ProfileFragment.class, R.id.destProfile);
        tap(view(profile).findViewById(R.id.btnContacts));
        fun.calrovel.app.ui.friend.ContactsFragment contacts = awaitShown(fun.calrovel.app.ui.friend.ContactsFragment.class, R.id.destContacts);

        // The count is exactly 2, so a third name, Dora or any duplicate, keeps this wait from
        // passing.
        awaitTicking(() -> friendRows(view(contacts)).size() == 2, "two rows in my friend list");
        java.util.List<String> names = friendRows(view(contacts));
        assertTrue(names.toString(), names.contains("Bella") && names.contains("Carl"));
        assertFalse(names.contains("Dora"));
        // The expected header is my session token after a "bearer " prefix, compared below without
        // regard to case.
        String auth = "bearer " + Session.token;
        boolean asked = false;
        // Scans the requests the server recorded for a POST to pageMyFriend carrying my token,
        // proving the list was fetched as me rather than built locally.
        for (mockwebserver3.RecordedRequest r : server.recentRequests()) {
            asked |= "POST".equals(r.getMethod()) && r.getUrl().encodedPath().equals("/api/friend/friend/pageMyFriend")
                    && auth.equalsIgnoreCase(String.valueOf(r.getHeaders().get("Authorization")));
        }
        assertTrue("my friends asked of the server", asked);

        // It is my own list: its requests button, above my friends, opens my friend requests.
        tap(view(contacts).findViewById(R.id.btnFriendApplies));
        awaitShown(fun.calrovel.app.ui.friend.FriendAppliesFragment.class, R.id.destFriendApplies);
    }

    /** The nicknames the friend list's rows show. */
    private static java.util.List<String> friendRows(View view) {
        java.util.List<String> names = new java.util.ArrayList<>();
        if (view == null) return names;
        // Walks the whole view tree depth first, so every tvNickname TextView on the screen
        // counts, not only those inside a list.
        if (view.getId() == R.id.tvNickname && view instanceof TextView) names.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) names.addAll(friendRows(group.getChildAt(i)));
        }
        return names;
    }

    /** A friend's settings, from her profile (opened from her card on the map) and its settings button. */
    private FriendSettingFragment openSettingsOf(long friendId) {
        MapSteps.openFriendProfile(activity, friendId);
        FriendFragment friend = awaitShown(FriendFragment.class, R.id.destFriend);
        // Waits for both the setup button and a non-empty nickname, so the settings are opened
        // only after her profile has loaded.
        awaitTicking(() -> view(friend).findViewById(R.id.btnSetup).getVisibility() == View.VISIBLE
                && ((TextView) view(friend).findViewById(R.id.tvNickname)).getText().length() > 0, "her profile loaded");
        tap(view(friend).findViewById(R.id.btnSetup));
        return awaitShown(FriendSettingFragment.class, R.id.destFriendSetting);
    }

    /**
     * One request's sheet. Nothing in the tree opens it (a row of the request list opens the
     * sender's profile), so the real NavController opens it with the request a row holds.
     */
    private NewApplicationFragment openApplication(JSONObject apply) throws Exception {
        // Only id, userId, name and avatar come from the server's request; the remaining
        // constructor arguments are passed as 0.
        FriendApplyInfo info = new FriendApplyInfo(apply.getLong("id"), apply.getLong("userId"), apply.getString("name"), apply.getString("avatar"), 0, 0, 0);
        // Passes the request under the "info" key through the app's own NavController, so the
        // sheet reads its arguments just as it would in the app.
        StartJobsTest.nav(activity).navigate(R.id.destNewApplication, BundleKt.bundleOf(new Pair<>("info", info)));
        return awaitShown(NewApplicationFragment.class, R.id.destNewApplication);
    }

    /** {@code from} asks {@code to} to be friends; returns the request as {@code to}'s list has it. */
    private JSONObject requestFrom(long from, long to) throws Exception {
        // Sends type "2" with the receiver's id as a string param, then reads the request back
        // from the receiver's side.
        call("POST", "api/friend/apply/send", from, "{\"type\":\"2\",\"param\":\"" + to + "\"}");
        // Takes element 0, so it relies on this request being first in the receiver's list; each
        // test's users are new, so that holds.
        return applies(to).getJSONObject(0);
    }

    /**
     * Returns -1 when the id is not on the first page; checked exceptions become AssertionError so
     * the method can sit inside polling lambdas.
     */
    private int handleStatus(long me, long applyId) {
        try {
            JSONArray list = applies(me);
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getLong("id") == applyId) return list.getJSONObject(i).getInt("handleStatus");
            }
            return -1;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private JSONArray applies(long me) throws Exception {
        // Asks for one page of 20 requests, as the receiving user; requests beyond it are not
        // seen.
        JSONObject page = call("POST", "api/friend/apply/pageHandle", me, "{\"page\":1,\"size\":20}");
        return page.getJSONArray("data");
    }

    /**
     * Wraps exceptions like handleStatus so that awaitTicking conditions can call it.
     */
    private JSONObject profileOf(long viewer, long userId) {
        try {
            return call("GET", "api/friend/friend/id/" + userId, viewer, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private JSONObject call(String method, String path, long asUser, String json) throws Exception {
        Request.Builder request = new Request.Builder()
                .url(server.getBaseUrl() + path)
                .header("Authorization", server.signIn(asUser).getAuthorization());
        // With json null no method is set, so the builder's default GET is sent and the method
        // argument is ignored; profileOf relies on this.
        if (json != null) request.method(method, RequestBody.create(json, MediaType.get("application/json")));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            String text = response.body().string();
            // The body text is the failure message, so a rejected call shows the server's reply.
            assertEquals(text, 200, response.code());
            // A body that is not a JSON object, such as an empty one, yields an empty JSONObject
            // instead of a parse error.
            return text.trim().startsWith("{") ? new JSONObject(text) : new JSONObject();
        }
    }

    private <T extends Fragment> T awaitShown(Class<T> type, int destination) {
        // Checks the destination, the fragment and its view together; the destination alone can
        // change before the fragment or its dialog exists.
        awaitTicking(() -> current() == destination && shown(activity, type) != null && view(shown(activity, type)) != null,
                type.getSimpleName());
        return shown(activity, type);
    }

    /** What a screen shows: a sheet's content is on its dialog (its fragment has no view). */
    private static View view(Fragment fragment) {
        if (fragment instanceof androidx.fragment.app.DialogFragment) {
            android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) fragment).getDialog();
            // A DialogFragment's content is read from its dialog's decor view while the window
            // exists; otherwise this falls back to getView(), which may be null.
            if (dialog != null && dialog.getWindow() != null) return dialog.getWindow().getDecorView();
        }
        return fragment.getView();
    }

    private int current() {
        // Assumes the graph has a current destination; a null one throws here instead of returning
        // a sentinel id.
        return StartJobsTest.nav(activity).getCurrentDestination().getId();
    }
}

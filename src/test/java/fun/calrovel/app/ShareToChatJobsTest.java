package fun.calrovel.app;

import static fun.calrovel.app.MapSteps.awaitTicking;
import static fun.calrovel.app.MapSteps.mapFragment;
import static fun.calrovel.app.MapSteps.newPhone;
import static fun.calrovel.app.MapSteps.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;


import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.core.Session;
import app.friend.binding.FragShareToChatBinding;
import app.friend.binding.FriendPickerBinding;
import fun.calrovel.app.ui.common.FriendPickerFragment;
import fun.calrovel.app.ui.point.ShareToChatFragment;
import model.ContactInfo;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.SharedStubServer;
import server.StubServer;
import share.auth.AppConstants;

/**
 * From MainActivity against the stand-in server, signed in through the real one-key login:
 * in the friend picker I search a friend by name, choose her, confirm, and the place with its
 * cover goes to her as a type-4 chat message ("[位置分享]", the place in its extra); the cover
 * picture is in the object store under message/. Mistake that does no harm: closing the confirm
 * dialog sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareToChatJobsTest {

    private static final Random RANDOM = new Random();

    private StubServer server;
    private MainActivity activity;
    private long bella;
    private long carl;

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
    public void aPlaceGoesToTheFriendChosenInThePicker() throws Exception {
        signInWithTwoFriends();
        ContactInfo place = placeWithCover();
        FriendPickerFragment picker = openPicker(place);
        FriendPickerBinding sheet = (FriendPickerBinding) picker.binding;
        assertEquals("发送给好友", sheet.titleView.getText().toString());

        // All my friends are listed first; typing a part of a name narrows the list to her.
        awaitTicking(() -> rowNames(sheet.recyclerView).size() == 2, "both friends listed");
        assertTrue(rowNames(sheet.recyclerView).containsAll(List.of("Bella", "Carl")));
        sheet.searchInput.setText(" bel ");
        awaitTicking(() -> rowNames(sheet.recyclerView).equals(List.of("Bella")), "only Bella listed");

        // Choosing her asks to confirm the share to her.
        tap(sheet.recyclerView.getChildAt(0));
        assertEquals(R.id.destShareToChat, StartJobsTest.nav(activity).getCurrentDestination().getId());
        FragShareToChatBinding confirm = (FragShareToChatBinding) shown(ShareToChatFragment.class).getBinding();
        assertEquals(place.name, confirm.textTitle.getText().toString());
        assertEquals("分享给 Bella", confirm.textContent.getText().toString());

        // Confirm: the cover is uploaded, then the place goes to her as a location message.
        tap(confirm.btnPositive);
        awaitTicking(() -> messagesOf(bella).length() == 1, "the message on the server");
        // The chat screen that follows the send (destChat, ChatFragment) is still pending, so the
        // test stops at what the server got and what the friend reads.
        JSONObject message = messagesOf(bella).getJSONObject(0);
        assertEquals(4, message.getInt("msgType"));
        assertEquals("[位置分享]", message.getString("msgContent"));
        assertEquals(Session.getUserId(), message.getLong("senderId"));
        JSONObject extra = new JSONObject(message.getString("extra"));
        assertEquals(place.name, extra.getString("name"));
        assertEquals(place.type, extra.getInt("type"));
        assertEquals(place.latitude, extra.getDouble("lat"), 1e-9);
        assertEquals(place.longitude, extra.getDouble("lng"), 1e-9);

        // The cover is in the object store under message/, with the picture's bytes.
        String cover = extra.getString("cover");
        String key = cover.substring(cover.indexOf("/" + AppConstants.OSS_BUCKET + "/") + AppConstants.OSS_BUCKET.length() + 2).split("\\?")[0];
        assertTrue(key, key.startsWith("message/") && key.endsWith(".png"));
        assertArrayEquals(Files.readAllBytes(new File(place.headPic).toPath()), server.getObject(AppConstants.OSS_BUCKET, key));
        // Carl got nothing.
        assertEquals(0, messagesOf(carl).length());
    }

    @Test
    public void closingTheConfirmDialogSendsNothing() throws Exception {
        signInWithTwoFriends();
        FriendPickerFragment picker = openPicker(placeWithCover());
        FriendPickerBinding sheet = (FriendPickerBinding) picker.binding;
        sheet.searchInput.setText("Carl");
        awaitTicking(() -> rowNames(sheet.recyclerView).equals(List.of("Carl")), "only Carl listed");
        tap(sheet.recyclerView.getChildAt(0));
        FragShareToChatBinding confirm = (FragShareToChatBinding) shown(ShareToChatFragment.class).getBinding();
        assertEquals("分享给 Carl", confirm.textContent.getText().toString());

        tap(confirm.imageClose);
        awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destMain, "back on the map");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, messagesOf(carl).length());
        assertEquals(0, messagesOf(bella).length());
    }

    /** One-key login of a new user who has Bella and Carl as friends; returns once the map shows. */
    private void signInWithTwoFriends() {
        bella = server.createUser(newPhone(), "Bella", "+86").getId();
        carl = server.createUser(newPhone(), "Carl", "+86").getId();
        activity = MapSteps.signInToTheMap(server, bella, carl);
    }

    /** A place whose cover is a picture on the device (the snapshot the share sends). */
    private ContactInfo placeWithCover() throws Exception {
        File cover = new File(activity.getCacheDir(), "cover-" + RANDOM.nextInt(1_000_000) + ".png");
        byte[] bytes = new byte[2048];
        RANDOM.nextBytes(bytes);
        Files.write(cover.toPath(), bytes);
        return new ContactInfo("外滩 The Bund", cover.getPath(), 31.2400, 121.4900, 2);
    }

    /**
     * No screen in the tree opens the friend picker yet (it is no nav destination): it is shown as a
     * sheet over the map from the map's child fragment manager, with the place to send and a title.
     */
    private FriendPickerFragment openPicker(ContactInfo place) {
        FriendPickerFragment picker = new FriendPickerFragment();
        Bundle args = new Bundle();
        args.putString("title", "发送给好友");
        args.putParcelable("bean", place);
        picker.setArguments(args);
        picker.show(mapFragment(activity).getChildFragmentManager(), "friend_picker");
        ShadowLooper.idleMainLooper();
        assertNotNull(picker.binding);
        return picker;
    }


    private NavHostFragment navHost() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : navHost().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shows");
    }

    private static List<String> rowNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvNickname)).getText().toString());
        }
        return names;
    }

    /** Everything the friend has read of our conversation, through the server's API as her. */
    private final java.util.Map<Long, JSONArray> received = new java.util.HashMap<>();

    private JSONArray messagesOf(long friendId) {
        JSONArray all = received.computeIfAbsent(friendId, id -> new JSONArray());
        try {
            String auth = server.signIn(friendId).getAuthorization();
            Request request = new Request.Builder()
                    .url(server.getBaseUrl() + "api/chat/readMsg?friendId=" + Session.getUserId())
                    .header("Authorization", auth).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                assertEquals(200, response.code());
                // Each read hands over what she has not read yet.
                JSONArray batch = new JSONArray(response.body().string());
                for (int i = 0; i < batch.length(); i++) all.put(batch.get(i));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return all;
    }




}

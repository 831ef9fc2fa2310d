/*
 * Drives the chat screen end to end. Each test creates a friend on the shared server, signs in to
 * the map, has the friend send a message through the server's HTTP API, then opens the chat by
 * tapping Messages and her conversation row. UI checks walk the chat list's views for texts or
 * ids. Server checks read the conversation as the friend through api/chat/readMsg. Because each
 * read hands over only unread messages, messagesOf gathers every read into the instance's received
 * array. All waits go through MapSteps.awaitTicking.
 */
package fun.calrovel.app;

import static fun.calrovel.app.MapSteps.shown;
import static fun.calrovel.app.MapSteps.awaitTicking;
import static fun.calrovel.app.MapSteps.mapFragment;
import static fun.calrovel.app.MapSteps.newPhone;
import static fun.calrovel.app.MapSteps.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.core.Session;
import app.friend.binding.ChatBinding;
import app.friend.binding.FragConversationBinding;
import fun.calrovel.app.ui.message.ChatFragment;
import fun.calrovel.app.ui.message.ConversationFragment;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.SharedStubServer;
import server.StubServer;
import share.auth.AppConstants;

/**
 * From MainActivity against the stand-in server, signed in through the real
 * one-key login: the map's "Messages" button, then the friend's conversation row, opens the chat.
 * There the typed text reaches the friend and her reply shows (websocket frame 21 pulls it into
 * chat.db); an emoji from the panel goes to her; a photo picked to answer her "what are you doing"
 * poke is uploaded and sent as an image message; a blank text is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    private StubServer server;
    private MainActivity activity;
    /**
     * The friend's user id. Each test sets it before signing in, and
     * openChatWithTheOnlyConversation checks that the chat opened is hers.
     */
    private long bella;

    @Before
    public void freshProcess() {
        server = SharedStubServer.get();
        // Clears any session left in the app's static state, so every test starts signed out.
        StartJobsTest.freshProcess();
    }

    @After
    public void leaveNoSession() {
        // Clears the session again so the next test class does not inherit this one's login.
        StartJobsTest.freshProcess();
    }

    @Test
    public void typedTextReachesTheFriendAndHerReplyShows() throws Exception {
        bella = server.createUser(newPhone(), "Bella", "+86").getId();
        activity = MapSteps.signInToTheMap(server, bella);
        // Her message is sent before the chat opens, so her conversation row exists to be tapped.
        // Type 0 is plain text.
        send(bella, Session.getUserId(), 0, "在吗", null);

        ChatBinding chat = openChatWithTheOnlyConversation().binding;
        awaitTicking(() -> texts(chat.rvList).contains("在吗"), "her message in the chat");

        chat.etMessage.setText("马上到");
        tap(chat.tvSend);
        // Reads as her until a type-0 message with this text, sent by the signed-in user, shows up
        // among what she has received.
        awaitTicking(() -> sentByMe(messagesOf(bella), 0, "马上到"), "my text on the server, for her");
        // The input is emptied once the text is sent.
        assertEquals("", chat.etMessage.getText().toString());
        // The server signals frame 21 to both of us: my message comes into the list from chat.db.
        awaitTicking(() -> texts(chat.rvList).contains("马上到"), "my message in the chat");

        // Her reply while the chat shows: frame 21 pulls it in.
        send(bella, Session.getUserId(), 0, "好的", null);
        // This one arrives while the chat is already on screen, so it can only appear through the
        // live update.
        awaitTicking(() -> texts(chat.rvList).contains("好的"), "her reply in the chat");
    }

    @Test
    public void anEmojiFromThePanelIsSent() throws Exception {
        bella = server.createUser(newPhone(), "Bella", "+86").getId();
        activity = MapSteps.signInToTheMap(server, bella);
        send(bella, Session.getUserId(), 0, "在吗", null);
        ChatBinding chat = openChatWithTheOnlyConversation().binding;
        awaitTicking(() -> texts(chat.rvList).contains("在吗"), "her message in the chat");

        // The switch beside the input opens the emoji panel; its first emoji goes to her as type 1.
        tap(chat.ivSwitch);
        awaitTicking(() -> chat.rvEmojis.getVisibility() == View.VISIBLE && chat.rvEmojis.getChildCount() > 0, "the emoji panel");
        // The first child inside the panel's first row is the view tapped as the first emoji.
        View first = ((ViewGroup) chat.rvEmojis.getChildAt(0)).getChildAt(0);
        tap(first);
        awaitTicking(() -> ofType(messagesOf(bella), 1) != null, "the emoji on the server");
        // The server's content must equal the catalog's first code, so the tap sends that code and
        // not some other text.
        assertEquals(emoji.EmojiCatalog.codes.get(0), ofType(messagesOf(bella), 1).getString("msgContent"));
    }

    @Test
    public void aPhotoPickedToAnswerHerPokeIsUploadedAndSentAsAnImage() throws Exception {
        bella = server.createUser(newPhone(), "Bella", "+86").getId();
        activity = MapSteps.signInToTheMap(server, bella);
        // Type 6 is her poke. Its row is found by the bg view, not by text.
        send(bella, Session.getUserId(), 6, "[在干嘛]", null);

        ChatBinding chat = openChatWithTheOnlyConversation().binding;
        awaitTicking(() -> find(chat.rvList, R.id.bg) != null, "her poke in the chat");

        // Tapping her poke (younger than a day) opens the photo picker; a photo is picked.
        ShadowActivity shadow = shadowOf(activity);
        tap(find(chat.rvList, R.id.bg));
        // The tap must have started an activity for a result. Null here means no picker was
        // launched.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertNotNull("the photo picker", picker);
        File photo = new File(activity.getCacheDir(), "answer.png");
        byte[] bytes = png(60, 40);
        Files.write(photo.toPath(), bytes);
        // Delivers the picked file's URI back as a successful result, as a gallery would.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // Type 2 is the image message the app sends after the upload finishes.
        awaitTicking(() -> ofType(messagesOf(bella), 2) != null, "the image message on the server");
        JSONObject message = ofType(messagesOf(bella), 2);
        assertEquals(Session.getUserId(), message.getLong("senderId"));
        assertEquals("[图片]", message.getString("msgContent"));
        String cover = new JSONObject(message.getString("extra")).getString("cover");
        // Skips past "/<bucket>/": for bucket "b", the index of "/b/" plus 1 plus 2 lands just
        // after the second slash. Splitting on "?" then drops the signature, leaving
        // "message/x.png".
        String key = cover.substring(cover.indexOf("/" + AppConstants.OSS_BUCKET + "/") + AppConstants.OSS_BUCKET.length() + 2).split("\\?")[0];
        assertTrue(key, key.startsWith("message/") && key.endsWith(".png"));
        // The stored object must hold exactly the bytes written to the picked file.
        assertArrayEquals(bytes, server.getObject(AppConstants.OSS_BUCKET, key));
    }

    @Test
    public void aBlankTextIsNotSent() throws Exception {
        bella = server.createUser(newPhone(), "Bella", "+86").getId();
        activity = MapSteps.signInToTheMap(server, bella);
        send(bella, Session.getUserId(), 0, "在吗", null);
        ChatBinding chat = openChatWithTheOnlyConversation().binding;
        awaitTicking(() -> texts(chat.rvList).contains("在吗"), "her message in the chat");

        chat.etMessage.setText("   ");
        tap(chat.tvSend);
        // Blanks only: a toast reports the empty message, and the input is cleared.
        assertEquals(activity.getString(R.string.tip_empty_message), ShadowToast.getTextOfLatestToast());
        assertEquals("", chat.etMessage.getText().toString());
        // A text typed after it is the first message she gets.
        chat.etMessage.setText("你好");
        tap(chat.tvSend);
        awaitTicking(() -> messagesOf(bella).length() > 0, "the text on the server");
        JSONArray got = messagesOf(bella);
        // Exactly one message means the blank text never reached her.
        assertEquals(1, got.length());
        assertEquals("你好", got.getJSONObject(0).getString("msgContent"));
    }

    /** A small picture as a PNG file's bytes. */
    private static byte[] png(int width, int height) throws Exception {
        // All pixels are left at their default value. Only a valid PNG of known size is needed.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Messages -> the conversation row -> the chat, as the user taps them. */
    private ChatFragment openChatWithTheOnlyConversation() {
        // Opens the conversation list from the map's Messages button, as the user would.
        tap(mapFragment(activity).getView().findViewById(R.id.navConversation));
        awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destConversation
                && shown(activity, ConversationFragment.class) != null && shown(activity, ConversationFragment.class).binding != null,
                "destConversation");
        // The binding is read only after the wait, so the fragment's view exists.
        RecyclerView list = ((FragConversationBinding) shown(activity, ConversationFragment.class).binding).messageList;
        // Her row appears once the conversation list has loaded.
        awaitTicking(() -> find(list, R.id.tvNickname) != null, "her conversation row");
        View row = find(list, R.id.tvNickname);
        while (row.getParent() != list) row = (View) row.getParent();
        tap(row);
        awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destChat
                && shown(activity, ChatFragment.class) != null && shown(activity, ChatFragment.class).binding != null, "destChat");
        ChatFragment chat = shown(activity, ChatFragment.class);
        assertEquals(bella, chat.getChatViewModel().conversationId);
        return chat;
    }

    /** A friend's message to me, through the server's API as her. */
    private void send(long from, long to, int type, String content, JSONObject extra) throws Exception {
        // Signs in as the sender on the server, so the message is sent as her and not as the app's
        // user.
        String auth = server.signIn(from).getAuthorization();
        JSONObject body = new JSONObject().put("receiverId", to).put("msgType", type).put("msgContent", content);
        // The extra object travels as a JSON string inside the body, not as a nested object.
        if (extra != null) body.put("extra", extra.toString());
        Request request = new Request.Builder()
                .url(server.getBaseUrl() + "api/chat/sendMsg")
                .header("Authorization", auth)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }

    /** Everything the friend has read of our conversation, through the server's API as her. */
    private final JSONArray received = new JSONArray();

    /**
     * Each call adds only what is new since the last read to received, so a message seen once
     * stays in the result on later calls.
     */
    private JSONArray messagesOf(long friendId) {
        try {
            String auth = server.signIn(friendId).getAuthorization();
            Request request = new Request.Builder()
                    .url(server.getBaseUrl() + "api/chat/readMsg?friendId=" + Session.getUserId())
                    .header("Authorization", auth).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                assertEquals(200, response.code());
                // Each read hands over what she has not read yet; her own messages are left out.
                JSONArray batch = new JSONArray(response.body().string());
                for (int i = 0; i < batch.length(); i++) {
                    // Her own messages are skipped, so received holds only what the app's user
                    // sent her.
                    if (batch.getJSONObject(i).getLong("senderId") != friendId) received.put(batch.get(i));
                }
            }
        } catch (Exception e) {
            // Wraps any failure in an unchecked AssertionError, so the method declares no
            // exceptions and can run inside the wait conditions.
            throw new AssertionError(e);
        }
        return received;
    }

    /**
     * A message matches only if type, text and sender (the signed-in user) are all equal.
     */
    private static boolean sentByMe(JSONArray messages, int type, String content) {
        for (int i = 0; i < messages.length(); i++) {
            JSONObject m = messages.optJSONObject(i);
            if (m.optInt("msgType") == type && content.equals(m.optString("msgContent"))
                    && m.optLong("senderId") == Session.getUserId()) return true;
        }
        return false;
    }

    /**
     * Returns the first message of the given type, or null if none has arrived yet.
     */
    private static JSONObject ofType(JSONArray messages, int type) {
        for (int i = 0; i < messages.length(); i++) {
            if (messages.optJSONObject(i).optInt("msgType") == type) return messages.optJSONObject(i);
        }
        return null;
    }


    /** The texts the list's rows show. */
    private static List<String> texts(View root) {
        // Walks the tree depth-first: each TextView's text is added, and each group's children are
        // visited in order.
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }

    /**
     * Searches only the rows the list has laid out as children. A row scrolled away or not yet
     * bound returns null.
     */
    private static View find(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Returns the first row containing a view with this id.
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) return v;
        }
        return null;
    }
}

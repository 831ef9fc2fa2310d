package fun.calrovel.app;

import static fun.calrovel.app.MapSteps.shown;
import static fun.calrovel.app.MapSteps.awaitTicking;
import static fun.calrovel.app.MapSteps.mapFragment;
import static fun.calrovel.app.MapSteps.newPhone;
import static fun.calrovel.app.MapSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.Session;
import app.friend.binding.FragConversationBinding;
import fun.calrovel.app.ui.message.ConversationFragment;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.SharedStubServer;
import server.StubServer;

/**
 * From MainActivity against the stand-in server, signed in through the real one-key login:
 * the map's "Messages" button opens the conversation list, where a friend's message shows as her
 * row with its text and unread count; a new message from her (websocket frame 20) refreshes the row.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationJobsTest {

    private StubServer server;
    private MainActivity activity;
    private long bella;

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
    public void aFriendsMessageShowsAsHerConversationRow() throws Exception {
        bella = server.createUser(newPhone(), "Bella", "+86").getId();
        activity = MapSteps.signInToTheMap(server, bella);
        send(bella, Session.getUserId(), "今晚一起吃饭吗");

        RecyclerView list = openConversations();
        awaitTicking(() -> rows(list).size() == 1, "Bella's conversation row");
        View row = rows(list).get(0);
        assertEquals("Bella", text(row, R.id.tvNickname));
        assertEquals("今晚一起吃饭吗", text(row, R.id.tvLastMessage));
        assertEquals("1", text(row, R.id.tvCount));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvCount).getVisibility());
    }

    @Test
    public void aNewMessageRefreshesTheRow() throws Exception {
        bella = server.createUser(newPhone(), "Bella", "+86").getId();
        activity = MapSteps.signInToTheMap(server, bella);
        send(bella, Session.getUserId(), "在吗");
        RecyclerView list = openConversations();
        awaitTicking(() -> rows(list).size() == 1 && "在吗".equals(text(rows(list).get(0), R.id.tvLastMessage)), "the first message");

        // While the list shows, she writes again: the server signals frame 20 and the row follows.
        send(bella, Session.getUserId(), "到楼下了");
        awaitTicking(() -> rows(list).size() == 1 && "到楼下了".equals(text(rows(list).get(0), R.id.tvLastMessage))
                && "2".equals(text(rows(list).get(0), R.id.tvCount)), "the row refreshed by frame 20");
        assertEquals("Bella", text(rows(list).get(0), R.id.tvNickname));
    }

    /** Taps the map's "Messages" button and returns the conversation list once it shows. */
    private RecyclerView openConversations() {
        tap(mapFragment(activity).getView().findViewById(R.id.navConversation));
        awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destConversation
                && shown(activity, ConversationFragment.class) != null && shown(activity, ConversationFragment.class).binding != null,
                "destConversation");
        FragConversationBinding binding = (FragConversationBinding) shown(activity, ConversationFragment.class).binding;
        assertNotNull(binding);
        return binding.messageList;
    }

    /** A friend's text message to me, through the server's API as her. */
    private void send(long from, long to, String content) throws Exception {
        String auth = server.signIn(from).getAuthorization();
        JSONObject body = new JSONObject().put("receiverId", to).put("msgType", 0).put("msgContent", content);
        Request request = new Request.Builder()
                .url(server.getBaseUrl() + "api/chat/sendMsg")
                .header("Authorization", auth)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }


    /** The conversation rows of the list (the applies header row has no nickname). */
    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(R.id.tvNickname) != null) rows.add(child);
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

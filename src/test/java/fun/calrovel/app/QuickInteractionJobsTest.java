package fun.calrovel.app;

import static fun.calrovel.app.MapSteps.awaitTicking;
import static fun.calrovel.app.MapSteps.mapFragment;
import static fun.calrovel.app.MapSteps.newPhone;
import static fun.calrovel.app.MapSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.baidu.location.LocationClient;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.core.Session;
import fun.calrovel.app.ui.widget.AnimMarkerView;
import fun.calrovel.app.ui.widget.MarkerLayerLayout;
import fun.calrovel.app.ui.widget.PasterAnimView;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.SharedStubServer;
import server.StubServer;
import server.UserHandle;

/**
 * Quick interactions with a friend from the map, from MainActivity against the stand-in
 * server, signed in through the real one-key login: tapping a friend's marker shows her card over
 * the map (her name, the sticker grid);
 * - the "[在干嘛]" poke cell sends her a type 6 message, which she reads;
 * - once the server took the poke the cell shows it as sent, and a second tap sends nothing more;
 * - a sticker cell flies the sticker on the map and sends it (sendAnimation with the cell's type);
 * - a sticker she sends me (the server's frame 22) flies on my map.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickInteractionJobsTest {

    private StubServer server;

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
    public void thePokeOnAFriendsCardReachesHer() throws Exception {
        UserHandle zoe = server.createUser(newPhone(), "Zoe", "+86");
        View card = openCardOf(zoe);

        press(cell(card, 0));
        awaitTicking(() -> contains(read(zoe, "api/chat/readMsg?friendId=" + Session.getUserId()), 6, "[在干嘛]"),
                "Zoe reading the poke");
    }

    @Test
    public void aSentPokeShowsAsSentAndIsNotSentTwice() throws Exception {
        UserHandle zoe = server.createUser(newPhone(), "Zoe", "+86");
        View card = openCardOf(zoe);
        ImageView poke = (ImageView) ((FrameLayout) cell(card, 0)).getChildAt(0);
        assertTrue("the poke cell starts open", poke.isEnabled());

        press(cell(card, 0));
        awaitTicking(() -> !poke.isEnabled(), "the poke cell showing sent");
        assertEquals(R.drawable.ic_emoji_whats_up_y, shadowOf(poke.getDrawable()).getCreatedFromResId());

        // The harmless mistake: tapping the sent poke again. Any second send would reach the
        // server well within this wait.
        press(cell(card, 0));
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertEquals(1, pokesIn(read(zoe, "api/chat/readMsg?friendId=" + Session.getUserId())));
    }

    @Test
    public void aStickerOnAFriendsCardFliesAndIsSent() throws Exception {
        UserHandle zoe = server.createUser(newPhone(), "Zoe", "+86");
        View card = openCardOf(zoe);
        PasterAnimView layer = mapFragment(lastActivity).getView().findViewById(R.id.pasterView);

        press(cell(card, 3));
        assertEquals(Collections.singletonList(3), layer.getFlyingTypes());
        JSONArray[] got = {new JSONArray()};
        awaitTicking(() -> (got[0] = read(zoe, "api/chat/readAnimation?friendId=" + Session.getUserId() + "&size=10")).length() > 0,
                "the sticker at the server");
        assertEquals(1, got[0].length());
        assertEquals(3, got[0].getJSONObject(0).getInt("animationType"));
        assertEquals(1, got[0].getJSONObject(0).getInt("hitCount"));
        assertEquals(zoe.getId(), got[0].getJSONObject(0).getLong("receiverId"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStickerSheSendsFliesOnMyMapWithItsArt() throws Exception {
        UserHandle zoe = server.createUser(newPhone(), "Zoe", "+86");
        openCardOf(zoe);
        PasterAnimView layer = mapFragment(lastActivity).getView().findViewById(R.id.pasterView);
        assertTrue(layer.getFlyingTypes().isEmpty());

        // Zoe, on her phone, sends me sticker 5 twice over: the server pushes me its frame 22.
        awaitTicking(() -> server.isConnected(Session.getUserId()), "my websocket connected");
        // A moment later (the map's sticker layer listens to the socket once her status loads).
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        JSONObject sticker = new JSONObject().put("animationType", 5).put("hitCount", 2).put("receiverId", Session.getUserId());
        post(zoe, "api/chat/sendAnimation", sticker);
        awaitTicking(() -> layer.getFlyingTypes().size() == 2, "her sticker flying on my map");
        assertEquals(java.util.Arrays.asList(5, 5), layer.getFlyingTypes());

        // Where it flies, the layer draws sticker 5's art: the placeholder of its grid cell.
        Bitmap frame = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
        layer.draw(new Canvas(frame));
        int art = 0xFFFF4D4F;
        boolean seen = false;
        for (int y = 0; y < frame.getHeight() && !seen; y++) {
            for (int x = 0; x < frame.getWidth() && !seen; x++) seen = frame.getPixel(x, y) == art;
        }
        assertTrue("a pixel of the sticker's art", seen);
    }

    private MainActivity lastActivity;

    /** Signs in with Zoe as a friend near me, locates me and taps her marker: her card shows. */
    private View openCardOf(UserHandle friend) {
        server.reportLocation(friend.getId(), 31.2310, 121.4745, null, null);
        LocationClient.setTestLocation(31.2304, 121.4737);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        lastActivity = MapSteps.signInToTheMap(server, friend.getId());
        View map = mapFragment(lastActivity).getView();
        MarkerLayerLayout markers = map.findViewById(R.id.markerLayer);
        awaitTicking(() -> app.net3.LocationStore.locationState.getValue() != null, "the device fix");
        tap(map.findViewById(R.id.tvLocate));
        awaitTicking(() -> markers.markerViews.get(friend.getId()) != null, "her marker");
        // Robolectric draws the whole screen in software on every frame a flying sticker asks for
        // (hundreds, 1 ms of test clock apart): the sticker layer is kept from drawing, so its
        // flying stickers stay listed for the checks.
        map.findViewById(R.id.pasterView).setVisibility(View.INVISIBLE);
        AnimMarkerView marker = markers.markerViews.get(friend.getId());
        tap(marker);

        ViewPager2 pager = map.findViewById(R.id.friendPager);
        awaitTicking(() -> pager.getVisibility() == View.VISIBLE && page(pager, 0) != null && cell(page(pager, 0), 0) != null,
                "her card");
        View card = page(pager, 0);
        String title = ((TextView) card.findViewById(R.id.tvMessage)).getText().toString();
        assertTrue(title, title.contains("Zoe"));
        return card;
    }

    private static View page(ViewPager2 pager, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** A cell of the card's first sticker page (cell 0 is the poke). */
    private static View cell(View card, int index) {
        View stickers = page(card.findViewById(R.id.pager), 0);
        if (stickers == null) return null;
        GridView grid = stickers.findViewById(R.id.gv);
        return grid.getChildAt(index);
    }

    /** A quick press and release, as a finger taps a grid cell. */
    private static void press(View cell) {
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10f, 10f, 0);
        cell.dispatchTouchEvent(down);
        ShadowLooper.idleMainLooper();
        cell.dispatchTouchEvent(up);
        ShadowLooper.idleMainLooper();
        down.recycle();
        up.recycle();
    }

    private static boolean contains(JSONArray messages, int type, String content) {
        try {
            for (int i = 0; i < messages.length(); i++) {
                JSONObject m = messages.getJSONObject(i);
                if (m.getInt("msgType") == type && content.equals(m.getString("msgContent"))) return true;
            }
            return false;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int pokesIn(JSONArray messages) throws Exception {
        int n = 0;
        for (int i = 0; i < messages.length(); i++) {
            if (messages.getJSONObject(i).getInt("msgType") == 6) n++;
        }
        return n;
    }

    /** A POST of a JSON body to the server's API as the given user. */
    private void post(UserHandle user, String path, JSONObject body) throws Exception {
        Request request = new Request.Builder().url(server.getBaseUrl() + path)
                .header("Authorization", server.signIn(user.getId()).getAuthorization())
                .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }

    private JSONArray read(UserHandle user, String path) {
        return read(user.getId(), path);
    }

    /** A GET of the server's API as the given user. */
    private JSONArray read(long userId, String path) {
        try {
            Request request = new Request.Builder().url(server.getBaseUrl() + path)
                    .header("Authorization", server.signIn(userId).getAuthorization()).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                assertEquals(200, response.code());
                return new JSONArray(response.body().string());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

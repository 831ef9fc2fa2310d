/*
 * Drives the app under Robolectric from MainActivity through the chat's media preview. Each test
 * creates a friend on the shared server and signs in to the map with her id. It posts a media
 * message from her through the chat API with send, then walks Messages, her conversation row and
 * the chat to the preview using openPreviewFromTheChat. The assertions read the preview's views,
 * its player and the server's request log through served. freshProcess runs before and after every
 * test, so no session carries over from one test to the next.
 */
package fun.calrovel.app;

import static fun.calrovel.app.MapSteps.shown;
import static fun.calrovel.app.MapSteps.awaitTicking;
import static fun.calrovel.app.MapSteps.mapFragment;
import static fun.calrovel.app.MapSteps.newPhone;
import static fun.calrovel.app.MapSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentDialog;
import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;
import androidx.media3.ui.PlayerView;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.core.Session;
import coil.request.ImageResult;
import coil.request.SuccessResult;
import coil.util.CoilUtils;
import app.friend.binding.FragConversationBinding;
import fun.calrovel.app.ui.message.ChatFragment;
import fun.calrovel.app.ui.message.ConversationFragment;
import fun.calrovel.app.ui.message.PreviewFragment;
import mockwebserver3.RecordedRequest;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.SharedStubServer;
import server.StubServer;

/**
 * From MainActivity against the stand-in server, signed in through the real one-key login:
 * in the chat with a friend (the map's Messages, her row), a tap on her photo message opens it
 * full-screen with the photo loaded, and Back (or dragging it down) returns to the chat; a tap on
 * her video message opens its preview, whose player gets the video's URL signed for the object
 * store.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewJobsTest {

    /**
     * Bucket the photo, cover and video objects are put into. The image URLs are built as base URL
     * + BUCKET + "/" + key, so the app fetches them from the server's path "/BUCKET/key", which
     * served and the video path check rely on.
     */
    private static final String BUCKET = "example-bucket";

    /**
     * Obtained from SharedStubServer, so users and objects from earlier tests stay on it; each
     * object key here embeds the friend's id.
     */
    private StubServer server;
    private MainActivity activity;
    /**
     * Id of the friend created in the running test: she sends the media message and is passed to
     * signInToTheMap.
     */
    private long bella;

    /**
     * Resets the app through StartJobsTest.freshProcess before each test; leaveNoSession runs the
     * same reset afterwards.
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
    public void aPhotoMessageOpensFullScreenAndBackReturns() throws Exception {
        // The friend must exist before signInToTheMap, which receives her id; her conversation row
        // is what the chat is later opened from.
        bella = server.createUser(newPhone(), "Bella", "+86").getId();
        activity = MapSteps.signInToTheMap(server, bella);
        // The key, e.g. "message/42-photo.png" for id 42, is stored under BUCKET, and photoUrl
        // points at it on the server's own host.
        String key = "message/" + bella + "-photo.png";
        server.putObject(BUCKET, key, png(60, 40), "image/png");
        String photoUrl = server.getBaseUrl() + BUCKET + "/" + key;
        // Type 2 with cover, width and height is the photo message; 60 by 40 matches the PNG made
        // by png(60, 40).
        send(bella, Session.getUserId(), 2, new JSONObject().put("cover", photoUrl).put("width", 60).put("height", 40));

        PreviewFragment preview = openPreviewFromTheChat();

        PhotoView photo = preview.getView().findViewById(R.id.ivCover);
        // Coil records a request's result on the target view; polling until it is non-null waits
        // for the load to end, whether it succeeded or failed.
        awaitTicking(() -> CoilUtils.result(photo) != null, "the photo's load");
        ImageResult result = CoilUtils.result(photo);
        assertTrue("loaded: " + result, result instanceof SuccessResult);
        // The request's data must be exactly photoUrl, so the preview loads the message's cover
        // URL unchanged.
        assertEquals(photoUrl, result.getRequest().getData());
        assertNotNull(photo.getDrawable());
        // Alpha 255 is a fully opaque backdrop when nothing has been dragged.
        assertEquals("the photo shows on black", 255, preview.getBackgroundDrawable().getAlpha());
        // Confirms the photo bytes were actually requested from the server's bucket path, not just
        // set from a cache.
        assertTrue("the object store served the photo", served("/" + BUCKET + "/" + key));
        // A photo has no player.
        assertEquals(null, preview.getPlayer());
        assertEquals(View.GONE, preview.getView().findViewById(R.id.playerView).getVisibility());

        ((ComponentDialog) preview.getDialog()).getOnBackPressedDispatcher().onBackPressed();
        // Both must hold together: the nav destination is back on destChat and no PreviewFragment
        // is shown any more.
        awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destChat
                && shown(activity, PreviewFragment.class) == null, "back in the chat");
    }

    @Test
    public void draggingThePhotoDownClosesThePreview() throws Exception {
        bella = server.createUser(newPhone(), "Bella", "+86").getId();
        activity = MapSteps.signInToTheMap(server, bella);
        String key = "message/" + bella + "-drag.png";
        server.putObject(BUCKET, key, png(40, 40), "image/png");
        send(bella, Session.getUserId(), 2, new JSONObject().put("cover", server.getBaseUrl() + BUCKET + "/" + key)
                .put("width", 40).put("height", 40));
        PreviewFragment preview = openPreviewFromTheChat();
        View page = preview.getView();
        // drag reads the display's height and the page's width, so it can only run once the page
        // is laid out and attached to a display.
        awaitTicking(() -> page.getWidth() > 0 && page.getDisplay() != null, "the preview laid out");

        // A finger goes down near the top right (beside the close button, above the photo). A
        // short drag settles back: the preview stays.
        drag(page, 0.2f);
        // Idles the main looper for a second so a settle-back has time to finish before the
        // preview is checked as still open.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(R.id.destPreview, StartJobsTest.nav(activity).getCurrentDestination().getId());
        assertNotNull(shown(activity, PreviewFragment.class));
        // Dragged down past the middle of the screen, it lets go.
        drag(page, 0.7f);
        awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destChat
                && shown(activity, PreviewFragment.class) == null, "back in the chat");
    }

    @Test
    public void aVideoMessageHandsThePlayerTheSignedVideoUrl() throws Exception {
        bella = server.createUser(newPhone(), "Bella", "+86").getId();
        activity = MapSteps.signInToTheMap(server, bella);
        String coverKey = "message/" + bella + "-cover.png";
        String videoKey = "message/" + bella + "-clip.mp4";
        server.putObject(BUCKET, coverKey, png(90, 160), "image/png");
        // Eight bytes, stored with content type video/mp4; the fetch at the end of the test checks
        // that exactly this many come back.
        server.putObject(BUCKET, videoKey, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}, "video/mp4");
        // As the app's own uploads name them: on the storage host, which the preview signs.
        String videoUrl = "https://media.storage.example/" + videoKey;
        // Type 3 carries a cover on the server's bucket and the video URL on the storage host,
        // which the preview must sign and point at the server.
        send(bella, Session.getUserId(), 3, new JSONObject().put("cover", server.getBaseUrl() + BUCKET + "/" + coverKey)
                .put("video", videoUrl).put("width", 1080).put("height", 1920));

        PreviewFragment preview = openPreviewFromTheChat();

        // Polls until the preview holds a player and that player has a current media item, so the
        // later reads are not null.
        awaitTicking(() -> preview.getPlayer() != null && preview.getPlayer().getCurrentMediaItem() != null, "the player's media item");
        // The page's player view shows that player.
        PlayerView playerView = preview.getView().findViewById(R.id.playerView);
        assertEquals(View.VISIBLE, playerView.getVisibility());
        assertSame(preview.getPlayer(), playerView.getPlayer());
        MediaItem item = preview.getPlayer().getCurrentMediaItem();
        assertNotNull(item.localConfiguration);
        Uri played = item.localConfiguration.uri;
        // The played URL must keep the video's key but take the server's host and port, with the
        // path "/BUCKET/key".
        Uri base = Uri.parse(server.getBaseUrl());
        assertEquals(base.getHost(), played.getHost());
        assertEquals(base.getPort(), played.getPort());
        assertEquals("/" + BUCKET + "/" + videoKey, played.getPath());
        // Only the presence of the signing parameters is checked here; the fetch below shows the
        // server accepts their values.
        assertNotNull(played.getQueryParameter("Signature"));
        assertNotNull(played.getQueryParameter("OSSAccessKeyId"));
        assertNotNull("signed with the STS token the server issued", played.getQueryParameter("security-token"));
        // Signed for an hour.
        long expires = Long.parseLong(played.getQueryParameter("Expires"));
        // Expires is in epoch seconds. Signed at now = 1,000,000 for an hour gives 1,003,600 and
        // inSeconds 3600; the lower bound of 3500 allows 100 s between signing and this check.
        long inSeconds = expires - System.currentTimeMillis() / 1000;
        assertTrue("expires in " + inSeconds + " s", inSeconds > 3500 && inSeconds <= 3600);
        // The signed URL fetches the video from the object store (its token is one the server issued).
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(played.toString()).build()).execute()) {
            assertEquals(200, response.code());
            assertEquals(8, response.body().bytes().length);
        }
    }

    /** Messages -> her conversation row -> the chat -> her photo or video, as the user taps them. */
    private PreviewFragment openPreviewFromTheChat() {
        // Taps the map's Messages entry and waits until the conversation screen is current and its
        // binding exists, because the list is read from that binding.
        tap(mapFragment(activity).getView().findViewById(R.id.navConversation));
        awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destConversation
                && shown(activity, ConversationFragment.class) != null && shown(activity, ConversationFragment.class).binding != null,
                "destConversation");
        RecyclerView list = ((FragConversationBinding) shown(activity, ConversationFragment.class).binding).messageList;
        awaitTicking(() -> find(list, R.id.tvNickname) != null, "her conversation row");
        // find returns the nickname TextView inside the row; the loop below climbs its parents to
        // the RecyclerView's direct child, so the tap lands on the row item.
        View row = find(list, R.id.tvNickname);
        while (row.getParent() != list) row = (View) row.getParent();
        tap(row);
        awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destChat
                && shown(activity, ChatFragment.class) != null && shown(activity, ChatFragment.class).binding != null, "destChat");
        RecyclerView messages = shown(activity, ChatFragment.class).binding.rvList;
        // ivCover is the media thumbnail in the chat list; find only matches visible views, so
        // this waits for one that can be tapped.
        awaitTicking(() -> find(messages, R.id.ivCover) != null, "her photo or video in the chat");
        tap(find(messages, R.id.ivCover));
        // Waits for a view too, since the preview's views are read right after this returns.
        awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destPreview
                && shown(activity, PreviewFragment.class) != null && shown(activity, PreviewFragment.class).getView() != null, "destPreview");
        return shown(activity, PreviewFragment.class);
    }

    /**
     * Depth-first search that returns the first view with this id that is itself VISIBLE, or null.
     * Unlike findViewById it skips hidden matches, yet still descends into hidden parents.
     */
    private static View find(View view, int id) {
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A friend's media message to me, through the server's API as her. */
    private void send(long from, long to, int type, JSONObject extra) throws Exception {
        // Signs in as the sender on the server to use her Authorization header, so the message
        // comes from her and not from the app's session.
        String auth = server.signIn(from).getAuthorization();
        // extra is nested as a JSON string, not as an object, and msgContent is empty for these
        // media messages.
        JSONObject body = new JSONObject().put("receiverId", to).put("msgType", type).put("msgContent", "")
                .put("extra", extra.toString());
        Request request = new Request.Builder()
                .url(server.getBaseUrl() + "api/chat/sendMsg")
                .header("Authorization", auth)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")))
                .build();
        // Any status other than 200 fails the test here, before the app is driven.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }

    /** Drags a finger from near the top right down by the given part of the way to the bottom. */
    private static void drag(View page, float part) {
        // The display's height, not the page's, is the bottom. Example: height 800, part 0.7 gives
        // toY = 10 + 790 × 0.7 = 563.
        int height = page.getDisplay().getHeight();
        float x = page.getWidth() - 10;
        float fromY = 10;
        float toY = fromY + (height - fromY) * part;
        long t = SystemClock.uptimeMillis();
        touch(page, t, MotionEvent.ACTION_DOWN, x, fromY);
        // Five moves 16 ms apart, each covering a fifth of the distance; for the example they land
        // at 120.6, 231.2, 341.8, 452.4 and 563.
        for (int i = 1; i <= 5; i++) touch(page, t + 16L * i, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 5);
        // The finger lifts 100 ms after the down, at toY, which ends the gesture.
        touch(page, t + 100, MotionEvent.ACTION_UP, x, toY);
    }

    private static void touch(View view, long time, int action, float x, float y) {
        // Down time and event time are both the given time; the event is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private boolean served(String path) {
        // Looks for a GET with exactly this encoded path in the server's recent requests.
        // encodedPath excludes the query, so a signed URL for the same path would match too.
        for (RecordedRequest r : server.recentRequests()) {
            if ("GET".equals(r.getMethod()) && path.equals(r.getUrl().encodedPath())) return true;
        }
        return false;
    }

    private static byte[] png(int width, int height) throws Exception {
        // A new BufferedImage starts with every pixel zero, so this is a black image of the given
        // size encoded as PNG bytes.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }


}

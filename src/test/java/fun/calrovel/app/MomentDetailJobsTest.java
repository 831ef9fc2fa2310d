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

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.core.Session;
import app.friend.binding.FragMomentDetailBinding;
import app.friend.binding.FragMomentsBinding;
import fun.calrovel.app.ui.dialog.InfoFragment;
import fun.calrovel.app.ui.moment.DetailFragment;
import fun.calrovel.app.ui.moment.MomentsFragment;
import server.MomentsKt;
import server.SharedStubServer;
import server.StubServer;

/**
 * The moment detail, from MainActivity against the stand-in server, signed in through the
 * real one-key login: a friend's moment opens from the moments list; like and comment reach the
 * server; a blank comment is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentDetailJobsTest {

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

    /** Like Bella's moment in its detail and comment on it. */
    @Test
    public void job27_theDetailLikesAndComments() {
        long bella = server.createUser(newPhone(), "Bella", "+86").getId();
        activity = MapSteps.signInToTheMap(server, bella);
        long me = Session.getUserId();
        long moment = bellasMomentInTheMapArea(bella, "山顶的日出");

        DetailFragment detail = openDetail(moment, "山顶的日出");
        FragMomentDetailBinding b = detail.binding;

        tap(b.ivLike);
        awaitTicking(() -> MomentsKt.momentLikers(server, moment).contains(me), "the like on the server");

        // The comment sheet opens (expanded after its short delay).
        tap(b.ivComment);
        awaitTicking(() -> detail.sheetBehavior != null && detail.sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED, "the comment sheet");

        b.etContent.setText("太美了");
        assertEquals(View.VISIBLE, b.btnSend.getVisibility());
        tap(b.btnSend);
        awaitTicking(() -> MomentsKt.momentComments(server, moment).equals(Collections.singletonList(me + ": 太美了")), "the comment on the server");
        assertEquals("", b.etContent.getText().toString());
        // The page's comment count follows the reloaded moment.
        awaitTicking(() -> b.tvCommentCount.getText().toString().contains("1"), "the comment count on the page");
        // and the open sheet lists it
        RecyclerView comments = (RecyclerView) detail.sheetBinding.tvThree;
        awaitTicking(() -> commentRow(comments, "太美了") != null, "my comment in the sheet");
    }

    /**
     * The comment sheet: Bella's comment shows in it; the reply button under it makes the
     * next comment a reply to Bella, which reaches the server with its target and shows in the
     * sheet under her name. On a 360x800 dp phone, the reply control is touched where it shows.
     */
    @Test
    public void job27_theCommentSheetListsCommentsAndRepliesToOne() {
        long bella = server.createUser(newPhone(), "Bella", "+86").getId();
        activity = MapSteps.signInToTheMap(server, bella);
        long me = Session.getUserId();
        long moment = bellasMomentInTheMapArea(bella, "海边的晚霞");
        MomentsKt.commentOnMoment(server, moment, bella, "谢谢大家");

        DetailFragment detail = openDetail(moment, "海边的晚霞");
        FragMomentDetailBinding b = detail.binding;
        tap(b.ivComment);
        awaitTicking(() -> detail.sheetBehavior != null && detail.sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED, "the comment sheet");
        RecyclerView comments = (RecyclerView) detail.sheetBinding.tvThree;
        awaitTicking(() -> commentRow(comments, "谢谢大家") != null, "Bella's comment in the sheet");
        View bellasRow = commentRow(comments, "谢谢大家");
        assertEquals("Bella", text(bellasRow, R.id.tvUsername));

        tap(bellasRow.findViewById(R.id.tvReply));
        assertEquals("回复@Bella", b.etContent.getHint().toString());
        b.etContent.setText("真好看");
        tap(b.btnSend);
        awaitTicking(() -> MomentsKt.momentComments(server, moment).contains(me + " > " + bella + ": 真好看"), "the reply on the server");
        awaitTicking(() -> commentRow(comments, "真好看") != null, "the reply in the sheet");
        View reply = commentRow(comments, "真好看");
        assertEquals(View.VISIBLE, reply.findViewById(R.id.tvReplyUsername).getVisibility());
        assertEquals("Bella", text(reply, R.id.tvReplyUsername));
        // the input is back to a plain comment
        assertEquals("", b.etContent.getText().toString());
        assertEquals(activity.getString(R.string.comment_hint), b.etContent.getHint().toString());
    }

    /**
     * The comment menu (a long press on a comment): my own comment offers delete, which
     * reaches the server and takes the row out of the sheet; Bella's offers only copy.
     */
    @Test
    public void job27_myCommentIsDeletedFromItsMenu() {
        long bella = server.createUser(newPhone(), "Bella", "+86").getId();
        activity = MapSteps.signInToTheMap(server, bella);
        long me = Session.getUserId();
        long moment = bellasMomentInTheMapArea(bella, "城市的夜景");
        MomentsKt.commentOnMoment(server, moment, bella, "拍得真清楚");
        MomentsKt.commentOnMoment(server, moment, me, "在哪里拍的");

        DetailFragment detail = openDetail(moment, "城市的夜景");
        tap(detail.binding.ivComment);
        RecyclerView comments = (RecyclerView) detail.sheetBinding.tvThree;
        awaitTicking(() -> commentRow(comments, "在哪里拍的") != null && commentRow(comments, "拍得真清楚") != null, "both comments in the sheet");

        assertTrue(commentRow(comments, "拍得真清楚").findViewById(R.id.tvContent).performLongClick());
        View bellasMenu = latestPopup().getContentView();
        assertEquals(View.GONE, bellasMenu.findViewById(R.id.tvDelete).getVisibility());
        latestPopup().dismiss();

        assertTrue(commentRow(comments, "在哪里拍的").findViewById(R.id.tvContent).performLongClick());
        PopupWindow menu = latestPopup();
        assertEquals(View.VISIBLE, menu.getContentView().findViewById(R.id.tvDelete).getVisibility());
        tap(menu.getContentView().findViewById(R.id.tvDelete));
        assertFalse(menu.isShowing());
        awaitTicking(() -> MomentsKt.momentComments(server, moment).equals(Collections.singletonList(bella + ": 拍得真清楚")), "only Bella's comment left on the server");
        awaitTicking(() -> commentRow(comments, "在哪里拍的") == null, "my comment out of the sheet");
        assertNotNull(commentRow(comments, "拍得真清楚"));
    }

    private static PopupWindow latestPopup() {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        return popup;
    }

    /**
     * The more-menu on my own moment: "only me" reaches the server; delete, once confirmed,
     * removes it there, closes the detail and leaves the moments list without it.
     */
    @Test
    public void job27_myMomentsMenuChangesItsVisibilityAndDeletesIt() {
        activity = MapSteps.signInToTheMap(server);
        long me = Session.getUserId();
        LatLng here = mapFragment(activity).mapView.getMap().getMapStatus().target;
        long moment = MomentsKt.createMoment(server, me, "我的日落", here.latitude, here.longitude, "海边");

        DetailFragment detail = openDetail(moment, "我的日落", "Ann");
        FragMomentDetailBinding b = detail.binding;
        tap(b.btnMore);
        PopupWindow popup = detail.menuPopup;
        assertTrue(popup != null && popup.isShowing());
        View menu = popup.getContentView();
        // my own moment: visibility and delete, no report
        assertEquals(View.GONE, menu.findViewById(R.id.tvReport).getVisibility());
        for (int item : new int[] {R.id.tvAll, R.id.tvFriends, R.id.tvMySelf, R.id.tvDelete}) {
            assertEquals(View.VISIBLE, menu.findViewById(item).getVisibility());
        }
        tap(menu.findViewById(R.id.tvMySelf));
        assertFalse(popup.isShowing());
        awaitTicking(() -> MomentsKt.momentLookStatus(server, moment) == 2, "only-me visibility on the server");

        tap(b.btnMore);
        tap(menu.findViewById(R.id.tvDelete));
        awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destInfo, "the delete confirmation");
        InfoFragment info = shown(activity, InfoFragment.class);
        assertNotNull(info);
        tap(info.getDialog().getWindow().getDecorView().findViewById(R.id.btnPositive));
        awaitTicking(() -> MomentsKt.momentLookStatus(server, moment) == 3, "the moment deleted on the server");
        awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destMoments, "the detail closed");
        RecyclerView list = ((FragMomentsBinding) shown(activity, MomentsFragment.class).binding).recyclerView;
        awaitTicking(() -> momentRow(list, "我的日落") == null, "the moments list without it");
    }

    /** A friend's moment: its menu offers only the report. */
    @Test
    public void aFriendsMomentsMenuOffersOnlyTheReport() {
        long bella = server.createUser(newPhone(), "Bella", "+86").getId();
        activity = MapSteps.signInToTheMap(server, bella);
        long moment = bellasMomentInTheMapArea(bella, "雨后的街道");

        DetailFragment detail = openDetail(moment, "雨后的街道");
        tap(detail.binding.btnMore);
        View menu = detail.menuPopup.getContentView();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tvReport).getVisibility());
        for (int item : new int[] {R.id.tvAll, R.id.tvFriends, R.id.tvMySelf, R.id.tvDelete}) {
            assertEquals(View.GONE, menu.findViewById(item).getVisibility());
        }
    }

    /** The harmless mistake: a blank comment shows no send button, and the keyboard's send sends nothing. */
    @Test
    public void aBlankCommentIsNotSent() {
        long bella = server.createUser(newPhone(), "Bella", "+86").getId();
        activity = MapSteps.signInToTheMap(server, bella);
        long moment = bellasMomentInTheMapArea(bella, "湖边散步");

        DetailFragment detail = openDetail(moment, "湖边散步");
        FragMomentDetailBinding b = detail.binding;
        b.etContent.setText("   ");
        assertEquals(View.GONE, b.btnSend.getVisibility());
        b.etContent.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // the send would run on an IO thread: give it time to arrive
        long until = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(MomentsKt.momentComments(server, moment).isEmpty());
        assertEquals(R.id.destMomentDetail, StartJobsTest.nav(activity).getCurrentDestination().getId());
    }

    /** Bella posts a moment from the middle of the area the map shows. */
    private long bellasMomentInTheMapArea(long bella, String text) {
        LatLng here = mapFragment(activity).mapView.getMap().getMapStatus().target;
        return MomentsKt.createMoment(server, bella, text, here.latitude, here.longitude, "山里");
    }

    /**
     * The moments of the map area open from the moment's photo on the map; tapping the moment's
     * photo in the list opens its detail.
     */
    private DetailFragment openDetail(long momentId, String title) {
        return openDetail(momentId, title, "Bella");
    }

    private DetailFragment openDetail(long momentId, String title, String author) {
        MapSteps.tapMomentPhoto(activity, momentId);
        awaitTicking(() -> {
            NavDestination current = StartJobsTest.nav(activity).getCurrentDestination();
            MomentsFragment shown = shown(activity, MomentsFragment.class);
            return current != null && current.getId() == R.id.destMoments && shown != null && shown.binding != null;
        }, "destMoments");
        RecyclerView list = ((FragMomentsBinding) shown(activity, MomentsFragment.class).binding).recyclerView;
        // Moments posted here earlier may come first: the list is scrolled on, as a finger would,
        // until this one's photo shows whole.
        awaitTicking(() -> {
            View row = momentRow(list, title);
            if (row != null && row.getTop() >= 0 && row.getTop() + row.findViewById(R.id.ivCover).getBottom() <= list.getHeight()) return true;
            list.scrollBy(0, row != null ? row.getTop() : list.getHeight() / 2);
            return false;
        }, "the moment in the list");
        tap(momentRow(list, title).findViewById(R.id.ivCover));
        awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destMomentDetail
                && shown(activity, DetailFragment.class) != null && shown(activity, DetailFragment.class).binding != null, "destMomentDetail");
        DetailFragment detail = shown(activity, DetailFragment.class);
        awaitTicking(() -> ("@" + author).contentEquals(detail.binding.tvNickname.getText())
                && detail.binding.tvTitle.getText().toString().contains(title), "the moment's author and text in the detail");
        return detail;
    }


    private static View momentRow(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(R.id.tvNickname) != null && title.equals(text(child, R.id.tvTitle))) return child;
        }
        return null;
    }

    private static View commentRow(RecyclerView list, String content) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(R.id.tvContent) != null && child.findViewById(R.id.tvReply) != null
                    && content.equals(text(child, R.id.tvContent))) return child;
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

package fun.calrovel.app;

import static fun.calrovel.app.MapSteps.shown;
import static fun.calrovel.app.MapSteps.awaitTicking;
import static fun.calrovel.app.MapSteps.mapFragment;
import static fun.calrovel.app.MapSteps.newPhone;
import static fun.calrovel.app.MapSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import org.robolectric.shadows.ShadowLooper;

import app.core.Session;
import app.flow.MainMapViewActions;
import app.friend.binding.FragMomentDetailBinding;
import app.friend.binding.FragMomentsBinding;
import fun.calrovel.app.ui.moment.DetailFragment;
import fun.calrovel.app.ui.moment.MomentsFragment;
import server.MomentsKt;
import server.SharedStubServer;
import server.StubServer;

/**
 * Job 27, the moment detail, from MainActivity against the stand-in server, signed in through the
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

    /** Job 27: like Bella's moment in its detail and comment on it. */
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
        // The sheet's comment rows and the reply from a row (CommentClickAction -> DetailActionRefs
        // kind 3) are not checked here: in this test the sheet reports STATE_EXPANDED but
        // commentsVisible stays false and the sheet's list is never shown, so no rows load (open
        // question, see the Q6 report).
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
     * The moments of the map area open as the map's moment cluster does (its click is in the marker
     * layer's coroutines, which stay pending; see MomentJobsTest); tapping the moment's photo opens
     * its detail.
     */
    private DetailFragment openDetail(long momentId, String title) {
        new MainMapViewActions(mapFragment(activity), 4, StartJobsTest.nav(activity)).invoke(momentId);
        awaitTicking(() -> {
            NavDestination current = StartJobsTest.nav(activity).getCurrentDestination();
            MomentsFragment shown = shown(activity, MomentsFragment.class);
            return current != null && current.getId() == R.id.destMoments && shown != null && shown.binding != null;
        }, "destMoments");
        RecyclerView list = ((FragMomentsBinding) shown(activity, MomentsFragment.class).binding).recyclerView;
        awaitTicking(() -> momentRow(list, title) != null, "the moment in the list");
        tap(momentRow(list, title).findViewById(R.id.ivCover));
        awaitTicking(() -> StartJobsTest.nav(activity).getCurrentDestination().getId() == R.id.destMomentDetail
                && shown(activity, DetailFragment.class) != null && shown(activity, DetailFragment.class).binding != null, "destMomentDetail");
        DetailFragment detail = shown(activity, DetailFragment.class);
        awaitTicking(() -> "@Bella".contentEquals(detail.binding.tvNickname.getText())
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

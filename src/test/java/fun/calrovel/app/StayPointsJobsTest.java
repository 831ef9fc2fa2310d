package fun.calrovel.app;

import static fun.calrovel.app.MapSteps.awaitTicking;
import static fun.calrovel.app.MapSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.core.Session;
import fun.calrovel.app.ui.dialog.InfoFragment;
import fun.calrovel.app.ui.main.MainFragment;
import fun.calrovel.app.ui.point.CreatePointFragment;
import fun.calrovel.app.ui.point.StayPointsFragment;
import fun.calrovel.app.ui.widget.PointsLayout;
import mockwebserver3.RecordedRequest;
import server.PlaceSearchKt;
import server.SearchPlace;
import server.SharedStubServer;
import server.StayPlace;
import server.StayVisit;
import server.StubServer;

/**
 * The stay-point jobs, from MainActivity against the stand-in server, signed in through the real
 * one-key login:
 * - 14: my points panel on the map lists my recent stays from the server; tapping one opens the
 *   stay-points sheet on it, with one tab per stay and the place's name;
 * - 16: deleting a frequent place from its sheet (after confirming) deletes it on the server and
 *   the map's panel no longer lists it;
 * - 15: the create-point sheet lists the places near me from the map's place search (the
 *   stand-in server's places), searching narrows them; choosing one opens it on the stay sheet and
 *   "I'm here" creates it on the server (createLocStay), as my current stay, back on the map; a
 *   place named by the user gets its type from the type menu first, then is created the same way.
 * Mistake that does no harm: naming a new place with nothing (or only spaces) and tapping next
 * sends nothing and stays on the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class StayPointsJobsTest {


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
    public void myPointsPanelListsMyStaysAndOpensThemOnTheStaySheet() {
        long me = signInToTheMap();
        long home = markPlaces(me);
        PointsLayout panel = showMyPointsPanel(me);

        // The panel lists my stays from the server, newest first: the office (now), then home.
        awaitTicking(() -> panel.pointsAdapter.getItemCount() == 2 && panel.pointsList.getChildCount() == 2, "my two stays in the panel");
        assertEquals("现在", ((TextView) ((ViewGroup) panel.pointsList.getChildAt(0)).getChildAt(0)).getText().toString());

        // Tapping home opens the stay sheet on it: a tab per stay, the place's name and its time.
        tap(panel.pointsList.getChildAt(1));
        awaitTicking(() -> current() == R.id.destStayPoints && sheetView() != null, "the stay sheet");
        View sheet = sheetView();
        assertEquals("星河小区", ((TextView) sheet.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(2, ((ViewGroup) sheet.findViewById(R.id.tabs)).getChildCount());
        assertTrue(((ViewGroup) sheet.findViewById(R.id.tabs)).getChildAt(1).isSelected());
        assertTrue(((TextView) sheet.findViewById(R.id.tvDesc)).getText().toString().startsWith("从 "));
        // My own place: it can be deleted and shared, not marked again.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ivDelete).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.btnSave).getVisibility());

        // The other tab shows the office.
        tap(((ViewGroup) sheet.findViewById(R.id.tabs)).getChildAt(0));
        assertEquals("公司", ((TextView) sheet.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(1, stayed(me, home).size());
    }

    @Test
    public void deletingAFrequentPlaceRemovesItOnTheServerAndFromThePanel() {
        long me = signInToTheMap();
        long home = markPlaces(me);
        PointsLayout panel = showMyPointsPanel(me);
        awaitTicking(() -> panel.pointsList.getChildCount() == 2, "my two stays in the panel");
        tap(panel.pointsList.getChildAt(1));
        awaitTicking(() -> current() == R.id.destStayPoints && sheetView() != null, "the stay sheet");

        // Delete, then confirm in the dialog.
        tap(sheetView().findViewById(R.id.ivDelete));
        awaitTicking(() -> current() == R.id.destInfo && dialogOf(InfoFragment.class) != null, "the confirmation");
        tap(findText(dialogOf(InfoFragment.class), "删除"));

        // Gone on the server (the place and its stays), back on the map, gone from the panel.
        awaitTicking(() -> current() == R.id.destMain, "back on the map");
        awaitTicking(() -> requested("DELETE", "api/loc/delStayRegular/"), "the delete request");
        for (StayPlace p : PlaceSearchKt.stayPlaces(server, me)) assertFalse(p.getId() == home);
        assertTrue(stayed(me, home).isEmpty());
        assertEquals(1, PlaceSearchKt.stayPlaces(server, me).size());
        awaitTicking(() -> panel.pointsAdapter.getItemCount() == 1, "the panel reloaded");
        assertEquals("公司", PlaceSearchKt.stayVisits(server, me).get(0).getName());
    }

    @Test
    public void markingAPlaceFoundNearbyCreatesItOnTheServerAndGoesBackToTheMap() {
        long me = signInToTheMap();
        server.reportLocation(me, 31.2304, 121.4737, null, null);
        PlaceSearchKt.addSearchPlace(server, new SearchPlace("星河小区", "房地产;住宅区", 31.2306, 121.4738, "星河路 1 号"));
        PlaceSearchKt.addSearchPlace(server, new SearchPlace("奇遇公园", "休闲娱乐;公园", 31.2309, 121.4741, "公园路 8 号"));
        PlaceSearchKt.addSearchPlace(server, new SearchPlace("远方大厦", "房地产;写字楼", 31.3304, 121.5737, "远方路 2 号"));
        openCreatePoint();

        // Nearby places (the default categories within 200 m) show, nearest first.
        RecyclerView list = createPointView().findViewById(R.id.rvList);
        awaitTicking(() -> rowNames(list).size() == 2, "the nearby places");
        assertEquals(java.util.Arrays.asList("星河小区", "奇遇公园"), rowNames(list));
        assertTrue(requested("GET", "place/v2/search"));

        // Searching narrows them down.
        tap(createPointView().findViewById(R.id.tvSearch));
        ((TextView) createPointView().findViewById(R.id.etSearch)).setText("公园");
        awaitTicking(() -> rowNames(list).equals(java.util.Collections.singletonList("奇遇公园")), "the park alone");

        // Choosing it opens it to be marked; "I'm here" saves it and the map shows again.
        tap(rowView(list, "奇遇公园"));
        awaitTicking(() -> current() == R.id.destStayPoints && sheetView() != null, "the stay sheet");
        View sheet = sheetView();
        assertEquals("奇遇公园", ((TextView) sheet.findViewById(R.id.tvTitle)).getText().toString());
        TextView here = sheet.findViewById(R.id.btnSave);
        assertEquals(View.VISIBLE, here.getVisibility());
        assertEquals(activity.getString(R.string.i_am_here), here.getText().toString());
        tap(here);
        awaitTicking(() -> current() == R.id.destMain, "back on the map");
        awaitTicking(() -> !PlaceSearchKt.stayPlaces(server, me).isEmpty(), "the place on the server");
        StayPlace park = PlaceSearchKt.stayPlaces(server, me).get(0);
        assertEquals("奇遇公园", park.getName());
        assertEquals(5, park.getLocType());
        assertEquals("奇遇公园", PlaceSearchKt.stayVisits(server, me).get(0).getName());
        assertEquals(null, PlaceSearchKt.stayVisits(server, me).get(0).getEndTime());
    }

    @Test
    public void namingAPlaceAndPickingItsTypeCreatesItOnTheServer() {
        long me = signInToTheMap();
        server.reportLocation(me, 31.2304, 121.4737, null, null);
        openCreatePoint();
        View head = createPointView();
        awaitTicking(() -> head.findViewById(R.id.etName) != null, "the name field");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("no type menu at opening", shownMenuList() == null);

        // A name, then next: with no type yet the type menu opens; one pick goes on.
        ((TextView) head.findViewById(R.id.etName)).setText("老地方");
        tap(head.findViewById(R.id.ivNext));
        pickFromTypeMenu(R.string.point_type_funfair);
        awaitTicking(() -> current() == R.id.destStayPoints && sheetView() != null, "the stay sheet");
        assertTrue("no type menu left", shownMenuList() == null);
        assertEquals("老地方", ((TextView) sheetView().findViewById(R.id.tvTitle)).getText().toString());

        tap(sheetView().findViewById(R.id.btnSave));
        awaitTicking(() -> current() == R.id.destMain, "back on the map");
        awaitTicking(() -> !PlaceSearchKt.stayPlaces(server, me).isEmpty(), "the place on the server");
        assertEquals("老地方", PlaceSearchKt.stayPlaces(server, me).get(0).getName());
        assertEquals(5, PlaceSearchKt.stayPlaces(server, me).get(0).getLocType());
    }

    @Test
    public void aPlaceWithNoNameIsNotSent() {
        long me = signInToTheMap();
        server.reportLocation(me, 31.2304, 121.4737, null, null);
        openCreatePoint();
        View head = createPointView();
        awaitTicking(() -> head.findViewById(R.id.etName) != null, "the name field");

        // The next button with an empty name does nothing; with only spaces the name's watcher
        // hides it, so it cannot be tapped.
        tap(head.findViewById(R.id.ivNext));
        ((TextView) head.findViewById(R.id.etName)).setText("   ");
        assertEquals(View.GONE, head.findViewById(R.id.ivNext).getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(R.id.destCreatePoint, current());
        assertFalse(requested("POST", "api/loc/createLocStay"));
        assertTrue(PlaceSearchKt.stayPlaces(server, me).isEmpty());
    }

    // ---- helpers ----

    /** One-key login at launch of a registered user, the device at a fix; waits for the map. */
    private long signInToTheMap() {
        LocationClient.setTestLocation(31.2304, 121.4737);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        activity = MapSteps.signInToTheMap(server);
        return Session.getUserId();
    }

    /** Two places of mine on the server: home (an earlier stay), then the office where I am now. */
    private long markPlaces(long me) {
        server.reportLocation(me, 31.2304, 121.4737, null, null);
        long home = PlaceSearchKt.markPlace(server, me, "星河小区", 2);
        server.reportLocation(me, 31.2334, 121.4760, null, null);
        PlaceSearchKt.markPlace(server, me, "公司", 3);
        return home;
    }

    /** My points panel, from a tap on my own marker once the map has located me. */
    private PointsLayout showMyPointsPanel(long me) {
        MapSteps.tapMarkerOf(activity, me);
        PointsLayout panel = mapFragment().getView().findViewById(R.id.pointsPanel);
        awaitTicking(() -> panel.getVisibility() == View.VISIBLE, "my points panel");
        return panel;
    }

    /** The create-point sheet for where I am, from my points panel's new-place button. */
    private void openCreatePoint() {
        tap(showMyPointsPanel(Session.getUserId()).newPointButton);
        awaitTicking(() -> current() == R.id.destCreatePoint && createPointView() != null, "the create-point sheet");
    }

    /** Touches the row of this title in the type menu that shows. */
    private void pickFromTypeMenu(int title) {
        android.widget.ListView types = shownMenuList();
        assertTrue("the type menu shows", types != null);
        String wanted = activity.getString(title);
        int at = -1;
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if (wanted.contentEquals(((android.view.MenuItem) types.getAdapter().getItem(i)).getTitle())) at = i;
        }
        assertTrue(at >= 0);
        tap(types.getChildAt(at - types.getFirstVisiblePosition()));
    }

    /** The names on the place rows the list shows (the header row left out). */
    private static List<String> rowNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvName);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private static View rowView(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tvName);
            if (row != null && name.equals(row.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    private List<StayVisit> stayed(long me, long placeId) {
        List<StayVisit> at = new ArrayList<>();
        for (StayVisit v : PlaceSearchKt.stayVisits(server, me)) {
            if (v.getRegularId() != null && v.getRegularId() == placeId) at.add(v);
        }
        return at;
    }

    private int current() {
        NavDestination d = StartJobsTest.nav(activity).getCurrentDestination();
        return d == null ? 0 : d.getId();
    }

    private MainFragment mapFragment() {
        for (Fragment f : host().getChildFragmentManager().getFragments()) {
            if (f instanceof MainFragment) return (MainFragment) f;
        }
        return null;
    }

    /** The stay sheet's view, once it shows. */
    private View sheetView() {
        return dialogOf(StayPointsFragment.class);
    }

    private View createPointView() {
        return dialogOf(CreatePointFragment.class);
    }

    /** The view of the shown dialog destination of that class, or null. */
    private View dialogOf(Class<? extends DialogFragment> type) {
        for (Fragment f : host().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    private NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private boolean requested(String method, String path) {
        for (RecordedRequest r : server.recentRequests()) {
            if (method.equals(r.getMethod()) && r.getUrl().encodedPath().contains(path)) return true;
        }
        return false;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getVisibility() == View.VISIBLE) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list of the menu popup the app shows (a window of its own), or null. */
    private static android.widget.ListView shownMenuList() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<?> roots = (List<?>) views.get(global);
            for (int i = roots.size() - 1; i >= 0; i--) {
                android.widget.ListView list = findList((View) roots.get(i));
                if (list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0
                        && list.getAdapter().getItem(0) instanceof android.view.MenuItem) return list;
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static android.widget.ListView findList(View view) {
        if (view instanceof android.widget.ListView) return (android.widget.ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aTypePickedFromTheTypeIconIsTheNewPlacesType() {
        long me = signInToTheMap();
        server.reportLocation(me, 31.2304, 121.4737, null, null);
        openCreatePoint();
        View head = createPointView();
        awaitTicking(() -> head.findViewById(R.id.ivType) != null, "the type icon");

        // The type icon opens the type menu; picking "school" sets the type, so next goes on.
        tap(head.findViewById(R.id.ivType));
        pickFromTypeMenu(R.string.point_type_school);
        ShadowLooper.idleMainLooper();
        ((TextView) head.findViewById(R.id.etName)).setText("图书馆");
        tap(head.findViewById(R.id.ivNext));
        awaitTicking(() -> current() == R.id.destStayPoints && sheetView() != null, "the stay sheet");

        tap(sheetView().findViewById(R.id.btnSave));
        awaitTicking(() -> !PlaceSearchKt.stayPlaces(server, me).isEmpty(), "the place on the server");
        assertEquals("图书馆", PlaceSearchKt.stayPlaces(server, me).get(0).getName());
        assertEquals(4, PlaceSearchKt.stayPlaces(server, me).get(0).getLocType());
    }
}

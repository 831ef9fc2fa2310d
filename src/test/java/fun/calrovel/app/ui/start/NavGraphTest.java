/*
 * Builds a NavInflater the way a NavHostFragment would, then checks the destinations and actions
 * of the inflated nav_main and nav_login graphs. find searches nested graphs for an id, reach
 * resolves an id from a destination in the way a navigate call would, and className reads the
 * screen class behind a destination. Each test inflates its own graph from the shared inflater and
 * only reads it, so no test ever navigates.
 */
package fun.calrovel.app.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavAction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavInflater;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;

import fun.calrovel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The navigation graphs as NavHostFragment inflates them from act_main and act_login: the app
 * starts on the launch screen, every destination and action the code names resolves from where
 * the code takes it, and each destination names its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavGraphTest {
    /**
     * Rebuilt by setUp before every test, together with a new activity and provider, so nothing
     * carries over between tests.
     */
    private NavInflater inflater;

    @Before
    public void setUp() {
        // The navigators need a real Context and two of them need a FragmentManager. setup() takes
        // the activity through create, start and resume so that its fragment manager can be used.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavigatorProvider provider = new NavigatorProvider();
        // NavInflater picks a navigator for each XML element by its name: navigation, activity,
        // fragment or dialog. Inflation fails on an element whose navigator is not registered, so
        // all four kinds used by the graphs are added here.
        provider.addNavigator(new NavGraphNavigator(provider));
        provider.addNavigator(new ActivityNavigator(activity));
        // The container id is only needed to build the FragmentNavigator. Because the tests only
        // inflate graphs, no fragment is ever placed in it.
        provider.addNavigator(new FragmentNavigator(activity, activity.getSupportFragmentManager(), android.R.id.content));
        provider.addNavigator(new DialogFragmentNavigator(activity, activity.getSupportFragmentManager()));
        inflater = new NavInflater(activity, provider);
    }

    /** A node anywhere in the graph. */
    private static NavDestination find(NavGraph graph, int id) {
        // Depth-first search: first the graph itself, then a lookup through findNode, then
        // recursion into each nested graph in iteration order, stopping at the first hit. Example:
        // for destCapture the recursion enters the momentPublish graph, whose start destination it
        // is. It returns null when no level matches.
        if (graph.getId() == id) return graph;
        NavDestination direct = graph.findNode(id);
        if (direct != null) return direct;
        for (NavDestination node : graph) {
            if (node instanceof NavGraph) {
                NavDestination nested = find((NavGraph) node, id);
                if (nested != null) return nested;
            }
        }
        return null;
    }

    /** What NavController.navigate(id) reaches from a destination: its action or its own lookup. */
    private static NavDestination reach(NavDestination from, int id) {
        // An action on the destination wins and its target id replaces the argument; otherwise the
        // argument id is looked up as it is. Example: reach(launch, action_launch_to_main) follows
        // the action to the main graph, while reach(code, R.id.main) looks up main by its id.
        NavAction action = from.getAction(id);
        int target = action != null ? action.getDestinationId() : id;
        // A graph resolves the target among its own nodes, and a single screen resolves it through
        // the graph that holds it. The result is null when the lookup finds nothing, which is what
        // the assertNotNull checks test.
        NavGraph graph = from instanceof NavGraph ? (NavGraph) from : from.getParent();
        return graph.findNode(target);
    }

    private static String className(NavDestination d) {
        // Fragment and dialog destinations carry their class name directly. Every other
        // destination is cast to an activity destination and read through its ComponentName, so
        // passing a nested graph here throws ClassCastException instead of returning a name.
        if (d instanceof FragmentNavigator.Destination) return ((FragmentNavigator.Destination) d).getClassName();
        if (d instanceof DialogFragmentNavigator.Destination) return ((DialogFragmentNavigator.Destination) d).getClassName();
        return ((ActivityNavigator.Destination) d).getComponent().getClassName();
    }

    @Test
    public void startsOnTheLaunchScreenAndRoutesTheFirstRun() {
        // The start destination of the root graph decides the first screen. From the launch
        // screen, actions lead to the agreement, the nested main graph, phone input and
        // registration.
        NavGraph graph = inflater.inflate(R.xml.nav_main);
        assertEquals(R.id.root, graph.getId());
        NavDestination launch = graph.findNode(graph.getStartDestinationId());
        assertEquals(R.id.destLaunch, launch.getId());
        assertEquals("fun.calrovel.app.ui.start.LaunchFragment", className(launch));
        assertEquals("fun.calrovel.app.ui.start.AgreementFragment", className(reach(launch, R.id.action_launch_to_agreement)));
        NavDestination main = reach(launch, R.id.action_launch_to_main);
        // The action lands on the nested main graph itself, not on one of its screens, and the
        // next line checks that the graph opens on destMain.
        assertEquals(R.id.main, main.getId());
        assertEquals(R.id.destMain, ((NavGraph) main).getStartDestinationId());
        assertEquals("fun.calrovel.app.ui.login.PhoneInputFragment", className(reach(launch, R.id.action_destLaunch_to_destPhoneInput)));
        assertEquals("fun.calrovel.app.ui.login.RegisterFragment", className(reach(launch, R.id.action_destLaunch_to_destRegister)));
        // The agreement's links open the web page activity.
        assertEquals("fun.calrovel.app.ui.start.WebActivity", className(reach(graph.findNode(R.id.destAgreement), R.id.action_destAgreement_to_destWebAct)));
    }

    @Test
    public void signInStepsLeadToTheMainScreen() {
        NavGraph graph = inflater.inflate(R.xml.nav_main);
        NavDestination code = reach(graph.findNode(R.id.destPhoneInput), R.id.action_destPhoneInput_to_destCodeInput);
        assertEquals(R.id.destCodeInput, code.getId());
        // CodeInputFragment falls back to country 86 and action 0.
        assertEquals(86, code.getArguments().get("country").getDefaultValue());
        assertEquals(0, code.getArguments().get("action").getDefaultValue());
        // Both the named action and the bare graph id reach main. So code that navigates with
        // either of them arrives at the same place.
        assertEquals(R.id.main, reach(code, R.id.action_destCodeInput_to_main).getId());
        assertEquals(R.id.main, reach(code, R.id.main).getId());
        assertEquals(R.id.main, reach(graph.findNode(R.id.destDone), R.id.action_destDone_to_main).getId());
        assertEquals(R.id.main, reach(graph.findNode(R.id.destLogin), R.id.action_destLogin_to_main).getId());
        // OtherLoginFragment takes the launch screen's action to main too.
        assertEquals(R.id.main, reach(graph.findNode(R.id.destOtherLogin), R.id.action_launch_to_main).getId());
        // OtherLoginFragment gets type -1 whenever the caller passes no argument.
        assertEquals(-1, graph.findNode(R.id.destOtherLogin).getArguments().get("type").getDefaultValue());
        // Error dialogs and the web page open from the sign-in screens and from inside main.
        NavDestination main = find(graph, R.id.destMain);
        // All three ids must resolve from the code-entry screen and also from destMain inside the
        // nested main graph. The list includes destLaunch, so going back to the launch screen is
        // also reachable from both.
        for (int id : new int[]{R.id.destInfo, R.id.destWebAct, R.id.destLaunch}) {
            assertNotNull(reach(code, id));
            assertNotNull(reach(main, id));
        }
    }

    @Test
    public void everyDestinationAndActionTheCodeNamesResolves() {
        // Each id only has to exist somewhere in nav_main, at any depth. Whether it can be reached
        // from a given screen is tested separately below.
        NavGraph graph = inflater.inflate(R.xml.nav_main);
        int[] destinations = {R.id.destAgreement, R.id.destApplyDone, R.id.destAvatar, R.id.destCapture,
            R.id.destChat, R.id.destContacts, R.id.destConversation, R.id.destCreatePoint, R.id.destDone,
            R.id.destFriend, R.id.destFriendApplies, R.id.destIdCode, R.id.destInfo, R.id.destInvite,
            R.id.destLaunch, R.id.destLocation, R.id.destMain, R.id.destMomentDetail, R.id.destMomentPublish,
            R.id.destMoments, R.id.destNavApp, R.id.destOtherLogin, R.id.destPhoneInput, R.id.destPointDetail,
            R.id.destPreview, R.id.destProfile, R.id.destRegister, R.id.destReport, R.id.destSearch,
            R.id.destShareToChat, R.id.destStayPoints, R.id.destVisibility, R.id.destWebAct, R.id.momentPublish,
            R.id.main};
        for (int id : destinations) {
            assertNotNull("destination " + id, find(graph, id));
        }
        // Each row is {source, action, expected target}. The action must resolve from the source,
        // which may be found at any depth, and must land on exactly the expected id. Example:
        // {destMain, action_destMain_to_destChat, destChat} passes only if that action's
        // destinationId is destChat.
        int[][] actions = {
            {R.id.destAddFriends, R.id.action_destAddFriends_to_destCode, R.id.destCode},
            {R.id.destAddFriends, R.id.action_destAddFriends_to_destIdSearch, R.id.destIdSearch},
            {R.id.destAddFriends, R.id.action_destAddFriends_to_destInvite, R.id.destInvite},
            {R.id.destConversation, R.id.action_destConversation_to_destChat, R.id.destChat},
            {R.id.destFriendSetting, R.id.action_destFriendSetting_to_destRemark, R.id.destRemark},
            {R.id.destFriendSetting, R.id.action_destFriendSetting_to_destReport, R.id.destReport},
            {R.id.destFriend, R.id.action_destFriend_to_destChat, R.id.destChat},
            {R.id.destFriend, R.id.action_destFriend_to_destFriendSetting, R.id.destFriendSetting},
            {R.id.destIdSearch, R.id.action_destIdSearch_to_destFriend, R.id.destFriend},
            {R.id.destLogin, R.id.action_destLogin_to_destOtherLogin, R.id.destOtherLogin},
            {R.id.destLogin, R.id.action_destLogin_to_destWeb, R.id.destWeb},
            {R.id.destMain, R.id.action_destMain_to_destAddFriends, R.id.destAddFriends},
            {R.id.destMain, R.id.action_destMain_to_destChat, R.id.destChat},
            {R.id.destMain, R.id.action_destMain_to_destConversation, R.id.destConversation},
            {R.id.destMain, R.id.action_destMain_to_destFriend, R.id.destFriend},
            {R.id.destMain, R.id.action_destMain_to_destProfile, R.id.destProfile},
            {R.id.destMain, R.id.action_destMain_to_destSearch, R.id.destSearch},
            {R.id.destMain, R.id.action_destMain_to_destSetup, R.id.destSetup},
            {R.id.destOtherLogin, R.id.action_destOtherLogin_to_destPhoneInput, R.id.destPhoneInput},
            {R.id.destPrivacySetting, R.id.action_destPrivacySetting_to_destBlacklist, R.id.destBlacklist},
            {R.id.destProfile, R.id.action_destProfile_to_destAvatar, R.id.destAvatar},
            {R.id.destProfile, R.id.action_destProfile_to_destAvatarPick, R.id.destAvatarPick},
            {R.id.destProfile, R.id.action_destProfile_to_destEditGender, R.id.destEditGender},
            {R.id.destProfile, R.id.action_destProfile_to_destEditName, R.id.destEditName},
            {R.id.destProfile, R.id.action_destProfile_to_destInvite, R.id.destInvite},
            {R.id.destSetup, R.id.action_destSetup_to_destAbout, R.id.destAbout},
            {R.id.destSetup, R.id.action_destSetup_to_destAccount, R.id.destAccount},
            {R.id.destSetup, R.id.action_destSetup_to_destFeedback, R.id.destFeedback},
            {R.id.destSetup, R.id.action_destSetup_to_destFogyMode, R.id.destFogyMode},
            {R.id.destSetup, R.id.action_destSetup_to_destLocationPermission, R.id.destLocationPermission},
            {R.id.destSetup, R.id.action_destSetup_to_destPrivacySetting, R.id.destPrivacySetting},
        };
        for (int[] a : actions) {
            // A source id that is missing from the graph shows up as a NullPointerException inside
            // reach, before the assertion that names the action can run.
            NavDestination reached = reach(find(graph, a[0]), a[1]);
            assertNotNull("action " + a[1], reached);
            assertEquals(a[2], reached.getId());
        }
        // Ids the screens navigate to directly, from where they do it.
        NavDestination publish = find(graph, R.id.destMomentPublish);
        // Where publish defines no action with one of these ids, reach falls back to a plain
        // lookup of that id through publish's parent graph.
        for (int id : new int[]{R.id.destPreview, R.id.destCreatePoint, R.id.destVisibility}) {
            assertNotNull(reach(publish, id));
        }
        NavDestination main = find(graph, R.id.destMain);
        for (int id : new int[]{R.id.momentPublish, R.id.destMoments, R.id.destInfo, R.id.destStayPoints,
                R.id.destCreatePoint, R.id.destInvite, R.id.destFriendApplies, R.id.destReport, R.id.destLocation,
                R.id.destMomentDetail, R.id.destPointDetail, R.id.destPreview, R.id.destShareToChat,
                R.id.destNavApp, R.id.destContacts, R.id.destAvatar, R.id.destIdCode, R.id.destApplyDone}) {
            assertNotNull("from main to " + id, reach(main, id));
        }
        // momentPublish is a nested graph that opens on the capture screen. destMomentPublish is
        // the publish fragment itself, as the next line checks.
        assertEquals(R.id.destCapture, ((NavGraph) find(graph, R.id.momentPublish)).getStartDestinationId());
        assertEquals("fun.calrovel.app.ui.publish.PublishFragment", className(publish));
    }

    @Test
    public void loginActivityGraphOpensTheOtherWaysOverABlankPage() {
        // The login graph is inflated through the same provider. Its start destination is a blank
        // fragment, and the other sign-in screens open on top of it.
        NavGraph graph = inflater.inflate(R.xml.nav_login);
        assertEquals("fun.calrovel.app.ui.BlankFragment", className(graph.findNode(graph.getStartDestinationId())));
        NavDestination start = graph.findNode(graph.getStartDestinationId());
        // destOtherLogin is reached by its bare id, with no action, straight from the blank start
        // screen.
        NavDestination other = reach(start, R.id.destOtherLogin);
        assertEquals("fun.calrovel.app.ui.login.OtherLoginFragment", className(other));
        NavDestination phone = reach(other, R.id.action_destOtherLogin_to_destPhoneInput);
        NavDestination code = reach(phone, R.id.action_destPhoneInput_to_destCodeInput);
        assertEquals("fun.calrovel.app.ui.login.CodeInputFragment", className(code));
        assertNotNull(reach(code, R.id.destInfo));
        // The launch screen is not part of the login activity's graph, so a lookup for it returns
        // null.
        assertTrue(graph.findNode(R.id.destLaunch) == null);
    }
}

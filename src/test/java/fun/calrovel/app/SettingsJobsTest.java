package fun.calrovel.app;

import static fun.calrovel.app.MapSteps.awaitTicking;
import static fun.calrovel.app.MapSteps.newPhone;
import static fun.calrovel.app.MapSteps.shown;
import static fun.calrovel.app.MapSteps.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.database.Cursor;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavDestination;
import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.robolectric.shadows.ShadowActivity;
import share.auth.AppConstants;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.core.Storage;
import fun.calrovel.app.ui.dialog.InfoFragment;
import fun.calrovel.app.ui.setup.AccountFragment;
import fun.calrovel.app.ui.setup.FeedbackFragment;
import fun.calrovel.app.ui.setup.PrivacySettingFragment;
import fun.calrovel.app.ui.relation.SearchFragment;
import fun.calrovel.app.ui.widget.DescriptionSwitch;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;
import com.tencent.mmkv.MMKV;
import fun.calrovel.app.bean.UpdateBean;
import fun.calrovel.app.ui.main.MainFragment;
import fun.calrovel.app.ui.other.TeenagerActivity;
import fun.calrovel.app.ui.other.UpdateActivity;
import fun.calrovel.app.ui.setup.AboutFragment;
import fun.calrovel.app.ui.setup.BlacklistFragment;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import java.util.List;
import java.util.stream.Collectors;
import server.Feedback;
import server.SharedStubServer;
import server.StubServer;
import server.UserHandle;
import server.VersionInfo;

/**
 * The settings jobs, from the map's bottom bar "Setup" button, signed in through the real one-key
 * login, against the stand-in server:
 * - the settings sheet opens the privacy policy page and the about sheet; a long press on its record
 *   number copies it;
 * - about: "check update" says so when the app is up to date, and opens the update
 *   dialog when the server announces a newer build; an optional update can be cancelled;
 * - teenager mode (its row shows on OPPO/OnePlus devices, as this one is made): turning it
 *   on sets a 4-digit password (stored hashed), turning it off asks for it, and a wrong password
 *   is refused;
 * - privacy settings: the switches show the server's flags, and a touched switch sends
 *   that one flag: "不被推荐给陌生人" on leaves me out of another user's people one may know (his
 *   search sheet), off puts me back; the blacklist lists whom I blocked, and its remove action
 *   takes her off;
 * - account: WeChat is bound from its row, and unbound from it; logging out, confirmed, ends the session here
 *   and on the server, and the
 *   app goes back to the login screen; deleting the account, confirmed, has the server mark it for
 *   deletion and ends the session too;
 * - feedback: a feedback with text, a contact and a picked photo reaches the server (the
 *   photo uploaded to the object store); an empty one is
 *   refused and nothing is sent.
 *
 * The device brand is read once per process (app.core.DeviceInfo's statics), so this class runs in
 * a sandbox of its own (the instrumented package below names no class; it only keys the sandbox).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "fun.calrovel.app.settingsjobs")
public class SettingsJobsTest {

    private StubServer server;
    private MainActivity activity;

    @Before
    public void freshProcess() {
        server = SharedStubServer.get();
        StartJobsTest.freshProcess();
        // An OPPO phone: the setup sheet's teenager row shows there.
        ShadowBuild.setManufacturer("OPPO");
        ShadowBuild.setBrand("OPPO");
        ((MMKV) Storage.STORAGE.mmkv).removeValueForKey("teenager_password");
        ((MMKV) Storage.STORAGE.mmkv).removeValueForKey("teenager_mode");
    }

    @After
    public void leaveNoSession() {
        server.setVersion(new VersionInfo());
        StartJobsTest.freshProcess();
    }

    @Test
    public void settingsSheetOpensThePrivacyPolicyAndAbout() {
        UserHandle zoe = server.createUser(newPhone(), "Zoe", "+86");
        signInToTheMap(zoe.getId());

        openSetup();
        tap(StartJobsTest.dialogView(activity).findViewById(R.id.btnPrivacyPolicy));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the policy page is started", web);
        assertEquals("fun.calrovel.app.ui.start.WebActivity", web.getComponent().getClassName());
        assertEquals("https://www.app.example/policy/privacy", web.getStringExtra("url"));

        tap(StartJobsTest.dialogView(activity).findViewById(R.id.btnAboutUs));
        await(() -> current() == R.id.destAbout, "destAbout");
        await(() -> shown(activity, AboutFragment.class) != null && shown(activity, AboutFragment.class).getDialog() != null, "the about sheet");
        TextView version = sheet(AboutFragment.class).findViewById(R.id.tvAppVersion);
        assertEquals("Version 2.0.11", version.getText().toString());

        // A long press on the record number copies it.
        assertTrue(sheet(AboutFragment.class).findViewById(R.id.tvBeian).performLongClick());
        awaitToast("已复制");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(activity.getString(R.string.beian_number), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aboutChecksForAnUpdateAndOpensTheUpdateDialog() {
        UserHandle zoe = server.createUser(newPhone(), "Zoe", "+86");
        signInToTheMap(zoe.getId());
        openSetup();
        tap(StartJobsTest.dialogView(activity).findViewById(R.id.btnAboutUs));
        await(() -> current() == R.id.destAbout, "destAbout");
        await(() -> shown(activity, AboutFragment.class) != null && shown(activity, AboutFragment.class).getDialog() != null, "the about sheet");
        View check = sheet(AboutFragment.class).findViewById(R.id.tvCheckUpdate);

        // The server's latest build is this app's (614): nothing to update.
        tap(check);
        awaitToast("当前已经是最新版本");
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // A newer build, optional: the update dialog opens with its version and notes.
        server.setVersion(new VersionInfo(700, "2.1.0", "Faster map", "", 0));
        tap(check);
        awaitTicking(() -> shadowOf(activity).peekNextStartedActivity() != null, "the update dialog started");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), started.getComponent().getClassName());
        UpdateBean bean = started.getParcelableExtra("bean");
        assertEquals(700, bean.getLatestBuild());
        assertTrue(bean.getUpgradeable());
        assertFalse(bean.getForce());

        ActivityController<UpdateActivity> update = Robolectric.buildActivity(UpdateActivity.class, started).setup();
        UpdateActivity dialog = update.get();
        TextView content = dialog.findViewById(R.id.tvContent);
        assertTrue(content.getText().toString(), content.getText().toString().contains("2.1.0")
                && content.getText().toString().contains("Faster map"));
        View cancel = dialog.findViewById(R.id.btnCancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        tap(cancel);
        assertTrue(dialog.isFinishing());
        update.pause().stop().destroy();
    }

    @Test
    public void teenagerModeTakesANewPasswordAndRefusesAWrongOne() {
        UserHandle zoe = server.createUser(newPhone(), "Zoe", "+86");
        signInToTheMap(zoe.getId());
        MMKV mmkv = (MMKV) Storage.STORAGE.mmkv;

        // Turning it on: no password yet, so one is set (four digits) and the mode is on.
        ActivityController<TeenagerActivity> first = openTeenager();
        TeenagerActivity teenager = first.get();
        TextView action = teenager.findViewById(R.id.btnAction);
        assertEquals(teenager.getString(R.string.teenager_mode_enabled), action.getText().toString());
        tap(action);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(teenager.getString(R.string.hint_teenager_password_set),
                ((TextView) ask.findViewById(R.id.tvTitle)).getText().toString());
        type(ask, "2580");
        awaitToast("已开启青少年模式");
        assertEquals(1, mmkv.decodeInt("teenager_mode", -1));
        String stored = mmkv.decodeString("teenager_password");
        assertEquals(TeenagerActivity.hashPassword("2580"), stored);
        assertFalse("only the hash is stored", stored.contains("2580"));
        assertFalse(ask.isShowing());
        assertTrue(teenager.isFinishing());
        first.pause().stop().destroy();

        // Turning it off asks for the password: a wrong one is refused and the mode stays on.
        ActivityController<TeenagerActivity> second = openTeenager();
        teenager = second.get();
        action = teenager.findViewById(R.id.btnAction);
        assertEquals(teenager.getString(R.string.teenager_mode_disabled), action.getText().toString());
        tap(action);
        ask = ShadowDialog.getLatestDialog();
        assertEquals(teenager.getString(R.string.hint_teenager_password),
                ((TextView) ask.findViewById(R.id.tvTitle)).getText().toString());
        type(ask, "1111");
        awaitToast("密码错误");
        assertEquals(1, mmkv.decodeInt("teenager_mode", -1));
        assertEquals("", ((EditText) ask.findViewById(R.id.etShadow)).getText().toString());
        assertTrue(ask.isShowing());
        assertFalse(teenager.isFinishing());

        // The right one turns it off.
        type(ask, "2580");
        awaitToast("已关闭青少年模式");
        assertEquals(0, mmkv.decodeInt("teenager_mode", -1));
        assertTrue(teenager.isFinishing());
        second.pause().stop().destroy();
    }


    @Test
    public void privacySwitchesShowAndChangeTheServersFlags() throws Exception {
        // Zoe, Dan and Carl are friends of Bella: people one another may know.
        String zoePhone = newPhone(), danPhone = newPhone();
        long zoe = server.createUser(zoePhone, "Zoe", "+86").getId();
        long dan = server.createUser(danPhone, "Dan", "+86").getId();
        long bella = server.createUser(newPhone(), "Bella", "+86").getId();
        long carl = server.createUser(newPhone(), "Carl", "+86").getId();
        for (long friend : new long[] {zoe, dan, carl}) server.makeFriends(bella, friend);
        // On the server: Zoe hides her friends; the other rows are as a new user has them.
        post("api/privacy/updateConf?friendRelationStatus=1", server.signIn(zoe));

        // Zoe's switches show the server's flags: she is recommended and findable.
        View sheet = privacySettingsOf(zoePhone);
        DescriptionSwitch recommend = sheet.findViewById(R.id.itemNotRecommended);
        awaitTicking(() -> sheet.<DescriptionSwitch>findViewById(R.id.itemHideMyFriends).isChecked(), "hide my friends on");
        assertFalse(recommend.isChecked());
        assertFalse(sheet.<DescriptionSwitch>findViewById(R.id.itemInvisibleToOthers).isChecked());

        // "不被推荐给陌生人" on: that one flag reaches the server, and Dan no longer sees her.
        tap(recommend.materialSwitch);
        awaitTicking(() -> privacy(zoe).optInt("recommendStatus") == 1, "not recommended on the server");
        JSONObject flags = privacy(zoe);
        assertEquals(0, flags.optInt("relationMeStatus"));
        assertEquals(1, flags.optInt("friendRelationStatus"));
        assertEquals(1, flags.optInt("worldStatus"));
        assertFalse(peopleOneMayKnowOf(danPhone).contains("Zoe"));

        // Off again: Dan sees her among the people he may know.
        View again = privacySettingsOf(zoePhone);
        DescriptionSwitch recommendAgain = again.findViewById(R.id.itemNotRecommended);
        awaitTicking(recommendAgain::isChecked, "not recommended shown on");
        tap(recommendAgain.materialSwitch);
        awaitTicking(() -> privacy(zoe).optInt("recommendStatus") == 0, "recommended on the server");
        assertTrue(peopleOneMayKnowOf(danPhone).contains("Zoe"));
    }

    @Test
    public void theBlacklistShowsWhomIBlockedAndTakesHerOff() throws Exception {
        UserHandle zoe = server.createUser(newPhone(), "Zoe", "+86");
        long me = signInToTheMap();
        post("api/blacklist/add?blackId=" + zoe.getId(), server.signIn(me));

        // Privacy settings, then its blacklist row: the blacklist sheet lists Zoe.
        openSetup();
        tap(StartJobsTest.dialogView(activity).findViewById(R.id.btnPrivacySetting));
        await(() -> shown(activity, PrivacySettingFragment.class) != null && shown(activity, PrivacySettingFragment.class).getDialog() != null, "the privacy sheet");
        tap(sheet(PrivacySettingFragment.class).findViewById(R.id.tvBlacklist));
        await(() -> current() == R.id.destBlacklist, "destBlacklist");
        await(() -> shown(activity, BlacklistFragment.class) != null && shown(activity, BlacklistFragment.class).getDialog() != null, "the blacklist sheet");
        RecyclerView list = sheet(BlacklistFragment.class).findViewById(R.id.rvList);
        awaitTicking(() -> list.getChildCount() == 1, "Zoe's row");
        View row = list.getChildAt(0);
        assertEquals("Zoe", ((TextView) row.findViewById(R.id.tvNickname)).getText().toString());

        // Her row's remove action takes her off the blacklist, here and on the server.
        tap(row.findViewById(R.id.ivAction));
        BlacklistFragment blacklist = shown(activity, BlacklistFragment.class);
        awaitTicking(() -> blacklist.adapter.getItemCount() == 0, "the list reloaded without her");
        assertEquals("已移出黑名单", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new JSONObject(postJson("api/blacklist/page", "{\"page\":1,\"size\":20}", server.signIn(me))).getJSONArray("data").length());
    }

    @Test
    public void wechatIsBoundAndUnboundFromTheAccountPage() throws Exception {
        long me = signInToTheMap();
        String openid = "wx-" + System.nanoTime();
        com.umeng.socialize.UMShareAPI.setPlatformAccount(ni.PlatformType.WEIXIN, java.util.Map.of("uid", openid, "name", "Me", "unionid", "u-" + openid));
        openSetup();
        tap(StartJobsTest.dialogView(activity).findViewById(R.id.btnAccountSettings));
        await(() -> shown(activity, AccountFragment.class) != null && shown(activity, AccountFragment.class).getDialog() != null, "the account sheet");
        TextView wechat = sheet(AccountFragment.class).findViewById(R.id.tvWechat);
        awaitTicking(() -> "未绑定".contentEquals(wechat.getText()), "WeChat shown unbound");

        // Binding hands the WeChat account to the server, and the row shows it bound.
        tap(wechat);
        awaitTicking(() -> "已绑定".contentEquals(wechat.getText()), "WeChat shown bound");
        JSONObject profile = new JSONObject(get("api/user/profile/me", server.signIn(me)));
        assertTrue(profile.getBoolean("hasBindWechat"));
        assertFalse(profile.getBoolean("hasBindQQ"));

        // Tapped again, the bound row asks first; confirmed, the server unbinds WeChat and the row
        // says so.
        tap(wechat);
        await(() -> current() == R.id.destInfo && shown(activity, InfoFragment.class) != null && shown(activity, InfoFragment.class).getDialog() != null, "the unbind confirmation");
        tap(sheet(InfoFragment.class).findViewById(R.id.btnPositive));
        awaitTicking(() -> "未绑定".contentEquals(wechat.getText()), "WeChat shown unbound");
        assertFalse(new JSONObject(get("api/user/profile/me", server.signIn(me))).getBoolean("hasBindWechat"));
    }

    @Test
    public void loggingOutEndsTheSessionHereAndOnTheServer() throws Exception {
        UserHandle zoe = server.createUser(newPhone(), "Zoe", "+86");
        signInToTheMap(zoe.getId());
        String token = app.core.Session.token;
        assertNotNull(token);
        // From here this phone's carrier hands out no number: after the log-out the launch screen
        // goes on to the login screen (with a number, its one-key page would sign straight in).
        PhoneNumberAuthHelper.setCarrierToken(null);

        openSetup();
        tap(StartJobsTest.dialogView(activity).findViewById(R.id.btnAccountSettings));
        await(() -> current() == R.id.destAccount, "destAccount");
        await(() -> shown(activity, AccountFragment.class) != null && shown(activity, AccountFragment.class).getDialog() != null, "the account sheet");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(sheet(AccountFragment.class).findViewById(R.id.btnLogout));

        // The confirmation; yes logs out.
        await(() -> current() == R.id.destInfo && shown(activity, InfoFragment.class) != null && shown(activity, InfoFragment.class).getDialog() != null, "the logout confirmation");
        assertEquals(activity.getString(R.string.a_u_sure_logout),
                ((TextView) sheet(InfoFragment.class).findViewById(R.id.tvContent)).getText().toString());
        tap(sheet(InfoFragment.class).findViewById(R.id.btnPositive));
        awaitTicking(() -> !app.core.Session.isLoggedIn(), "the session ended");
        assertEquals(0L, app.core.Session.getUserId());
        // The server no longer takes the old token (403: the login ended).
        assertEquals(403, code("api/privacy/getConf", "bearer " + token));
        // The app leaves the map for the login screen.
        awaitTicking(() -> current() == R.id.destLogin, "the login screen");
        assertNull(shown(activity, MainFragment.class));
    }

    @Test
    public void deletingTheAccountHasTheServerMarkItAndEndsTheSession() throws Exception {
        UserHandle zoe = server.createUser(newPhone(), "Zoe", "+86");
        long me = signInToTheMap(zoe.getId());
        String token = app.core.Session.token;
        PhoneNumberAuthHelper.setCarrierToken(null);

        openSetup();
        tap(StartJobsTest.dialogView(activity).findViewById(R.id.btnAccountSettings));
        await(() -> current() == R.id.destAccount, "destAccount");
        await(() -> shown(activity, AccountFragment.class) != null && shown(activity, AccountFragment.class).getDialog() != null, "the account sheet");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(sheet(AccountFragment.class).findViewById(R.id.btnDeleteAccount));

        // The confirmation; the account is untouched until yes.
        await(() -> current() == R.id.destInfo && shown(activity, InfoFragment.class) != null && shown(activity, InfoFragment.class).getDialog() != null, "the delete confirmation");
        assertEquals(activity.getString(R.string.a_u_sure_delete_account),
                ((TextView) sheet(InfoFragment.class).findViewById(R.id.tvContent)).getText().toString());
        assertNull(server.writeOffAt(me));
        tap(sheet(InfoFragment.class).findViewById(R.id.btnPositive));
        awaitTicking(() -> !app.core.Session.isLoggedIn(), "the session ended");
        Long at = server.writeOffAt(me);
        assertNotNull("the server marked the account for deletion", at);
        assertTrue(at > System.currentTimeMillis());
        assertEquals(403, code("api/privacy/getConf", "bearer " + token));
        awaitTicking(() -> current() == R.id.destLogin, "the login screen");
    }

    @Test
    public void feedbackWithTextReachesTheServerAndAnEmptyOneIsRefused() throws Exception {
        UserHandle zoe = server.createUser(newPhone(), "Zoe", "+86");
        long me = signInToTheMap(zoe.getId());

        openSetup();
        tap(StartJobsTest.dialogView(activity).findViewById(R.id.btnFeedback));
        await(() -> current() == R.id.destFeedback && shown(activity, FeedbackFragment.class) != null
                && shown(activity, FeedbackFragment.class).getDialog() != null, "the feedback sheet");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View sheet = sheet(FeedbackFragment.class);
        EditText content = sheet.findViewById(R.id.etContent);
        EditText contact = sheet.findViewById(R.id.etContact);
        View send = sheet.findViewById(R.id.btnSubmit);

        // No content: refused with a hint; nothing is sent and the sheet stays.
        tap(send);
        awaitToast("请输入反馈内容");
        // Blank content greys the send button out.
        content.setText("   ");
        ShadowLooper.idleMainLooper();
        assertFalse(send.isEnabled());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(feedbacksOf(me).isEmpty());
        assertEquals(R.id.destFeedback, current());

        // A photo: the grid's add slot opens the photo picker; one is picked and shows in the grid.
        RecyclerView grid = sheet.findViewById(R.id.rvList);
        awaitTicking(() -> grid.getChildCount() == 1, "the add slot");
        ShadowActivity shadow = shadowOf(activity);
        tap(grid.getChildAt(0));
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertNotNull("the photo picker", picker);
        File photo = new File(activity.getCacheDir(), "feedback.png");
        byte[] bytes = png(50, 30);
        Files.write(photo.toPath(), bytes);
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        awaitTicking(() -> grid.getChildCount() == 2, "the photo and the add slot");

        // With text it is sent, with the contact and the photo; the sheet closes and says so.
        content.setText("The map is slow at night");
        contact.setText("zoe@example.com");
        ShadowLooper.idleMainLooper();
        assertTrue(send.isEnabled());
        tap(send);
        awaitTicking(() -> !feedbacksOf(me).isEmpty(), "the feedback on the server");
        List<Feedback> sent = feedbacksOf(me);
        assertEquals(1, sent.size());
        assertEquals("The map is slow at night", sent.get(0).getContent());
        assertEquals("zoe@example.com", sent.get(0).getContactWay());
        assertEquals(1, sent.get(0).getPhotos().size());
        String url = sent.get(0).getPhotos().get(0);
        String key = url.substring(url.indexOf("/" + AppConstants.OSS_BUCKET + "/") + AppConstants.OSS_BUCKET.length() + 2).split("\\?")[0];
        assertTrue(key, key.startsWith("feedback/"));
        assertArrayEquals(bytes, server.getObject(AppConstants.OSS_BUCKET, key));
        awaitToast(activity.getString(R.string.report_success));
        await(() -> current() != R.id.destFeedback, "the feedback sheet closed");
    }

    // ---- helpers ----

    private static byte[] png(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private List<Feedback> feedbacksOf(long userId) {
        return server.getFeedbacks().stream().filter(f -> f.getUserId() == userId).collect(Collectors.toList());
    }

    private long signInToTheMap(long... friendIds) {
        activity = MapSteps.signInToTheMap(server, friendIds);
        return app.core.Session.getUserId();
    }

    /** The map's bottom bar "Setup" button: the settings sheet. */
    private void openSetup() {
        // The map's controls come with layout_map, which is inflated off the main thread.
        awaitTicking(() -> shown(activity, MainFragment.class).getView().findViewById(R.id.navSetup) != null, "the map's bottom bar");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(shown(activity, MainFragment.class).getView().findViewById(R.id.navSetup));
        await(() -> current() == R.id.destSetup, "destSetup");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Only what the sheet starts from here on counts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** The settings sheet's teenager row (shown on this OPPO phone) starts the teenager screen. */
    private ActivityController<TeenagerActivity> openTeenager() {
        openSetup();
        View row = StartJobsTest.dialogView(activity).findViewById(R.id.btnTeenager);
        assertEquals(View.VISIBLE, row.getVisibility());
        tap(row);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the teenager screen is started", started);
        assertEquals(TeenagerActivity.class.getName(), started.getComponent().getClassName());
        // Back to the map for the next visit of the sheet.
        StartJobsTest.nav(activity).popBackStack(R.id.destMain, false);
        ShadowLooper.idleMainLooper();
        return Robolectric.buildActivity(TeenagerActivity.class, started).setup();
    }

    /** Types the digits one by one into the password dialog's hidden field, as the keypad does. */
    private static void type(Dialog dialog, String digits) {
        EditText field = dialog.findViewById(R.id.etShadow);
        for (char c : digits.toCharArray()) {
            field.getText().append(c);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Toasts are paced (at least 1.5 s apart): waits with the clock moving on for this one. */
    private static void awaitToast(String text) {
        awaitTicking(() -> text.equals(ShadowToast.getTextOfLatestToast()), "the toast " + text);
    }

    private JSONObject privacy(long me) {
        try {
            return new JSONObject(get("api/privacy/getConf", server.signIn(me)));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private String get(String path, UserHandle as) throws Exception {
        Request request = new Request.Builder().url(server.getBaseUrl() + path).header("Authorization", as.getAuthorization()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    private String post(String path, UserHandle as) throws Exception {
        Request request = new Request.Builder().url(server.getBaseUrl() + path).header("Authorization", as.getAuthorization())
                .post(new FormBody.Builder().build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    private String postJson(String path, String json, UserHandle as) throws Exception {
        Request request = new Request.Builder().url(server.getBaseUrl() + path).header("Authorization", as.getAuthorization())
                .post(okhttp3.RequestBody.create(json, okhttp3.MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    private int code(String path, String authorization) throws Exception {
        Request request = new Request.Builder().url(server.getBaseUrl() + path).header("Authorization", authorization).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.code();
        }
    }

    /** This registered user's one-key sign-in at launch of a new process; returns once the map shows. */
    private void signInAs(String phone) {
        StartJobsTest.freshProcess();
        activity = MapSteps.signInAs(server, phone);
    }

    /** Her privacy settings (signed in as her): the settings sheet's privacy row. */
    private View privacySettingsOf(String phone) {
        signInAs(phone);
        openSetup();
        tap(StartJobsTest.dialogView(activity).findViewById(R.id.btnPrivacySetting));
        await(() -> current() == R.id.destPrivacySetting && shown(activity, PrivacySettingFragment.class) != null
                && shown(activity, PrivacySettingFragment.class).getDialog() != null, "the privacy sheet");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return sheet(PrivacySettingFragment.class);
    }

    /**
     * The names among the people he may know (signed in as him): the search sheet from the map's
     * bottom bar, once it lists Carl (a friend of his friend who is recommended).
     */
    private List<String> peopleOneMayKnowOf(String phone) {
        signInAs(phone);
        awaitTicking(() -> shown(activity, MainFragment.class).getView().findViewById(R.id.navSearch) != null, "the map's bottom bar");
        tap(shown(activity, MainFragment.class).getView().findViewById(R.id.navSearch));
        await(() -> current() == R.id.destSearch && shown(activity, SearchFragment.class) != null
                && shown(activity, SearchFragment.class).getDialog() != null, "the search sheet");
        RecyclerView list = sheet(SearchFragment.class).findViewById(R.id.rvMayKnow);
        List<String> names = new java.util.ArrayList<>();
        awaitTicking(() -> {
            names.clear();
            if (list.getAdapter() != null) {
                for (Object person : ((app.adapter.MayKnowAdapter) list.getAdapter()).items) names.add(((fun.calrovel.app.bean.MayKnowBean) person).name);
            }
            return names.contains("Carl");
        }, "Carl among the people one may know");
        return names;
    }

    /** The window of the shown dialog destination of this type. */
    private View sheet(Class<? extends androidx.fragment.app.DialogFragment> type) {
        return shown(activity, type).getDialog().getWindow().getDecorView();
    }

    private int current() {
        NavDestination d = StartJobsTest.nav(activity).getCurrentDestination();
        return d == null ? 0 : d.getId();
    }

    private static void await(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 5_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void aNewerBuildShowsTheUpdateScreenAtStartAndItsDownloadIsInstalled() {
        // A forced upgrade on the server: this build (614) is below 700.
        server.setVersion(new VersionInfo(700, "2.1.0", "Faster map", "", 700));
        android.content.pm.PackageInfo market = new android.content.pm.PackageInfo();
        market.packageName = "com.oppo.market";
        market.applicationInfo = new android.content.pm.ApplicationInfo();
        market.applicationInfo.packageName = market.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(market);
        signInToTheMap();
        // This OPPO phone may show its teenager prompt at start too: the update screen is looked for.
        Intent[] started = new Intent[1];
        awaitTicking(() -> {
            for (Intent next; started[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (UpdateActivity.class.getName().equals(next.getComponent().getClassName())) started[0] = next;
            }
            return started[0] != null;
        }, "the update screen at start");
        ActivityController<UpdateActivity> update = Robolectric.buildActivity(UpdateActivity.class, started[0]).setup();
        UpdateActivity screen = update.get();

        // Forced: no cancel, and Back does not close it.
        assertEquals(View.GONE, screen.findViewById(R.id.btnCancel).getVisibility());
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(screen.isFinishing());

        // "App store": this OPPO phone's store opens at the app's page.
        View store = screen.findViewById(R.id.btnAppStore);
        awaitTicking(() -> store.getVisibility() == View.VISIBLE, "the app store button");
        tap(store);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.oppo.market", opened.getPackage());
        assertEquals("market://details?id=fun.calrovel.app", opened.getDataString());

        // "Update": DownloadManager fetches the server's package.
        tap(screen.findViewById(R.id.btnUpdate));
        DownloadManager downloads = screen.getSystemService(DownloadManager.class);
        long id;
        try (Cursor all = downloads.query(new DownloadManager.Query())) {
            assertTrue("a download was enqueued", all.moveToFirst());
            assertEquals(server.getBaseUrl() + "download/app-700.apk", all.getString(all.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)));
            id = all.getLong(all.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
        }

        // The system says it completed: the installer is started with the downloaded package.
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        screen.getApplicationContext().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the installer is started", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(downloads.getUriForDownloadedFile(id), install.getData());
        update.pause().stop().destroy();
    }
}

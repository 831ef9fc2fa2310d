/*
 * Starts WXEntryActivity under Robolectric with an intent shaped like WeChat's sign-in callback,
 * then reads the last response recorded by the share SDK's WeChat handler. fromWeChat builds the
 * extras and checksum signs a chosen content string with the same number and package that the
 * intent carries. Only the content that is signed differs between the two tests. That difference
 * decides whether the handler receives a new response.
 */
package fun.calrovel.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.handler.UMWXHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import checksum.ChecksumUtils;
import message.AuthRequestData;
import model.WxResponse;

/**
 * WeChat's callback activity (the return from WeChat at sign-in): a sign-in result that WeChat sends
 * reaches the share SDK's WeChat handler and the activity closes; an intent that does not carry
 * WeChat's checksum is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatsSignInResultReachesTheHandlerAndTheActivityCloses() {
        // create() alone is enough: the activity both forwards the result and calls finish()
        // during onCreate, because isFinishing is already true straight after.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(checksum("content"))).create().get();

        WxResponse resp = handler().lastResponse;
        assertTrue(resp instanceof AuthRequestData);
        assertEquals("wx-code-1", ((AuthRequestData) resp).code);
        assertEquals(0, resp.errorCode);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anIntentWithoutWeChatsChecksumIsDropped() {
        // The test records the handler's current response first, so it passes whether or not an
        // earlier test already left one there.
        WxResponse before = handler().lastResponse;
        // The checksum is built over "other content" while the intent's content extra is still
        // "content". The two therefore do not match, and the activity finishes without anything
        // reaching the handler.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(checksum("other content"))).create().get();

        assertSame(before, handler().lastResponse);
        assertTrue(activity.isFinishing());
    }

    private static UMWXHandler handler() {
        // The cast fails with ClassCastException if the handler returned is not a UMWXHandler.
        return (UMWXHandler) UMShareAPI.c(RuntimeEnvironment.getApplication()).d();
    }

    private static byte[] checksum(String content) {
        // The number and package are the same ones fromWeChat puts in its sdkVersion and
        // appPackage extras, so the content string is the only input that changes.
        return ChecksumUtils.buildChecksum(638058496, content, "com.tencent.mm");
    }

    /** A sign-in result as WeChat sends it: content, SDK version, package and their checksum. */
    private static Intent fromWeChat(byte[] checksum) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", "content");
        intent.putExtra("_mmessage_sdkVersion", 638058496);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", checksum);
        // Together with error code 0 and the sendauth token, these extras come out at the handler
        // as an AuthRequestData whose code is "wx-code-1" and whose errorCode is 0.
        intent.putExtra("_wxapi_command_type", 1);
        intent.putExtra("_wxapi_baseresp_errcode", 0);
        intent.putExtra("_wxapi_sendauth_resp_token", "wx-code-1");
        return intent;
    }
}

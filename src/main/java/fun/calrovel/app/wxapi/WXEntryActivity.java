/*
 * Receives callback intents, validates them and turns them into response objects for the Umeng
 * WeChat handler. onCreate and onNewIntent each fetch the handler from UMShareAPI and call its k
 * method with the application context and the registry's WEIXIN handler. Only then do they call
 * handleIntent, which needs wxHandler set. handleIntent checks a token extra, the package name and
 * a checksum, then switches on the command type. Most commands build a response from the extras
 * for onResponse, which hands it to the handler's o listener and finishes; request commands are
 * read and dropped.
 */
package fun.calrovel.app.wxapi;

import callback.ResponseCallback;
import callback.WxRespTypeHelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import bundle.BundleReader;

import checksum.ChecksumUtils;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.handler.UMWXHandler;

import model.WxResponse;

import other.OtherResp;

import parse.SafeParse;

import share.auth.ShareHandlerRegistry;

import ni.PlatformType;

import resp.ResultResp;
import resp.AppResp;

import message.AuthRequestData;
import message.ShareRequestData;
import message.ExtInfoHolder;
import message.ShareResultData;

import logging.Logger2;

public final class WXEntryActivity extends Activity implements ResponseCallback {

    /**
     * Set in onCreate and replaced on every new intent; null before onCreate.
     */
    public UMWXHandler wxHandler = null;

    /**
     * Forwards to wxHandler.o and always finishes, even when wxHandler is null or the listener
     * throws. Exceptions are logged and swallowed so the activity still closes.
     */
    @Override
    public final void onResponse(WxResponse resp) {
        ("WXCallbackActivity 分发回调").split("\n");
        if (wxHandler != null) {
            try {
                wxHandler.o.onResponse(resp);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        finish();
    }

    /**
     * Every path ends in return. Paths reaching onResponse finish there; the others finish
     * directly, except the early rejections and the internal-resptype branch, which leave the
     * activity open.
     */
    public final void handleIntent(Intent intent) {

        // Runs outside the try, so a null wxHandler or a null field l throws NullPointerException
        // out of handleIntent instead of being logged.
        wxHandler.l.getClass();
        try {

            // The rejections below log and return; the checksum, unknown-command and exception ones
            // call finish() first.
            if (intent == null) {
                android.util.Log.i("MicroMsg.SDK.WXApiImplV10", "handleIntent fail, intent not from weixin msg");
                return;
            }
            // The token must match exactly; a missing extra gives null, which also fails the
            // equals check.
            if (!"com.tencent.mm.openapi.token".equals(intent.getStringExtra("wx_token_key"))) {
                android.util.Log.i("MicroMsg.SDK.WXApiImplV10", "handleIntent fail, intent not from weixin msg");
                return;
            }
            String transaction = intent.getStringExtra("_mmessage_content");
            // The SDK version defaults to 0 when absent; it feeds the checksum below together with
            // the content and package name.
            int flags = intent.getIntExtra("_mmessage_sdkVersion", 0);
            String pkgName = intent.getStringExtra("_mmessage_appPackage");
            if (pkgName == null || pkgName.length() == 0) {
                android.util.Log.e("MicroMsg.SDK.WXApiImplV10", "invalid argument");
                return;
            }
            byte[] checksum = intent.getByteArrayExtra("_mmessage_checksum");
            // The expected checksum is rebuilt from version, content and package; the received one
            // must equal it byte for byte.
            byte[] mmAsmCheckSum = ChecksumUtils.buildChecksum(flags, transaction, pkgName);
            // Either array missing or empty rejects the intent.
            if (checksum == null || checksum.length == 0 || mmAsmCheckSum == null || mmAsmCheckSum.length == 0) {
                android.util.Log.e("MicroMsg.SDK.WXApiImplV10", "checkSumConsistent fail, invalid arguments");
                android.util.Log.e("MicroMsg.SDK.WXApiImplV10", "checksum fail");
                finish();
                return;
            }
            if (checksum.length != mmAsmCheckSum.length) {
                android.util.Log.e("MicroMsg.SDK.WXApiImplV10", "checkSumConsistent fail, length is different");
                android.util.Log.e("MicroMsg.SDK.WXApiImplV10", "checksum fail");
                finish();
                return;
            }
            // Compares element by element after the length check; the first differing byte
            // rejects.
            for (int i = 0; i < checksum.length; i++) {
                if (checksum[i] != mmAsmCheckSum[i]) {
                    android.util.Log.e("MicroMsg.SDK.WXApiImplV10", "checksum fail");
                    finish();
                    return;
                }
            }

            // A missing command type reads as 0 and falls to the default branch.
            int cmd = intent.getIntExtra("_wxapi_command_type", 0);
            android.util.Log.i("MicroMsg.SDK.WXApiImplV10", "handleIntent, cmd = " + cmd);

            // ResultResp takes a type code separate from cmd, e.g. cmd 12 builds ResultResp(4) and
            // cmd 14 builds ResultResp(1). Adding a command therefore means choosing both numbers.
            switch (cmd) {
                case 1: {
                    // getExtras is non-null here because the token extra was found, so the bundle
                    // reads below do not fail for a missing Bundle.
                    Bundle bundle = intent.getExtras();
                    AuthRequestData resp = new AuthRequestData(bundle);
                    onResponse(resp);
                    return;
                }
                case 2: {
                    Bundle bundle = intent.getExtras();
                    ShareRequestData resp = new ShareRequestData(bundle);
                    onResponse(resp);
                    return;
                }
                case 3: {
                    Bundle bundle = intent.getExtras();
                    // Values are read and discarded; command 3 never reaches onResponse.
                    BundleReader.readString("_wxapi_basereq_transaction", bundle);
                    BundleReader.readString("_wxapi_basereq_openid", bundle);
                    bundle.getString("_wxapi_getmessage_req_lang");
                    bundle.getString("_wxapi_getmessage_req_country");
                    if (wxHandler != null) {
                        // requests are not forwarded; the callback is only checked for null
                        wxHandler.o.getClass();
                    }
                    finish();
                    return;
                }
                case 4: {
                    Bundle bundle = intent.getExtras();
                    // extInfo is taken from the message read out of the extras and cast to String;
                    // a value of another type throws ClassCastException into the outer catch.
                    String extInfo = (String) new ExtInfoHolder(bundle).message.extInfo;
                    // Handed to WxRespTypeHelper with this activity as callback; the result is
                    // only logged, and this branch returns without calling finish() itself.
                    if (extInfo != null && extInfo.contains("wx_internal_resptype")) {
                        android.util.Log.i("MicroMsg.SDK.WXApiImplV10",
                                "handleIntent, extInfo contains wx_internal_resptype, ret = "
                                        + WxRespTypeHelper.process(extInfo, this));
                        return;
                    }
                    // Only extInfo that parses as a URI whose host is exactly openbusinesswebview
                    // becomes a ResultResp(21). Its ret parameter, when non-empty, is converted by
                    // SafeParse.toInt into errorCode.
                    if (extInfo != null && extInfo.contains("openbusinesswebview")) {
                        try {
                            Uri uri = Uri.parse(extInfo);
                            if (uri != null && "openbusinesswebview".equals(uri.getHost())) {
                                WxResponse resp = new ResultResp(21);
                                String ret = uri.getQueryParameter("ret");
                                if (ret != null && ret.length() > 0) {
                                    // When ret is absent or empty, errorCode keeps whatever
                                    // ResultResp(21) set.
                                    resp.errorCode = SafeParse.toInt(ret);
                                }
                                // resultInfo and type are read but their values are not kept.
                                uri.getQueryParameter("resultInfo");
                                // errorMessage is null when errmsg is missing.
                                resp.errorMessage = uri.getQueryParameter("errmsg");
                                String type = uri.getQueryParameter("type");
                                if (type != null && type.length() > 0) {
                                    SafeParse.toInt(type);
                                }
                                onResponse(resp);
                                return;
                            }
                            // A host mismatch falls through to the request handling below.
                            android.util.Log.d("MicroMsg.SDK.WXApiImplV10", "not openbusinesswebview %" + extInfo);
                        } catch (Exception e) {
                            android.util.Log.e("MicroMsg.SDK.WXApiImplV10", "parse fail, ex = " + e.getMessage());
                        }
                    }
                    // Reached when extInfo is null, lacks both markers, or is not a matching URI.
                    if (wxHandler != null) {
                        // requests are not forwarded; the callback is only checked for null
                        wxHandler.o.getClass();
                    }
                    finish();
                    return;
                }
                // Unlike the other ResultResp cases, the response is created with only its type
                // code and then filled by readFromBundle.
                case 5: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(28);
                    resp.readFromBundle(bundle);
                    onResponse(resp);
                    return;
                }
                // Same pattern as command 3 with launch-request keys: read, discard, finish.
                case 6: {
                    Bundle bundle = intent.getExtras();
                    BundleReader.readString("_wxapi_basereq_transaction", bundle);
                    BundleReader.readString("_wxapi_basereq_openid", bundle);
                    bundle.getString("_wxobject_message_action");
                    bundle.getString("_wxobject_message_ext");
                    bundle.getString("_wxapi_launch_req_lang");
                    bundle.getString("_wxapi_launch_req_country");
                    if (wxHandler != null) {
                        // requests are not forwarded; the callback is only checked for null
                        wxHandler.o.getClass();
                    }
                    finish();
                    return;
                }
                // Commands 9, 27 and 31 use their own response types; the cases from 12 on
                // otherwise use ResultResp with a per-command type code.
                case 9: {
                    Bundle bundle = intent.getExtras();
                    AppResp resp = new AppResp(bundle);
                    onResponse(resp);
                    return;
                }
                case 12: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(4, bundle);
                    onResponse(resp);
                    return;
                }
                case 14: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(1, bundle);
                    onResponse(resp);
                    return;
                }
                case 15: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(3, bundle);
                    onResponse(resp);
                    return;
                }
                case 16: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(0, bundle);
                    onResponse(resp);
                    return;
                }
                case 17: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(2, bundle);
                    onResponse(resp);
                    return;
                }
                case 19: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(16, bundle);
                    onResponse(resp);
                    return;
                }
                case 24: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(27, bundle);
                    onResponse(resp);
                    return;
                }
                case 25: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(21, bundle);
                    onResponse(resp);
                    return;
                }
                case 26: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(20, bundle);
                    onResponse(resp);
                    return;
                }
                case 27: {
                    Bundle bundle = intent.getExtras();
                    OtherResp resp = new OtherResp(bundle);
                    onResponse(resp);
                    return;
                }
                case 28: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(24, bundle);
                    onResponse(resp);
                    return;
                }
                case 29: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(17, bundle);
                    onResponse(resp);
                    return;
                }
                case 30: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(18, bundle);
                    onResponse(resp);
                    return;
                }
                case 31: {
                    Bundle bundle = intent.getExtras();
                    ShareResultData resp = new ShareResultData(bundle);
                    onResponse(resp);
                    return;
                }
                case 32: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(25, bundle);
                    onResponse(resp);
                    return;
                }
                case 33: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(12, bundle);
                    onResponse(resp);
                    return;
                }
                case 34: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(11, bundle);
                    onResponse(resp);
                    return;
                }
                case 35: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(10, bundle);
                    onResponse(resp);
                    return;
                }
                case 36: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(9, bundle);
                    onResponse(resp);
                    return;
                }
                case 37: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(22, bundle);
                    onResponse(resp);
                    return;
                }
                case 38: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(26, bundle);
                    onResponse(resp);
                    return;
                }
                case 39: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(13, bundle);
                    onResponse(resp);
                    return;
                }
                case 41: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(8, bundle);
                    onResponse(resp);
                    return;
                }
                case 42: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(7, bundle);
                    onResponse(resp);
                    return;
                }
                case 43: {
                    Bundle bundle = intent.getExtras();
                    ResultResp resp = new ResultResp(14, bundle);
                    onResponse(resp);
                    return;
                }
                // Unlisted commands, including 0 from a missing extra, are logged and close the
                // activity.
                default:
                    android.util.Log.e("MicroMsg.SDK.WXApiImplV10", "unknown cmd = " + cmd);
                    finish();
                    return;
            }
        } catch (Exception e) {
            // Any exception inside the try, such as one from a response constructor or the
            // checksum build, is logged by message and the activity finishes.
            android.util.Log.e("MicroMsg.SDK.WXApiImplV10", "handleIntent fail, ex = " + e.getMessage());
            finish();
            return;
        }
    }

    /**
     * The handler must be fetched and initialized before handleIntent, whose first step
     * dereferences wxHandler.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ("WXCallbackActivity onCreate").split("\n");
        // The object returned by d() is cast to UMWXHandler; any other type throws
        // ClassCastException here.
        wxHandler = (UMWXHandler) UMShareAPI.c(getApplicationContext()).d();
        Logger2.debug("WXCallbackActivity mWxHandler：" + wxHandler);
        // k receives the application context rather than the activity, plus the handler registered
        // for PlatformType.WEIXIN.
        this.wxHandler.k(this.getApplicationContext(), ShareHandlerRegistry.getHandler(PlatformType.WEIXIN));
        handleIntent(getIntent());
    }

    /**
     * setIntent makes getIntent return this newer intent. The handler is then re-fetched and
     * re-initialized as in onCreate, without the debug log, before the new intent is handled.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ("WXCallbackActivity onNewIntent").split("\n");
        setIntent(intent);
        wxHandler = (UMWXHandler) UMShareAPI.c(getApplicationContext()).d();
        this.wxHandler.k(this.getApplicationContext(), ShareHandlerRegistry.getHandler(PlatformType.WEIXIN));
        handleIntent(intent);
    }
}

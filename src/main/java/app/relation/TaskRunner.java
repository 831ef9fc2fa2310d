/*
 * Deferred task whose invoke runs one of five jobs picked by mode. target and extra hold different
 * types per mode, so each branch casts them itself. Modes 0 and 3 build PageLoaders for two
 * screens. Mode 1 handles an invite code for the main activity. Mode 2 runs an HTTP/2 reader loop.
 * Any other mode starts two captcha jobs on a coroutine scope.
 */
package app.relation;

import android.content.Intent;
import android.util.Log;

import fun.calrovel.app.App;
import fun.calrovel.app.MainActivity;
import fun.calrovel.app.ui.common.FriendPickerFragment;

import java.io.IOException;

import app.captcha.CaptchaDialog;
import app.captcha.CaptchaJob;
import app.core.LogLevel;
import app.core.LogUtils;
import app.core.Session;
import app.init.RetryingRequest;
import app.moment.PageLoader;
import app.util.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.internal.http2.ErrorCode;

public final class TaskRunner implements Function0 {
    public final int mode;
    public final Object target;
    public final Object extra;

    public TaskRunner(Object obj, int i, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // PageFetcher receives a String and a ClickState here, with fetcher mode 0.
                return new PageLoader(null, new PageFetcher((String) this.target, (ClickState) this.extra, null, 0), 3);
            case 1: {
                MainActivity mainActivity = (MainActivity) this.target;
                // The invite code comes from the intent's data first; the clipboard is read only
                // when that gives null.
                String strParseInviteCode = MainActivity.parseInviteCode(mainActivity, ((Intent) this.extra).getData());
                if (strParseInviteCode == null) {
                    strParseInviteCode = MainActivity.readInviteCodeFromClipboard(mainActivity);
                }
                if (strParseInviteCode != null) {
                    // Logs only when Info's ordinal is at least the configured level's.
                    if (LogLevel.Info.compareTo(LogUtils.level) >= 0) {
                        Log.i("FLog.Main", "邀请码: ".concat(strParseInviteCode));
                    }
                    if (Session.isLoggedIn()) {
                        // Logged-in users submit the code right away through RetryingRequest.
                        CoroutineLauncher.launch(mainActivity, sl.k0_2.a, new RetryingRequest(strParseInviteCode, null), 2);
                    } else {
                        // Without a session the code is only stored in App.appName.
                        App.appName = strParseInviteCode;
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                rm.p_2 connection = (rm.p_2) this.extra;
                rm.t_2 reader = (rm.t_2) this.target;
                // These defaults remain if a non-IOException escapes, so the finally block then
                // reports INTERNAL_ERROR for both codes.
                ErrorCode connectionCode = ErrorCode.INTERNAL_ERROR;
                ErrorCode streamCode = ErrorCode.INTERNAL_ERROR;
                IOException e = null;
                try {
                    // The first read must succeed with true, or the stream is treated as lacking
                    // its SETTINGS preface.
                    if (!reader.a(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    // Reads repeat until the reader returns false.
                    while (reader.a(false, this)) {
                    }
                    // Normal end: NO_ERROR for the connection, CANCEL for its streams.
                    connectionCode = ErrorCode.NO_ERROR;
                    streamCode = ErrorCode.CANCEL;
                } catch (IOException e2) {
                    e = e2;
                    // Any IOException, including the missing preface, reports PROTOCOL_ERROR for
                    // both codes and passes the exception on.
                    connectionCode = ErrorCode.PROTOCOL_ERROR;
                    streamCode = ErrorCode.PROTOCOL_ERROR;
                } finally {
                    // The finally block runs on every path, so the connection always receives the
                    // final codes and the reader is always handed on.
                    connection.a(connectionCode, streamCode, e);
                    lm.e_2.b(reader);
                }
                return Unit.INSTANCE;
            }
            case 3:
                // Same loader shape as mode 0, but with a FriendPickerFragment and fetcher mode 2.
                return new PageLoader(null, new PageFetcher((String) this.target, (FriendPickerFragment) this.extra, null, 2), 3);
            default: {
                CoroutineScope d = (CoroutineScope) this.target;
                CaptchaDialog dialog = (CaptchaDialog) this.extra;
                // Two CaptchaJob instances for the same dialog, modes 0 and 1, are started one
                // after the other on the same scope.
                sl.a0_2.u(d, null, null, new CaptchaJob(dialog, null, 0), 3);
                sl.a0_2.u(d, null, null, new CaptchaJob(dialog, null, 1), 3);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes mode 2, so extra must be the connection and target the reader.
     */
    public TaskRunner(rm.p_2 connection, rm.t_2 reader) {
        this.mode = 2;
        this.extra = connection;
        this.target = reader;
    }
}

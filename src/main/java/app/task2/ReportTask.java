/*
 * Runnable that performs one of three jobs chosen by taskType, each using the context captured at
 * construction. Type 0 reschedules an alarm and records the time. Type 1 sends a verification
 * event request. Any other type dispatches an event with a timestamp.
 */
package app.task2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import ti.FlagCommand;

import yi.LogConfig;
import yi.LogConstants;

import app.share.MediaMessage;
import app.verify.BaseVerifyRequest;
import app.verify.VerifyLogUploader;
import app.task3.LogSink;
import database.SdkUtil;
import ui.ApiResponse;
import vi.EventSource;
import wh.AppEnvironment;
import zh.Logger2;

public final class ReportTask implements Runnable {
    public final int taskType;
    public final Context context;

    public ReportTask(final Context context, final int taskType) {
        this.taskType = taskType;
        this.context = context;
    }

    @Override
    public final void run() {
        final Context context = this.context;
        switch (taskType) {
            case 0: {
                final MediaMessage alarm = MediaMessage.getInstance(context);
                // Reconnect hours become milliseconds, so 2 hours gives 2 × 60 × 60 × 1000 =
                // 7,200,000.
                SdkUtil.scheduleAlarm(context, alarm.getReconnectHours() * 60 * 60 * 1000);
                final long now = System.currentTimeMillis();
                SharedPreferences.Editor editor = (SharedPreferences.Editor) alarm.editor;
                // commit writes synchronously, so the timestamp is stored before run returns.
                editor.putLong("re_last_ofline_time", now);
                editor.commit();
                break;
            }
            case 1: {
                // Configures a POST request with request mode 2 whose response is read as
                // BaseVerifyRequest, then runs it through LogSink.execute.
                LogConstants uploader = new VerifyLogUploader("https://ai.login.umeng.com/api/umed/event");
                uploader.context = context;
                uploader.method = LogConfig.POST;
                uploader.requestMode = 2;
                uploader.responseClass = BaseVerifyRequest.class;
                ExecutorService executor = FlagCommand.executor;
                if ((ApiResponse) LogSink.execute(uploader, BaseVerifyRequest.class) != null) {
                    throw new ClassCastException();
                }
                break;
            }
            default: {
                try {
                    // Builds a JSON payload with the current time under "ts" and the source
                    // "native", then dispatches it as event code 24577. A JSON error is logged
                    // instead of thrown.
                    final JSONObject obj = new JSONObject();
                    obj.put("ts", System.currentTimeMillis());
                    obj.put("s_t", "native");
                    AppEnvironment.dispatch(context, 24577, EventSource.from(context), obj);
                } catch (JSONException e) {
                    Logger2.log(e);
                }
                break;
            }
        }
    }
}

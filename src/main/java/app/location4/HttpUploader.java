/*
 * Runs a one-shot form POST for a subclass and reports the outcome through onResult. postData
 * calls prepare before it reads uid and headers, so a subclass can fill them there. It then sends
 * headers as a form body through the shared SuspendFunctionOwner.requestHelper and stores the
 * reply text in response, or null on failure, before onResult runs. postAsync decides which thread
 * the post runs on.
 */
package app.location4;

import android.os.Looper;

import app.camera.CipherBuffers;
import app.locstate.DefaultLocation;
import app.locstate.RequestHelper;
import app.locstate.SuspendFunctionOwner;

import java.io.IOException;
import java.util.HashMap;

import km.a0_2;
import km.c0_2;
import km.f0_2;

import m3.UploadThread;

public abstract class HttpUploader
{

    public String              tag        = null;

    public String              response   = null;

    public HashMap             headers    = null;

    public String              uid        = null;

    /**
     * Posts the form synchronously and reports the outcome through onResult.
     */
    public static void postData(HttpUploader uploader, String url)
    {
        uploader.prepare();
        long startTime = System.currentTimeMillis();
        // The shared helper's uid is overwritten on every call, and cleared when this uploader has
        // none, so an earlier upload's uid never reaches the alwd header.
        if (uploader.uid != null) {
            SuspendFunctionOwner.requestHelper.uid = uploader.uid;
        } else {
            SuspendFunctionOwner.requestHelper.uid = null;
        }
        RequestHelper rh = SuspendFunctionOwner.requestHelper;
        HashMap headers = uploader.headers;
        try
        {
            String str = null;
            c0_2 requestBody = RequestHelper.buildFormBody(headers);
            CipherBuffers builder = RequestHelper.defaultHeaders();
            String currentUid = rh.uid;
            if (currentUid != null) {
                builder.header("alwd", currentUid);
            }
            builder.url(url);
            builder.method("POST", requestBody);
            a0_2 request = new a0_2(builder);
            f0_2 httpResponse = rh.body.a(request).e();
            // Success needs the response's q flag set and a non-null g; g.y() supplies the text
            // stored in response.
            if ((httpResponse.q)
                    && (httpResponse.g != null)) {
                str = httpResponse.g.y();
                long endTime = System.currentTimeMillis();

                uploader.response = str;
                uploader.onResult(true);
                return;
            }
            uploader.response = null;
            uploader.onResult(false);
            return;
        } catch (IOException ioException) {
            ioException.printStackTrace();
            ioException.getMessage();
        } catch (Exception exception) {
            exception.getMessage();
        }
        // Both catch blocks fall through to here, so errors reach the uploader as onResult(false).
        uploader.response = null;
        uploader.onResult(false);
    }

    /**
     * In threadMode 1 the post runs on a new thread, tagged mode 0 when called from the main
     * looper's thread and 1 otherwise. Other modes use UploadThread, and if starting it throws,
     * onResult(false) runs on the caller's thread.
     */
    public final void postAsync(String url)
    {
        if (DefaultLocation.defaults.threadMode == 1) {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                new Thread(new UploadTask(this, url, 0)).start();
            } else {
                new Thread(new UploadTask(this, url, 1)).start();
            }
            return;
        }
        try {
            new UploadThread(this, url).start();
        } catch (Throwable throwable) {
            onResult(false);
        }
    }

    public abstract void prepare();

    public abstract void onResult(boolean success);
}

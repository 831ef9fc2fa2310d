/*
 * Starts two kinds of upload jobs through the client in clientHolder and returns each as a
 * MapStatusListener built from the submitted Future and its Ref. resumableUpload fills a
 * TaskContext with the request, the callback, a dedicated thread pool and a process-wide
 * preferences wrapper, then submits it to the static OssClientHolder.executor. putObject builds a
 * RequestBuilder from the fragment's content, lets ClientConfig configure it, and submits an
 * UploadTask to the config's own executor. The two methods read the config from different members
 * of clientHolder: holder.config and config.
 */
package app.oss;

import android.content.Context;
import android.net.Uri;

import app.call.Ref;
import app.callback.ClientOptions;
import app.callback.ProgressCallback;
import app.camera.CipherBuffers;
import app.client.ClientConfig;
import app.client.OssClientHolder;
import app.client.RequestBuilder;
import app.client.ResponseHolder;
import app.client.TaskContext;
import app.common.LayerTagCallback;
import app.common.SdkVersion;
import app.listener.MapStatusListener;
import app.data.MediaFragment;
import app.data.TriState;
import app.data.UploadFragment;
import app.database.DatabaseSchema;
import app.task.UploadTask;

import com.tencent.bugly.proguard.c0_2;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class OssTaskDispatcher {
    public CipherBuffers clientHolder;

    public MapStatusListener resumableUpload(MediaFragment mediaFragment, ProgressCallback progressCallback) {
        int maxThreads;
        int coreThreads;
        ClientConfig clientConfig = ((OssClientHolder) this.clientHolder.holder).config;
        // An unset mode is normalised to NO before it is read, so modeEnabled ends up true only
        // when the caller chose YES.
        if ((Enum) mediaFragment.mode == TriState.NULL) {
            mediaFragment.mode = TriState.NO;
        }
        Context config = clientConfig.context;
        Ref ossHolder = new Ref(clientConfig.options, mediaFragment, config);
        ExecutorService look = OssClientHolder.executor;
        TaskContext taskContext = new TaskContext();
        // The default maximum pool size is twice the processor count, and the core size is that
        // number capped at 5: with 4 processors the max is 8 and the core is 5, and with 2
        // processors both are 4.
        int maxPoolSize = Runtime.getRuntime().availableProcessors() * 2;
        int corePoolSize = maxPoolSize;
        if (corePoolSize >= 5) {
            corePoolSize = 5;
        }
        // The context starts empty, with no items, a zero total, two zeroed counters and a fresh
        // lock object.
        taskContext.items = new ArrayList<>();
        taskContext.lock = new Object();
        taskContext.total = 0;
        taskContext.modeEnabled = false;
        taskContext.counters = new int[2];
        taskContext.config = clientConfig;
        taskContext.request = mediaFragment;
        taskContext.attachment = mediaFragment.attachment;
        taskContext.callback = progressCallback;
        taskContext.context = ossHolder;
        Enum temp = (Enum) mediaFragment.mode;
        taskContext.modeEnabled = (temp == TriState.YES);

        // a positive thread count on the request overrides both pool sizes
        if (mediaFragment.width == null || mediaFragment.width.intValue() <= 0) {
            coreThreads = corePoolSize;
            maxThreads = maxPoolSize;
        } else {
            coreThreads = mediaFragment.width.intValue();
            maxThreads = mediaFragment.width.intValue();
        }
        // Threads above the core count stop after 3000 ms idle, and the bounded queue holds at
        // most 5000 waiting jobs.
        taskContext.executor = new ThreadPoolExecutor(coreThreads, maxThreads, 3000L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(5000), new c0_2(4));
        taskContext.entries = new ArrayList<>();
        // Lazy init checked twice: the first caller creates the shared LayerTagCallback over the
        // "oss_android_sdk_sp" preferences in mode 0, and every later call reuses that instance.
        if (LayerTagCallback.instance == null) {
            synchronized (LayerTagCallback.class) {
                if (LayerTagCallback.instance == null) {
                    LayerTagCallback ossPreferences = new LayerTagCallback();
                    ossPreferences.preferences = config.getSharedPreferences("oss_android_sdk_sp", 0);
                    LayerTagCallback.instance = ossPreferences;
                }
            }
        }
        taskContext.preferences = LayerTagCallback.instance;
        taskContext.kind = mediaFragment.kind;
        // The task itself runs on the shared static executor; the pool built above travels inside
        // the context.
        return MapStatusListener.create(look.submit(taskContext), ossHolder);
    }

    public MapStatusListener putObject(UploadFragment uploadFragment, ClientOptions clientOptions) {
        // The getClass calls throw NullPointerException early if the config or the fragment is
        // null.
        ClientConfig clientConfig = (ClientConfig) this.clientHolder.config;
        clientConfig.getClass();
        RequestBuilder requestBuilder = new RequestBuilder();
        uploadFragment.getClass();
        requestBuilder.active = true;
        requestBuilder.target = clientConfig.endpoint;
        requestBuilder.type = 5;
        requestBuilder.contentType = uploadFragment.contentType;
        requestBuilder.name = uploadFragment.name;
        // Each body source is copied only when set, so null fields leave the builder's defaults
        // untouched.
        byte[] data = uploadFragment.data;
        if (data != null) {
            requestBuilder.data = data;
        }
        String text = uploadFragment.text;
        if (text != null) {
            requestBuilder.text = text;
        }
        Uri uri = uploadFragment.uri;
        if (uri != null) {
            requestBuilder.uri = uri;
        }
        int i = SdkVersion.version;
        // configure runs after the target, type and body are set, so it sees the filled builder
        // together with the fragment.
        clientConfig.configure(requestBuilder, uploadFragment);
        Context context = clientConfig.context;
        Ref ref = new Ref(clientConfig.options, uploadFragment, context);
        // The Ref gets a DatabaseSchema listener over the config and caller options, plus the
        // fragment's attachment, before the UploadTask is submitted.
        ref.listener = new DatabaseSchema(clientConfig, clientOptions, false);
        ref.attachment = uploadFragment.attachment;
        ResponseHolder responseHolder = new ResponseHolder();
        return MapStatusListener.create(clientConfig.executor.submit(new UploadTask(requestBuilder, responseHolder, ref, 2)), ref);
    }
}

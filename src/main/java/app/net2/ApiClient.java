/*
 * Builds, once when the class is first used, the Retrofit service for the sign-in endpoints. It
 * pairs an OkHttp client that resolves hosts through DnsResolver and runs enqueued calls one at a
 * time with Moshi for JSON and the coroutine default dispatcher for callbacks. The AuthApi proxy
 * it creates is published in two static fields.
 */
package app.net2;

import network.DnsResolver;

import app.concurrent.NamedThreadFactory;

import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import share.auth.AppConstants;

public abstract class ApiClient {
   /**
    * Both fields point to the same proxy, so calls made through either share one client and one
    * dispatcher queue.
    */
   public static final AuthApi defaultApi;
   public static final AuthApi api;

   static {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();

      builder.dns(DnsResolver.INSTANCE);
      // Core size 0 and maximum 1 allow at most one worker thread, which ends after 60 seconds
      // idle. The queue holds a call handed on while the worker is still finishing the last one.
      Dispatcher dispatcher = new Dispatcher(new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(1)));

      // This cap applies only to enqueued calls, which include Retrofit's suspend methods; a Call
      // run with execute() uses the caller's thread and is not counted.
      dispatcher.setMaxRequests(1);
      builder.dispatcher(dispatcher);
      builder.retryOnConnectionFailure(true);
      OkHttpClient client = new OkHttpClient(builder);

      Retrofit.Builder factory = new Retrofit.Builder();

      factory.baseUrl(AppConstants.BASE_URL);
      factory.client(client);
      // Callbacks and coroutine resumptions therefore run on the default dispatcher's threads
      // rather than on the Android main thread Retrofit would otherwise use.
      factory.callbackExecutor(ExecutorsKt.asExecutor(Dispatchers.getDefault()));
      MoshiConverterFactory converter = MoshiConverterFactory.create(new Moshi.Builder().build());

      factory.addConverterFactory(converter);
      Object created = factory.build().create(AuthApi.class);

      api = (AuthApi)created;
      defaultApi = api;
   }
}

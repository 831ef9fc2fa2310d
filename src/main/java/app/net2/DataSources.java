package app.net2;

import api.ConnectionPoolFactory;

import com.squareup.moshi.Moshi;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

import network.DnsResolver;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import share.auth.AppConstants;

/**
 * The app's API: one Retrofit AppApi over AppConstants.BASE_URL. Built like ApiClient's AuthApi,
 * plus the device and bearer headers (RequestInterceptor mode 1), the 403 check that ends an
 * expired session (RequestInterceptor.instance, after the headers so it sees the token that was
 * sent) and the authenticator that renews the token on a 401.
 */
public abstract class DataSources {
   public static final OkHttpClient client;
   public static final AppApi api;

   static {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();

      builder.dns(DnsResolver.INSTANCE);
      builder.retryOnConnectionFailure(true);
      builder.addInterceptor(new RequestInterceptor(1));
      builder.addInterceptor(RequestInterceptor.instance);
      builder.authenticator(ConnectionPoolFactory.INSTANCE);
      client = new OkHttpClient(builder);

      Retrofit.Builder factory = new Retrofit.Builder();

      factory.baseUrl(AppConstants.BASE_URL);
      factory.client(client);
      factory.callbackExecutor(ExecutorsKt.asExecutor(Dispatchers.getDefault()));
      factory.addConverterFactory(MoshiConverterFactory.create(new Moshi.Builder().build()));
      api = factory.build().create(AppApi.class);
   }
}

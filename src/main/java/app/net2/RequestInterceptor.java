/*
 * Implements an OkHttp interceptor whose behaviour is fixed by mode. In mode 0 the request runs
 * first and the reply is inspected afterwards, so it sees the final status; other modes rewrite
 * the request before sending it. The static instance is the mode-0 interceptor; other modes need
 * their own object.
 */
package app.net2;

import android.os.Build;

import app.core.Session;
import app.core.ToastUtil;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import kotlin.text.StringsKt;

import share.auth.AppConstants;

public final class RequestInterceptor implements Interceptor {
   public static final RequestInterceptor instance;
   public final int mode;

   public RequestInterceptor(int mode) {
      this.mode = mode;
   }

   // Mode 0 ends an expired session on a 403 reply; any other mode adds device and auth headers.
   @Override
   public Response intercept(Interceptor.Chain chain) throws IOException {
      switch (mode) {
         case 0: {
            Request request = chain.request();
            Response response = chain.proceed(request);
            if (response.code() == 403 && Intrinsics.areEqual(request.url().host(), AppConstants.API_HOST) && Session.isLoggedIn()) {
               String authorization = request.headers().get("Authorization");
               String token;
               if (authorization != null) {
                  // Takes the text after the last space, or the whole value when there is none:
                  // 'bearer abc' gives 'abc', and 'abc' stays 'abc'.
                  token = StringsKt.substringAfterLast(authorization, ' ', authorization);
               } else {
                  token = null;
               }

               // Only a match with the current token clears the session, so a 403 for a request
               // sent with an older token leaves a newer session alone.
               if (token != null && token.length() != 0 && token.equals(Session.token)) {
                  ToastUtil.showToast("登录已过期，请重新登录");
                  Session.clear();
               }
            }

            return response;
         }
         default: {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            String brand = Build.BRAND;
            builder.header("BRAND", brand);
            String model = Build.MODEL;
            builder.header("MODEL", model);
            builder.header("OS", "Android");
            String release = Build.VERSION.RELEASE;
            builder.header("OS-VERSION", release);
            builder.header("APP-VERSION", "2.0.11");
            builder.header("APP-BUILD", "614");
            // Only a request that already has an Authorization header gets the token; header()
            // replaces that value instead of adding a second one.
            if (request.headers().get("Authorization") != null && Session.isLoggedIn()) {
               builder.header("Authorization", "bearer " + Session.token);
            }

            return chain.proceed(new Request(builder));
         }
      }
   }

   static {
      RequestInterceptor interceptor = new RequestInterceptor(0);
      instance = interceptor;
   }
}

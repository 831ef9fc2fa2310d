package app.net2;

import android.os.Build;

import app.core.Session;
import app.core.ToastUtil;

import il.h_2;

import km.a0_2;
import km.f0_2;
import km.t_2;

import pm.g_2;

import ql.j;

public final class RequestInterceptor implements t_2 {
   public static final RequestInterceptor instance;
   public final int mode;

   public RequestInterceptor(int mode) {
      this.mode = mode;
   }

   // Mode 0 ends an expired session on a 403 reply; any other mode adds device and auth headers.
   @Override
   public f0_2 a(g_2 chain) {
      // Mode 0 sends the request unchanged and only inspects the response. The shared instance is
      // mode 0.
      switch (mode) {
         case 0: {
            a0_2 request = chain.e;
            f0_2 response = chain.b(request);
            // Only a 403 from this host while logged in counts as expiry. Any other status or host
            // passes through.
            if (response.d == 403 && h_2.a(request.a.d, "www.app-server.example") && Session.isLoggedIn()) {
               String authorization = request.c.a("Authorization");
               String token;
               if (authorization != null) {
                  token = j.h0(' ', authorization);
               } else {
                  token = null;
               }

               // The token sent must equal the current Session.token, so a late 403 for a request
               // made with an earlier token never ends a newer session. A null or empty token
               // never clears the session.
               if (token != null && token.length() != 0 && token.equals(Session.token)) {
                  ToastUtil.showToast("登录已过期，请重新登录");
                  Session.clear();
               }
            }

            // The response is returned in every case, including after the session has been
            // cleared.
            return response;
         }
         default: {
            a0_2 request = chain.e;
            bd.a_2 builder = request.b();
            String brand = Build.BRAND;
            builder.v("BRAND", brand);
            String model = Build.MODEL;
            builder.v("MODEL", model);
            builder.v("OS", "Android");
            String release = Build.VERSION.RELEASE;
            builder.v("OS-VERSION", release);
            // The version and build are fixed strings, not read from the installed package.
            builder.v("APP-VERSION", "2.0.11");
            builder.v("APP-BUILD", "614");
            // Session.token is written only when the request already has an Authorization header
            // and a session is logged in. Otherwise the request keeps the header it came with.
            if (request.c.a("Authorization") != null && Session.isLoggedIn()) {
               builder.v("Authorization", "bearer " + Session.token);
            }

            return chain.b(new a0_2(builder));
         }
      }
   }

   static {
      RequestInterceptor interceptor = new RequestInterceptor(0);
      instance = interceptor;
   }
}

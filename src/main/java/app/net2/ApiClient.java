package app.net2;

import dns.DnsResolver;

import i3.z_2;

import ig.w_2;

import java.util.ArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import km.m_2;
import km.x_2;
import km.y_2;

import share.auth.AppConstants;

import sl.a0_2;
import sl.k0_2;

public abstract class ApiClient {
   public static final AuthApi defaultApi;
   public static final AuthApi api;

   static {
      x_2 builder = new x_2();

      builder.b(DnsResolver.INSTANCE);
      // Core size 0 and maximum 1 allow at most one worker thread, which ends after 60 seconds
      // idle. The SynchronousQueue holds no waiting tasks.
      m_2 dispatcher = new m_2(new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new SynchronousQueue(), new z_2(1)));

      dispatcher.e(1);
      builder.a = dispatcher;
      builder.f = true;
      y_2 client = new y_2(builder);

      bd.a_2 factory = new bd.a_2(16);

      factory.m(AppConstants.BASE_URL);
      factory.b = client;
      factory.f = a0_2.e(k0_2.a);
      mn.a_2 converter = new mn.a_2(new w_2(new zb.b_2(4)));

      ((ArrayList)factory.d).add(converter);
      Object created = factory.o().j(AuthApi.class);

      // Only AuthApi is built here, so api and defaultApi are the same instance.
      api = (AuthApi)created;
      defaultApi = api;
   }
}

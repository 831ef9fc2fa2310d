package net.dralafen;

import app.net3.AccountService;

import dd.a_2;

import app.config.c_2;

import app.net.d_2;

import il.Intrinsics;

import java.util.ArrayList;

import km.Headers;
import km.HttpUrl;
import km.Interceptor;
import km.Protocol;
import km.Request;
import km.Response;
import km.ResponseBody;
import km.e0_2;
import km.g0_2;
import km.k0_2;

import lm.e_2;

import pm.g_2;

import ql.j;
import ql.q_2;

import app.device.b_2;

/**
 * Two interceptors share this type, chosen by kind. 0 resolves between cache and network; any
 * other value re-signs expired URLs on one host.
 */
public final class CacheInterceptor implements Interceptor {
    public final int kind;
    public CacheInterceptor(int _kind) {
        kind = _kind;
    }

    @Override
    public Response a(g_2 chain) {
        switch (kind) {
            case 0: {
                System.currentTimeMillis();
                Request request = chain.e;
                Intrinsics.checkNotNullParameter(request, "request");
                // When the j flag on the request's cache control is set, the strategy carries no
                // network request. The call is then answered from cache or with a 504.
                kd.a_2 strategy = new kd.a_2(request, 8, null);
                if (request.a().j) {
                    strategy = new kd.a_2(null, 8, null);
                }

                Request networkRequest = (Request) strategy.b;
                Response cacheResponse = (Response) strategy.c;
                Response result;
                // With neither a network request nor a cached response, this returns a synthetic
                // 504 with no headers and an empty body, without touching the network.
                if (networkRequest == null && cacheResponse == null) {
                    g0_2 emptyBody = ResponseBody.a_5;
                    ArrayList headerList = new ArrayList(20);
                    long receivedMillis = System.currentTimeMillis();
                    Headers headers = new Headers((String[]) headerList.toArray(new String[0]));
                    result = new Response(request, Protocol.HTTP_1_1, "Unsatisfiable Request (only-if-cached)", 504, null, headers, emptyBody, null, null, null, null, -1L, receivedMillis, null, k0_2.P0);
                } else if (networkRequest == null) {
                    Intrinsics.checkNotNull(cacheResponse);
                    e0_2 builder = cacheResponse.a();
                    Response strippedCache = a_2.t(cacheResponse);
                    e0_2.b("cacheResponse", strippedCache);
                    builder.j = strippedCache;
                    result = builder.a();
                } else {
                    Response networkResponse = chain.b(networkRequest);
                    if (cacheResponse != null) {
                        if (networkResponse.d == 304) {
                            e0_2 builder = cacheResponse.a();
                            Headers cachedHeaders = cacheResponse.f;
                            Headers networkHeaders = networkResponse.f;
                            d_2 headersBuilder = new d_2();

                            int cachedSize = cachedHeaders.size();
                            for (int i = 0; i < cachedSize; i++) {
                                String name = cachedHeaders.b(i);
                                String value = cachedHeaders.e(i);
                                // Cached headers are kept except Warning values starting with "1",
                                // and names b_2.A accepts that the network response also carries.
                                // Content-Length, Content-Encoding and Content-Type always come
                                // from the cache.
                                if ((!"Warning".equalsIgnoreCase(name) || !q_2.I(value, "1", false)) && ("Content-Length".equalsIgnoreCase(name) || "Content-Encoding".equalsIgnoreCase(name) || "Content-Type".equalsIgnoreCase(name) || !b_2.A(name) || networkHeaders.a(name) == null)) {
                                    headersBuilder.i(name, value);
                                }
                            }

                            int networkSize = networkHeaders.size();
                            for (int i = 0; i < networkSize; i++) {
                                String name = networkHeaders.b(i);
                                // Network headers are added only for names b_2.A accepts,
                                // excluding the three content headers.
                                if (!"Content-Length".equalsIgnoreCase(name) && !"Content-Encoding".equalsIgnoreCase(name) && !"Content-Type".equalsIgnoreCase(name) && b_2.A(name)) {
                                    headersBuilder.i(name, networkHeaders.e(i));
                                }
                            }

                            builder.f = headersBuilder.l().c();
                            // Fields l and m are taken from the network response rather than the
                            // cached one.
                            builder.l = networkResponse.l;
                            builder.m = networkResponse.m;
                            Response strippedCache = a_2.t(cacheResponse);
                            e0_2.b("cacheResponse", strippedCache);
                            builder.j = strippedCache;
                            Response strippedNetwork = a_2.t(networkResponse);
                            e0_2.b("networkResponse", strippedNetwork);
                            builder.i = strippedNetwork;
                            builder.a();
                            networkResponse.g.close();
                            Intrinsics.checkNotNull(null);
                            throw null;
                        }

                        // On any status other than 304, the cached body is closed here so only the
                        // network body stays open.
                        e_2.b(cacheResponse.g);
                    }

                    e0_2 builder = networkResponse.a();
                    Response strippedCache;
                    if (cacheResponse != null) {
                        strippedCache = a_2.t(cacheResponse);
                    } else {
                        strippedCache = null;
                    }

                    e0_2.b("cacheResponse", strippedCache);
                    builder.j = strippedCache;
                    // Copies from a_2.t are attached as cacheResponse and networkResponse, never
                    // the originals.
                    Response strippedNetwork = a_2.t(networkResponse);
                    e0_2.b("networkResponse", strippedNetwork);
                    builder.i = strippedNetwork;
                    result = builder.a();
                }

                return result;
            }
            default: {
                Request request = chain.e;
                HttpUrl url = request.a;
                // Only http or https URLs whose host equals this exact string are re-signed; all
                // others pass through unchanged.
                if ((q_2.E(url.a, "http", true) || q_2.E(url.a, "https", true)) && Intrinsics.areEqual(url.d, "media-bucket.storage.example")) {
                    String expiresParam = url.g("Expires");
                    int expires;
                    if (expiresParam != null) {
                        // Expires is read as epoch seconds. A non-numeric value makes parseInt
                        // throw, and a missing one counts as 0, which always re-signs.
                        expires = Integer.parseInt(expiresParam);
                    } else {
                        expires = 0;
                    }

                    // Re-sign the URL once its signature has expired
                    if (expires < System.currentTimeMillis() / 1000 - 10) {
                        String path = j.a0(url.b(), "/");
                        // An empty path skips re-signing and sends the original request.
                        if (path.length() > 0) {
                            t8.e_2 signRequest = new t8.e_2(path);
                            // The x-oss-process query value is carried into the new signature so
                            // it survives re-signing.
                            signRequest.e = url.g("x-oss-process");
                            AccountService instance = AccountService.INSTANCE;
                            String signedUrl = ((c_2) ((m8.b_2) AccountService.ossClient.getValue()).a.f).V(signRequest);
                            bd.a_2 builder = request.b();
                            Intrinsics.checkNotNull(signedUrl);
                            builder.z(signedUrl);
                            // Only the URL differs; every other request field is copied through
                            // the builder.
                            return chain.b(new Request(builder));
                        }
                    }
                }

                return chain.b(request);
            }
        }
    }
}

/*
 * OkHttp interceptor whose kind selects one of two behaviours. Kind 0 builds a CacheStrategy from
 * the request alone: a request that demands only-if-cached gets a synthesized 504, and any other
 * request goes to the network, with any cache response merged in or discarded around the reply.
 * Any other kind watches http and https requests to one fixed storage host. When the URL's Expires
 * query value is missing or falls within ten seconds of now, it swaps the URL for a freshly
 * presigned one for the same object path before proceeding. Requests to other hosts pass through
 * unchanged.
 */
package net.dralafen;

import app.net3.AccountService;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.text.StringsKt;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.TrailersSource;
import okhttp3.internal.Internal;
import okhttp3.internal.UnreadableResponseBodyKt;
import okhttp3.internal._UtilCommonKt;
import okhttp3.internal.cache.CacheStrategy;

import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;

import share.auth.AppConstants;

public final class CacheInterceptor implements Interceptor {
    /**
     * 0 selects the cache-strategy path, and any other value selects the URL re-signing path.
     */
    public final int kind;
    public CacheInterceptor(int _kind) {
        kind = _kind;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        switch (kind) {
            case 0: {
                System.currentTimeMillis();
                Request request = chain.request();
                Intrinsics.checkNotNullParameter(request, "request");
                // The strategy starts with the request as its network request and no cached
                // response.
                CacheStrategy strategy = new CacheStrategy(request, null);
                // A request that accepts only cached answers gets a strategy with neither a
                // network request nor a cache response, which leads to the 504 below.
                if (request.cacheControl().onlyIfCached()) {
                    strategy = new CacheStrategy(null, null);
                }

                Request networkRequest = (Request) strategy.getNetworkRequest();
                Response cacheResponse = (Response) strategy.getCacheResponse();
                Response result;
                if (networkRequest == null && cacheResponse == null) {
                    ResponseBody emptyBody = ResponseBody.EMPTY;
                    // This list is never filled, so the synthesized response carries no headers.
                    ArrayList headerList = new ArrayList(20);
                    long receivedMillis = System.currentTimeMillis();
                    Headers headers = new Headers((String[]) headerList.toArray(new String[0]));
                    // The caller receives a code 504 response with the only-if-cached message and
                    // an empty body, not an exception.
                    result = new Response(request, Protocol.HTTP_1_1, "Unsatisfiable Request (only-if-cached)", 504, null, headers, emptyBody, null, null, null, null, -1L, receivedMillis, null, TrailersSource.EMPTY);
                } else if (networkRequest == null) {
                    Intrinsics.checkNotNull(cacheResponse);
                    Response.Builder builder = cacheResponse.newBuilder();
                    Response strippedCache = UnreadableResponseBodyKt.stripBody(cacheResponse);
                    builder.cacheResponse(strippedCache);
                    result = builder.build();
                } else {
                    // Only this branch reaches the network, and an IOException from proceed
                    // propagates to the caller.
                    Response networkResponse = chain.proceed(networkRequest);
                    if (cacheResponse != null) {
                        // A 304 means the cached copy is still valid, so its headers are merged
                        // with the fresh ones.
                        if (networkResponse.code() == 304) {
                            Response.Builder builder = cacheResponse.newBuilder();
                            Headers cachedHeaders = cacheResponse.headers();
                            Headers networkHeaders = networkResponse.headers();
                            Headers.Builder headersBuilder = new Headers.Builder();

                            int cachedSize = cachedHeaders.size();
                            for (int i = 0; i < cachedSize; i++) {
                                String name = cachedHeaders.name(i);
                                String value = cachedHeaders.value(i);
                                // A cached header is dropped if it is a Warning whose value starts
                                // with 1. An end-to-end header other than the three content
                                // headers is kept only when the network response lacks it. For
                                // example, a cached Date is dropped when the 304 also sends Date,
                                // while a cached Content-Type always stays.
                                if ((!"Warning".equalsIgnoreCase(name) || !StringsKt.startsWith(value, "1", false)) && ("Content-Length".equalsIgnoreCase(name) || "Content-Encoding".equalsIgnoreCase(name) || "Content-Type".equalsIgnoreCase(name) || !isEndToEnd(name) || networkHeaders.get(name) == null)) {
                                    Internal.addHeaderLenient(headersBuilder, name, value);
                                }
                            }

                            int networkSize = networkHeaders.size();
                            for (int i = 0; i < networkSize; i++) {
                                String name = networkHeaders.name(i);
                                // A network header is added only if it is end-to-end and not one
                                // of the three content headers, so those content headers keep
                                // their cached values.
                                if (!"Content-Length".equalsIgnoreCase(name) && !"Content-Encoding".equalsIgnoreCase(name) && !"Content-Type".equalsIgnoreCase(name) && isEndToEnd(name)) {
                                    Internal.addHeaderLenient(headersBuilder, name, networkHeaders.value(i));
                                }
                            }

                            builder.headers(headersBuilder.build());
                            builder.sentRequestAtMillis(networkResponse.sentRequestAtMillis());
                            builder.receivedResponseAtMillis(networkResponse.receivedResponseAtMillis());
                            Response strippedCache = UnreadableResponseBodyKt.stripBody(cacheResponse);
                            builder.cacheResponse(strippedCache);
                            Response strippedNetwork = UnreadableResponseBodyKt.stripBody(networkResponse);
                            builder.networkResponse(strippedNetwork);
                            builder.build();
                            networkResponse.body().close();
                            Intrinsics.checkNotNull(null);
                            throw null;
                        }

                        // A reply other than 304 replaces the cached one, so the cached body is
                        // closed quietly and not used.
                        _UtilCommonKt.closeQuietly(cacheResponse.body());
                    }

                    Response.Builder builder = networkResponse.newBuilder();
                    Response strippedCache;
                    if (cacheResponse != null) {
                        strippedCache = UnreadableResponseBodyKt.stripBody(cacheResponse);
                    } else {
                        strippedCache = null;
                    }

                    builder.cacheResponse(strippedCache);
                    // The nested cacheResponse and networkResponse copies have their bodies
                    // stripped, so only the outer response owns a readable body.
                    Response strippedNetwork = UnreadableResponseBodyKt.stripBody(networkResponse);
                    builder.networkResponse(strippedNetwork);
                    result = builder.build();
                }

                return result;
            }
            default: {
                Request request = chain.request();
                HttpUrl url = request.url();
                // The scheme comparison ignores case, but the host must match the fixed storage
                // host exactly.
                if ((StringsKt.equals(url.scheme(), "http", true) || StringsKt.equals(url.scheme(), "https", true)) && Intrinsics.areEqual(url.host(), "media-bucket.storage.example")) {
                    String expiresParam = url.queryParameter("Expires");
                    int expires;
                    if (expiresParam != null) {
                        // parseInt throws NumberFormatException for a value that is not numeric or
                        // does not fit an int, and that exception escapes intercept.
                        expires = Integer.parseInt(expiresParam);
                    } else {
                        // A missing Expires counts as 0, so such a URL is always past the
                        // threshold. For example, at 1000 seconds since the epoch, Expires 1005 is
                        // re-signed because 1005 < 1010, while Expires 1010 is sent unchanged.
                        expires = 0;
                    }

                    // Re-sign the URL once its signature has expired or is about to expire
                    if (expires < System.currentTimeMillis() / 1000 + 10) {
                        // The object key is the encoded path without its leading slash. An empty
                        // key, as for the host root, skips re-signing and sends the original
                        // request.
                        String path = StringsKt.removePrefix(url.encodedPath(), "/");
                        if (path.length() > 0) {
                            GeneratePresignedUrlRequest signRequest = new GeneratePresignedUrlRequest(AppConstants.OSS_BUCKET, path);
                            // Copies the x-oss-process query value into the signing request,
                            // passing null when the parameter is absent.
                            signRequest.setProcess(url.queryParameter("x-oss-process"));
                            AccountService instance = AccountService.INSTANCE;
                            // Signs with the client held by AccountService.ossClient. A
                            // ClientException reaches the caller as an IOException through
                            // presign.
                            String signedUrl = presign((OSSClient) AccountService.ossClient.getValue(), signRequest);
                            Request.Builder builder = request.newBuilder();
                            Intrinsics.checkNotNull(signedUrl);
                            builder.url(signedUrl);
                            // Only the URL changes; newBuilder carries over the method, headers
                            // and body of the original request.
                            return chain.proceed(new Request(builder));
                        }
                    }
                }

                return chain.proceed(request);
            }
        }
    }

    /** False for the hop-by-hop headers, which belong to one connection and are not cached. */
    private static boolean isEndToEnd(String name) {
        // The comparison ignores case, so lower-case forms such as te also count as hop-by-hop.
        return !"Connection".equalsIgnoreCase(name) && !"Keep-Alive".equalsIgnoreCase(name) && !"Proxy-Authenticate".equalsIgnoreCase(name) && !"Proxy-Authorization".equalsIgnoreCase(name) && !"TE".equalsIgnoreCase(name) && !"Trailers".equalsIgnoreCase(name) && !"Transfer-Encoding".equalsIgnoreCase(name) && !"Upgrade".equalsIgnoreCase(name);
    }

    /** A URL of the object signed with the current STS credentials; a signing failure fails the call. */
    private static String presign(OSSClient client, GeneratePresignedUrlRequest request) throws IOException {
        try {
            return client.presignConstrainedObjectURL(request);
        } catch (ClientException e) {
            throw new IOException(e);
        }
    }
}

/*
 * Coil interceptor that gives signed media URLs a stable disk-cache key. For a request with no key
 * of its own and disk caching enabled, it reads the data as a Uri, or as a String parsed into one.
 * For http-style URLs on the two matched hosts, it proceeds with a copy of the request keyed by
 * WorkUtils.stripSignatureParams. Every other request continues unchanged.
 */
package app.work;

import android.content.Context;
import android.net.Uri;

import coil.intercept.Interceptor;

import coil.request.ImageResult;

import kotlin.jvm.internal.Intrinsics;

import coil.request.CachePolicy;
import coil.request.ImageRequest;

import kotlin.text.StringsKt;

public final class VodUrlInterceptor implements Interceptor {
    @Override
    public final Object intercept(Interceptor.Chain chain, kotlin.coroutines.Continuation<? super ImageResult> params) {
        ImageRequest renderPipeline = (ImageRequest) chain.getRequest();
        String cacheKey = renderPipeline.getDiskCacheKey();
        // A key the caller set explicitly wins; only a missing or empty key is filled in.
        if (cacheKey == null || cacheKey.length() == 0) {
            CachePolicy thumbnails = renderPipeline.getDiskCachePolicy();
            // If disk caching neither reads nor writes, a key would go unused, so the request
            // passes straight through.
            if (thumbnails.getReadEnabled() || thumbnails.getWriteEnabled()) {
                Object data = renderPipeline.getData();
                Uri uri2;
                if (data instanceof Uri) {
                    uri2 = (Uri) data;
                } else if (data instanceof String) {
                    // Any parse failure leaves uri2 null, which falls through to the unchanged
                    // request.
                    try {
                        uri2 = Uri.parse((String) data);
                    } catch (Exception e) {
                        uri2 = null;
                    }
                } else {
                    uri2 = null;
                }
                if (uri2 != null) {
                    String scheme = uri2.getScheme();
                    // The scheme test below is a case-insensitive prefix match on http, so https
                    // passes too, while both host checks are case-sensitive.
                    if (scheme != null) {
                        // Media host URLs are cached without their signing parameters.
                        if (StringsKt.startsWith(scheme, "http", true) && (Intrinsics.areEqual(uri2.getHost(), "vod.media-host.example") || (uri2.getHost() != null && StringsKt.endsWith(uri2.getHost(), "oss-cn-guangzhou.aliyuncs.com", false)))) {
                            String url2 = WorkUtils.stripSignatureParams(uri2);
                            Context context = renderPipeline.getContext();
                            // The builder copies every other setting from the original request, so
                            // only the disk cache key differs; for example,
                            // a.jpg?w=2&Expires=9&Signature=s is keyed as a.jpg?w=2.
                            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(renderPipeline, context);
                            requestBuilder.diskCacheKey(url2);
                            return chain.proceed(requestBuilder.build(), (kotlin.coroutines.jvm.internal.ContinuationImpl) params);
                        }
                    }
                }
            }
        }
        return chain.proceed(renderPipeline, (kotlin.coroutines.jvm.internal.ContinuationImpl) params);
    }
}

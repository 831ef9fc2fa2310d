package app.work;

import android.content.Context;
import android.net.Uri;

import app.render.RenderStep;

import b0.RenderHost;

import il.Intrinsics;

import r7.ImageRequestBuilder;
import r7.ProcessOptions;
import r7.ProcessState;

import ql.StringUtils;

/**
 * Rewrites only when no cache key is set and memory or disk caching is on. Every other request
 * passes through unchanged.
 */
public final class VodUrlInterceptor implements RenderStep {
    @Override
    public final Object transform(RenderHost chain, xk.c_2 params) {
        ProcessState renderPipeline = (ProcessState) chain.state;
        String cacheKey = renderPipeline.cacheKey;
        if (cacheKey == null || cacheKey.length() == 0) {
            ProcessOptions thumbnails = renderPipeline.options;
            if (thumbnails.memoryCache || thumbnails.diskCache) {
                Object data = renderPipeline.data;
                Uri uri2;
                if (data instanceof Uri) {
                    uri2 = (Uri) data;
                } else if (data instanceof String) {
                    // A String that fails to parse is passed through without rewriting.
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
                    if (scheme != null) {
                        // Media host URLs are loaded without their signing parameters.
                        if (StringUtils.startsWith(scheme, "http", true) && (Intrinsics.areEqual(uri2.getHost(), "vod.media-host.example") || (uri2.getHost() != null && StringUtils.endsWith(uri2.getHost(), "oss-cn-guangzhou.aliyuncs.com", false)))) {
                            String url2 = WorkUtils.stripSignatureParams(uri2);
                            Context context = renderPipeline.context;
                            ImageRequestBuilder requestBuilder = new ImageRequestBuilder(renderPipeline, context);
                            requestBuilder.url = url2;
                            return chain.proceed(requestBuilder.build(), (zk.c_2) params);
                        }
                    }
                }
            }
        }
        return chain.proceed(renderPipeline, (zk.c_2) params);
    }
}

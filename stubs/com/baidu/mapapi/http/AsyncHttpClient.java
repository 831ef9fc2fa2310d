package com.baidu.mapapi.http;

/**
 * Stand-in for the Baidu map SDK's AsyncHttpClient (not served): the client a search request of
 * the SDK (the tree's copy: app/search/BaseSearchRequest) holds for its web-API calls. The copy
 * only creates it; it sends nothing here.
 */
public final class AsyncHttpClient {
    public AsyncHttpClient() {
    }
}

package com.baidu.platform.base;

/**
 * Stand-in for the Baidu map search SDK's SearchType (not served): which web-API search a request
 * of the SDK (the tree's copy: app/search/BaseSearchRequest) performs. The tree's requests are a
 * nearby (POI) search and a reverse geocoding.
 */
public enum SearchType {
    POI_NEAR_BY_SEARCH,
    REVERSE_GEO_CODER
}

package util;

import android.net.Uri;

import java.util.List;

public abstract class UriFilters {
    /**
     * True for asset uris (file:///android_asset/...): they name no file on disk, so the file
     * mapper leaves them to the asset fetcher.
     */
    public static boolean isExcluded(Uri uri) {
        if (!"file".equals(uri.getScheme())) {
            return false;
        }
        List<String> segments = uri.getPathSegments();
        return !segments.isEmpty() && "android_asset".equals(segments.get(0));
    }
}

package m3;

import androidx.media3.datasource.cache.DefaultContentMetadata;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Stand-in, under the tree's name, for media3's CachedContent (package-private in
 * androidx.media3.datasource.cache, so the tree's copies of the cache index cannot name it): one
 * cached resource of the index, with its id, key, cached spans (c), locked ranges (d) and metadata
 * (e).
 */
public final class k_2 {
    public final int a;
    public final String b;
    public final TreeSet c;
    public final ArrayList d;
    public DefaultContentMetadata e;

    public k_2(int id, String key, DefaultContentMetadata metadata) {
        this.a = id;
        this.b = key;
        this.c = new TreeSet();
        this.d = new ArrayList();
        this.e = metadata;
    }
}

package m3;

import android.util.SparseArray;

import java.io.IOException;
import java.util.HashMap;

/**
 * Stand-in, under the tree's name, for media3's CachedContentIndex.Storage (a private interface of
 * the cache index): where the index of cached resources is kept. Implementations give the real
 * members; the tree's copy of the index itself calls them by their short names (f, d, h, i, a, e,
 * b, c), which hand on to the real ones.
 */
public interface m_2 {
    void initialize(long uid);

    boolean exists() throws IOException;

    void delete() throws IOException;

    void load(HashMap content, SparseArray idToKey) throws IOException;

    void storeFully(HashMap content) throws IOException;

    void storeIncremental(HashMap content) throws IOException;

    void onUpdate(k_2 cachedContent);

    void onRemove(k_2 cachedContent, boolean neverStored);

    default void f(long uid) {
        initialize(uid);
    }

    default boolean d() throws IOException {
        return exists();
    }

    default void i() throws IOException {
        delete();
    }

    default void h(HashMap content, SparseArray idToKey) throws IOException {
        load(content, idToKey);
    }

    default void a(HashMap content) throws IOException {
        storeFully(content);
    }

    default void e(HashMap content) throws IOException {
        storeIncremental(content);
    }

    default void b(k_2 cachedContent) {
        onUpdate(cachedContent);
    }

    default void c(k_2 cachedContent, boolean neverStored) {
        onRemove(cachedContent, neverStored);
    }
}

package app.cache

import android.util.LruCache

/** A cache holding at most maxSize entries, dropping the least recently used one first. */
class BoundedCache<K : Any, V : Any>(maxSize: Int) {
    private val cache = LruCache<K, V>(maxSize)

    fun get(key: K): V? = cache.get(key)

    fun put(key: K, value: V): V? = cache.put(key, value)

    fun remove(key: K): V? = cache.remove(key)

    fun clear() = cache.evictAll()

    val size: Int get() = cache.size()
}

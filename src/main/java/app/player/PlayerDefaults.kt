package app.player

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import base.AppContextProvider
import java.io.File

/**
 * The players' shared media source factory: moment videos are read through one disk cache
 * (cacheDir/video, 200 MB, least recently used out first), so a video seen in the list plays
 * from the cache on the detail screen.
 */
object PlayerDefaults {
    private val cache: SimpleCache by lazy {
        val context = AppContextProvider.getContext()
        SimpleCache(
            File(context.cacheDir, "video"),
            LeastRecentlyUsedCacheEvictor(200L * 1024 * 1024),
            StandaloneDatabaseProvider(context)
        )
    }

    @JvmStatic
    fun builderComponent(): MediaSource.Factory {
        val context = AppContextProvider.getContext()
        val dataSource = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        return DefaultMediaSourceFactory(dataSource)
    }
}

/*
 * One class serves two roles, chosen by constructor. As a BaiduMap snapshot callback it saves the
 * captured bitmap through SaveMediaBlock on the IO dispatcher. As a media3 Consumer it reports a
 * load start to each MediaSourceEventListener it receives. The fields are untyped and cast per
 * role, so accept works only on an instance built with the media constructor and onSnapshotReady
 * only on one built with the fragment constructor.
 */
package app.flow2;

import android.graphics.Bitmap;

import app.core.ToastUtil;
import app.work.CoroutineLauncher;
import com.baidu.mapapi.map.BaiduMap;
import fun.calrovel.app.bean.StayPointBean;
import fun.calrovel.app.ui.main.MainFragment;
import androidx.navigation.NavController;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class MapSnapshotCallback implements BaiduMap.SnapshotReadyCallback, Consumer {
    public final Object owner;
    /**
     * In the snapshot role this int is passed first to SaveMediaBlock.
     */
    public final int zoom;
    public final Object payload;
    public final Object navController;

    public MapSnapshotCallback(MediaSourceEventListener.EventDispatcher owner, LoadEventInfo payload, MediaLoadData navController, int zoom) {
        this.owner = owner;
        this.payload = payload;
        this.navController = navController;
        this.zoom = zoom;
    }

    public MapSnapshotCallback(MainFragment mainFragment, int zoom, StayPointBean stayPointBean, NavController navController) {
        this.owner = mainFragment;
        this.zoom = zoom;
        this.payload = stayPointBean;
        this.navController = navController;
    }

    @Override
    public final void accept(Object obj) {
        // The window index and media period id come from the event dispatcher; the load info and
        // media data come from the other fields.
        MediaSourceEventListener.EventDispatcher source = (MediaSourceEventListener.EventDispatcher) this.owner;
        LoadEventInfo info = (LoadEventInfo) this.payload;
        MediaLoadData data = (MediaLoadData) this.navController;
        // media3 1.5.1 (the version built against) has no retry-count form of onLoadStarted, so
        // zoom (the retry count here) is not passed on.
        ((MediaSourceEventListener) obj).onLoadStarted(source.windowIndex, source.mediaPeriodId, info, data);
    }

    @Override
    public final void onSnapshotReady(Bitmap bitmap) {
        MainFragment mainFragment = (MainFragment) this.owner;
        StayPointBean stayPointBean = (StayPointBean) this.payload;
        NavController navController = (NavController) this.navController;
        // A null bitmap means no snapshot was taken, and a failure toast is shown instead.
        if (bitmap != null) {
            CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
            // The save runs on the IO dispatcher in the fragment's scope and receives the
            // fragment, the stay point and the NavController.
            CoroutineLauncher.launch(mainFragment, Dispatchers.getIO(), new SaveMediaBlock(this.zoom, bitmap, stayPointBean, navController, mainFragment, null), 2);
            return;
        }
        ToastUtil.showToast("位置信息获取失败");
    }
}

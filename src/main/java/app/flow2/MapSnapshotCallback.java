package app.flow2;

import android.graphics.Bitmap;

import app.core.ToastUtil;
import app.work.CoroutineLauncher;
import fun.calrovel.app.bean.StayPointBean;
import fun.calrovel.app.ui.main.MainFragment;

/**
 * Serves two callbacks whose fields mean different things. accept works only with an instance from
 * the first constructor, and b only with one from the second.
 */
public final class MapSnapshotCallback implements r9.c_2, i3.h_2 {
    public final Object owner;
    /**
     * With the first constructor, this is simply the last int passed through to e.
     */
    public final int zoom;
    public final Object payload;
    public final Object navController;

    public MapSnapshotCallback(s3.e_2 owner, w3.r_2 payload, w3.w_2 navController, int zoom) {
        this.owner = owner;
        this.payload = payload;
        this.navController = navController;
        this.zoom = zoom;
    }

    public MapSnapshotCallback(MainFragment mainFragment, int zoom, StayPointBean stayPointBean, o5.y_2 navController) {
        this.owner = mainFragment;
        this.zoom = zoom;
        this.payload = stayPointBean;
        this.navController = navController;
    }

    @Override
    public final void accept(Object obj) {
        s3.e_2 source = (s3.e_2) this.owner;
        w3.r_2 info = (w3.r_2) this.payload;
        w3.w_2 data = (w3.w_2) this.navController;
        ((w3.f0_2) obj).e(source.a, source.b, info, data, this.zoom);
    }

    @Override
    public final void b(Bitmap bitmap) {
        MainFragment mainFragment = (MainFragment) this.owner;
        StayPointBean stayPointBean = (StayPointBean) this.payload;
        o5.y_2 navController = (o5.y_2) this.navController;
        // A null bitmap shows the failure toast. Otherwise saving runs on zl.d_2.c with the zoom,
        // bitmap, stay point and nav controller.
        if (bitmap != null) {
            zl.e_2 defaultScheduler = sl.k0_2.a;
            CoroutineLauncher.launch(mainFragment, zl.d_2.c, new SaveMediaBlock(this.zoom, bitmap, stayPointBean, navController, mainFragment, null), 2);
            return;
        }
        ToastUtil.showToast("位置信息获取失败");
    }
}

package app.flow2;

import android.os.Bundle;

import app.comment.ConfirmAction;
import app.comment.DeleteMoment;
import androidx.core.os.BundleCompat;
import fun.calrovel.app.bean.MomentBean;
import fun.calrovel.app.ui.moment.DetailFragment;
import fun.calrovel.app.ui.moment.MomentsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The moment screens' kinds of the merged ResultListener, moved to a class of their own: the
 * result of the delete confirmation, kind 2 for the moment detail (DetailFragment) and kind 3 for
 * the moment list (MomentsFragment). Constructor as ResultListener's, so the caller only changes
 * the class name.
 */
public final class MomentDeleteResultListener implements Function2 {
    public final Object owner;
    public final int kind;

    public MomentDeleteResultListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit2 = Unit.INSTANCE;
        switch (this.kind) {
            case 2:
                DetailFragment detailFragment = (DetailFragment) this.owner;
                // Casts obj2 without a null check. Only a true "info_result" triggers the refresh
                // and confirm.
                if (((Bundle) obj2).getBoolean("info_result")) {
                    detailFragment.notifyUpdate();
                    detailFragment.getViewModel().dispatch(ConfirmAction.INSTANCE);
                }
                return unit2;
            case 3:
                MomentsFragment momentsFragment = (MomentsFragment) this.owner;
                Bundle bundle2 = (Bundle) obj2;
                if (bundle2.getBoolean("info_result")) {
                    // A confirmed result with no "bean" is ignored.
                    MomentBean momentBean = (MomentBean) BundleCompat.getParcelable(bundle2, "bean", MomentBean.class);
                    if (momentBean != null) {
                        momentsFragment.getViewModel().dispatch(new DeleteMoment(momentBean));
                    }
                }
                return unit2;
            default:
                throw new IllegalStateException("MomentDeleteResultListener has no kind " + this.kind);
        }
    }
}

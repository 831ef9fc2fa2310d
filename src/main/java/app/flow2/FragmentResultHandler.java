package app.flow2;

import android.os.Bundle;

import androidx.core.os.BundleCompat;

import app.comment.DeleteMoment;

import fun.calrovel.app.bean.MomentBean;
import fun.calrovel.app.ui.moment.MomentsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A fragment result listener (request key, Bundle). Kind 3: the moments list's "delete_moment_list"
 * confirmation; when the user confirmed (info_result), the moment in "bean" is deleted through the
 * list's view model, as the profile page does for its own list.
 */
public final class FragmentResultHandler implements Function2 {
    public final int kind;
    public final Object owner;

    public FragmentResultHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object requestKey, Object result) {
        switch (this.kind) {
            default: {
                MomentsFragment fragment = (MomentsFragment) this.owner;
                Bundle bundle = (Bundle) result;
                if (bundle.getBoolean("info_result")) {
                    MomentBean bean = (MomentBean) BundleCompat.getParcelable(bundle, "bean", MomentBean.class);
                    if (bean != null) {
                        fragment.getViewModel().dispatch(new DeleteMoment(bean));
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}

package app.flow2;

import android.view.View;
import android.widget.PopupWindow;

import app.comment.BeanVisibilityChange;
import app.dialog.CipherState;
import fun.calrovel.app.R;
import fun.calrovel.app.bean.MomentBean;
import fun.calrovel.app.ui.moment.MomentsFragment;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.core.os.BundleKt;
import androidx.navigation.fragment.FragmentKt;

/**
 * Kind 1 of PointListParser, moved to a class of its own: a tap in the moments list's item menu
 * (visibility all / friends / self, delete after confirmation, report). Constructor as
 * PointListParser's: (kind, popup, fragment, moment).
 */
public final class MomentMenuClick implements Function1 {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int kind;

    public MomentMenuClick(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 1: {
                PopupWindow popupWindow = (PopupWindow) this.arg1;
                MomentsFragment momentsFragment = (MomentsFragment) this.arg2;
                MomentBean momentBean = (MomentBean) this.arg3;
                View view = (View) obj;
                // The popup closes whichever item was tapped, even one that matches no branch.
                popupWindow.dismiss();
                int id = view.getId();
                if (id == R.id.tvAll) {
                    // Visibility codes are 0 for all, 1 for friends and 2 for self. Cases 3 and
                    // the default use the same codes and must stay in step.
                    momentsFragment.getViewModel().dispatch(new BeanVisibilityChange(momentBean, 0));
                } else if (id == R.id.tvFriends) {
                    momentsFragment.getViewModel().dispatch(new BeanVisibilityChange(momentBean, 1));
                } else if (id == R.id.tvMySelf) {
                    momentsFragment.getViewModel().dispatch(new BeanVisibilityChange(momentBean, 2));
                } else if (id == R.id.tvDelete) {
                    // Deletion only happens after confirmation. The "delete_moment_list" key and
                    // the "bean" argument are what the dialog result is matched on.
                    CipherState.showConfirmDialog(FragmentKt.findNavController(momentsFragment), "删除这个分享", "删除后将无法恢复，确定要删除吗？", null, "取消", "delete_moment_list", BundleKt.bundleOf(new Pair("bean", momentBean)), 72);
                } else if (id == R.id.tvReport) {
                    FragmentKt.findNavController(momentsFragment).navigate(R.id.destReport, BundleKt.bundleOf(new Pair("objectId", momentBean.id), new Pair("objectType", 1)), null);
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("MomentMenuClick kind " + this.kind);
        }
    }
}

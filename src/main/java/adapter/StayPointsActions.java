package adapter;

import android.app.Dialog;
import android.view.View;

import app.dialog.CipherState;
import app.dialog.LoadingDialog;
import app.friend.binding.FragStayPointsBinding;
import app.geo.tasks.LoadImageSuspend;
import app.geo.tasks.StayPointsResultListener;
import app.work.CoroutineLauncher;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.TempPointBean;
import fun.calrovel.app.ui.point.StayPointsFragment;

import java.util.List;

import androidx.fragment.app.FragmentKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The stay-points sheet's kinds 7 and 8 of ActionHandler, moved to a class of their own: the
 * references to StayPointsFragment.delete (confirm, then delete the selected point) and
 * StayPointsFragment.share (the share poster). Constructor as ActionHandler's, so the caller only
 * changes the class name.
 */
public final class StayPointsActions extends FunctionReferenceImpl implements Function1 {
    public final int $arity;

    public StayPointsActions(int a, Object receiver, Class p, String s2, String str, int i, int i2, int i3) {
        super(a, receiver, p, s2, str, i);
        this.$arity = i3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$arity) {
            case 7: {
                Intrinsics.checkNotNullParameter((View) obj, "p0");
                StayPointsFragment stayPointsFragment = (StayPointsFragment) this.receiver;
                Object list = stayPointsFragment.list;
                if (list == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("list");
                    throw null;
                }
                // The point id is read when the button is clicked. The listener then acts on the
                // point that was selected when the dialog opened, even if the selection changes
                // afterwards.
                long pointId = ((TempPointBean) ((List) list).get(((Number) stayPointsFragment.selectedIndex.getValue()).intValue())).getId();
                NavController controller = NavHostFragment.findNavController(stayPointsFragment);
                CipherState.showConfirmDialog(controller, "删除位置", "删除此位置？一旦删除，它将永久消失，无法恢复。", "删除", "取消", "delete_point", null, 192);
                // The listener key must equal the "delete_point" key passed to the dialog, or the
                // result is never delivered.
                FragmentKt.setFragmentResultListener(stayPointsFragment, "delete_point", new StayPointsResultListener(stayPointsFragment, pointId, controller));
                return Unit.INSTANCE;
            }
            case 8: {
                Intrinsics.checkNotNullParameter((View) obj, "p0");
                StayPointsFragment stayPointsFragment = (StayPointsFragment) this.receiver;
                // The loading dialog is created once on first use and reused for later clicks.
                if (stayPointsFragment.shareHelper == null) {
                    stayPointsFragment.shareHelper = new LoadingDialog(stayPointsFragment.requireContext(), R.style.LoadingDialog);
                }
                Dialog dialog = stayPointsFragment.shareHelper;
                Intrinsics.checkNotNull(dialog);
                dialog.show();
                FragStayPointsBinding binding4 = (FragStayPointsBinding) stayPointsFragment.binding;
                if (binding4 != null) {
                    // Name and description are read at click time and handed to the job, which
                    // does not read the fields again.
                    String name = binding4.etName.getText().toString();
                    String desc = binding4.etDesc.getText().toString();
                    CoroutineLauncher.launch(
                        stayPointsFragment,
                        SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()),
                        new LoadImageSuspend(stayPointsFragment, name, desc, null),
                        2);
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("StayPointsActions kind " + this.$arity);
        }
    }
}

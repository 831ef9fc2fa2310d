package adapter;

import app.task.FogyModeLocationTask;
import app.work.CoroutineLauncher;

import fun.calrovel.app.bean.UserLiteBean;
import fun.calrovel.app.ui.setup.FogyModeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * The fogy-mode screen's indices 9 and 10 of the merged DispatchLambda, moved to a class of their
 * own: the bound FogyModeFragment.onItemClick(int, UserLiteBean) of the two tabs' adapters, which
 * switches the tapped friend's location mode. Constructor and indices are those of DispatchLambda.
 */
public final class FogyModeItemClick extends FunctionReferenceImpl implements Function2 {
    public final int dispatchIndex;

    public FogyModeItemClick(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind, int dispatchIndex) {
        super(arity, receiver, owner, name, signature, flags);
        this.dispatchIndex = dispatchIndex;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.dispatchIndex) {
            case 9: {
                // p0 arrives as a Number and is unboxed. A null p0 throws here, before the check
                // on p1.
                int position = ((Number) p0).intValue();
                UserLiteBean user = (UserLiteBean) p1;
                Intrinsics.checkNotNullParameter(user, "p1");
                FogyModeFragment fogyMode = (FogyModeFragment) this.receiver;
                fogyMode.getClass();
                CoroutineLauncher.launch(fogyMode, null, new FogyModeLocationTask(user, position, fogyMode, null, 2), 3);
                return Unit.INSTANCE;
            }
            case 10: {
                int position = ((Number) p0).intValue();
                UserLiteBean user = (UserLiteBean) p1;
                Intrinsics.checkNotNullParameter(user, "p1");
                FogyModeFragment fogyMode = (FogyModeFragment) this.receiver;
                fogyMode.getClass();
                CoroutineLauncher.launch(fogyMode, null, new FogyModeLocationTask(user, position, fogyMode, null, 2), 3);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("FogyModeItemClick index " + this.dispatchIndex);
        }
    }
}

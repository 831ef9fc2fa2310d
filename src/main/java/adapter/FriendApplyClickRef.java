package adapter;

import android.os.Bundle;

import androidx.navigation.NavController;

import app.work.CoroutineLauncher;
import app.task.FriendScreenTask;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.ApplyBean;
import fun.calrovel.app.bean.UserProfileBean;
import fun.calrovel.app.ui.friend.FriendAppliesFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Index 16 of DispatchLambda, moved to a class of its own: the friend requests' list's member
 * reference onItemClick(ApplyBean, Integer), which FriendApplyAdapter calls for a row (null), its
 * refuse button (1) or its agree button (2). Constructor as DispatchLambda's.
 */
public final class FriendApplyClickRef extends FunctionReferenceImpl implements Function2 {
    public final int dispatchIndex;

    public FriendApplyClickRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind, int dispatchIndex) {
        super(arity, receiver, owner, name, signature, flags);
        this.dispatchIndex = dispatchIndex;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (dispatchIndex) {
            case 16: {
                ApplyBean apply = (ApplyBean) p0;
                Integer status = (Integer) p1;
                Intrinsics.checkNotNullParameter(apply, "p0");
                FriendAppliesFragment partial = (FriendAppliesFragment) this.receiver;
                partial.getClass();
                // Only statuses 1 and 2 launch the apply task. A null status or any other value
                // opens the friend page instead.
                if ((status != null && status.intValue() == 1) || (status != null && status.intValue() == 2)) {
                    CoroutineLauncher.launch(partial, null, new FriendScreenTask(status.intValue(), apply, partial, null), 3);
                } else {
                    NavController navController = NavHostFragment.findNavController(partial);
                    Pair[] pairArr = new Pair[2];
                    // The profile carries only the applicant's id, number, name and avatar. Every
                    // other field keeps its default.
                    UserProfileBean userProfileBean = new UserProfileBean(apply.getUid(), apply.getNo(), apply.getName(), apply.getAvatar(), null, null, 0, 0, null, 0, 0, 0, false, 0);
                    pairArr[0] = new Pair("friend", userProfileBean);
                    // The apply id travels under "id" so the friend page can refer back to this
                    // application.
                    pairArr[1] = new Pair("id", apply.getId());
                    Bundle args = BundleKt.bundleOf(pairArr);
                    navController.navigate(R.id.destFriend, args, null);
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("FriendApplyClickRef has no index " + dispatchIndex);
        }
    }
}

package app.blacklist;

import app.feedback.MultiSuspendLambda;
import app.work.CoroutineLauncher;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.UserLiteBean;
import fun.calrovel.app.bean.UserProfileBean;
import fun.calrovel.app.ui.setup.BlacklistFragment;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kinds 10 and 11 of the merged adapter.ActionHandler, moved to a class of their own: the
 * blacklist's row click (open the user's profile) and remove click (take the user off the
 * blacklist). Same simple name and constructor as adapter.ActionHandler, so its callers
 * (BlacklistFragment, BlacklistAdapter) change only their import.
 */
public final class ActionHandler extends FunctionReferenceImpl implements Function1 {
    public final int $arity;

    public ActionHandler(int a, Object receiver, Class p, String s2, String str, int i, int i2, int i3) {
        super(a, receiver, p, s2, str, i);
        this.$arity = i3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$arity) {
            case 10: {
                Pair[] arr3 = new Pair[2];
                UserLiteBean liteBean2 = (UserLiteBean) obj;
                Intrinsics.checkNotNullParameter(liteBean2, "p0");
                BlacklistFragment blacklistFragment = (BlacklistFragment) this.receiver;
                NavController controller = NavHostFragment.findNavController(blacklistFragment);
                // Only id, no, name and avatar come from the list item; every other profile field
                // keeps its default.
                UserProfileBean userProfileBean2 = new UserProfileBean(liteBean2.id, liteBean2.no, liteBean2.name, liteBean2.avatar, null, null, 0, 0, null, 0, 0, 0, false, 0, 16368, null);
                arr3[0] = new Pair("friend", userProfileBean2);
                arr3[1] = new Pair("id", liteBean2.id);
                controller.navigate(R.id.destFriend, BundleKt.bundleOf(arr3), null);
                return Unit.INSTANCE;
            }
            case 11: {
                UserLiteBean liteBean3 = (UserLiteBean) obj;
                Intrinsics.checkNotNullParameter(liteBean3, "p0");
                BlacklistFragment blacklistFragment = (BlacklistFragment) this.receiver;
                CoroutineLauncher.launch(blacklistFragment, null, new MultiSuspendLambda(liteBean3, blacklistFragment, null, 2), 3);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("ActionHandler kind " + this.$arity);
        }
    }
}

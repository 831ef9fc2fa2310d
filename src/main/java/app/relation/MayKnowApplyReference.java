package app.relation;

import android.util.Log;

import androidx.fragment.app.FragmentKt;
import androidx.navigation.fragment.NavHostFragment;

import app.core.LogLevel;
import app.dialog.CipherState;
import app.executor.LogConfig;
import coroutines.CoroutineExceptions;
import fun.calrovel.app.R;
import fun.calrovel.app.bean.MayKnowBean;
import fun.calrovel.app.ui.relation.SearchFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 9 of the merged ActionHandler, moved to a class of its own: the search sheet's reference to
 * its apply(MayKnowBean), run when a may-know row's add button is tapped. It asks for a
 * confirmation under the key "apply_friend_<id>", whose result goes to the sheet's onApplyConfirm.
 * Constructor as ActionHandler's, so the caller only changes the class name.
 */
public final class MayKnowApplyReference extends FunctionReferenceImpl implements Function1 {
    public final int $arity;

    public MayKnowApplyReference(int a, Object receiver, Class p, String s2, String str, int i, int i2, int i3) {
        super(a, receiver, p, s2, str, i);
        this.$arity = i3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$arity) {
            case 9: {
                MayKnowBean knownBean2 = (MayKnowBean) obj;
                Intrinsics.checkNotNullParameter(knownBean2, "p0");
                SearchFragment searchFragment = (SearchFragment) this.receiver;
                // Logs only when LogConfig.level does not come after Debug in LogLevel's order.
                if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
                    Log.d("FLog.Apply", "apply " + knownBean2.name);
                }
                // The key includes the user id so confirmations for different users do not share a
                // result. The same key goes to the dialog and to the listener.
                String key = CoroutineExceptions.buildKey(knownBean2.id, "apply_friend_");
                CipherState.showConfirmDialog(NavHostFragment.findNavController(searchFragment), "申请添加好友", searchFragment.getString(R.string.tip_apply_friend), "发送申请", "取消", key, null, 128);
                // The confirmation's result goes to the sheet's onApplyConfirm (a reference to it).
                FragmentKt.setFragmentResultListener(searchFragment, key, (resultKey, result) -> {
                    searchFragment.onApplyConfirm(resultKey, result);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("MayKnowApplyReference kind " + this.$arity);
        }
    }
}

/*
 * Bottom sheet whose only work, once its Lottie layout is bound, is to start a DoneAnimationTask
 * coroutine with this fragment and that binding.
 */
package fun.calrovel.app.ui.relation;

import app.coroutine.DoneAnimationTask;

import android.os.Bundle;

import app.dialog.BaseBindingBottomSheet;

import app.relation.FriendApplyDoneBindingInflater;

import androidx.viewbinding.ViewBinding;

import app.friend.binding.LottieLinearBinding;

import app.work.CoroutineLauncher;

public final class FriendApplyDoneFragment extends BaseBindingBottomSheet {

    public FriendApplyDoneFragment() {
        super(FriendApplyDoneBindingInflater.INSTANCE);
    }

    @Override
    public final void onViewBound(ViewBinding viewBinding, Bundle bundle) {
        LottieLinearBinding lottieLinearBinding = (LottieLinearBinding) viewBinding;
        CoroutineLauncher.launchDispatchUndispatched(this, null, new DoneAnimationTask(this, lottieLinearBinding, null, 24), 3);
    }
}

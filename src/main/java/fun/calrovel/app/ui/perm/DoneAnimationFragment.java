/*
 * Fragment on a Lottie frame binding. Once its view is bound, it starts DoneAnimationTask in a
 * coroutine tied to the fragment and passes it the binding. It keeps no state of its own.
 */
package fun.calrovel.app.ui.perm;

import app.coroutine.DoneAnimationTask;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import app.permission.DoneAnimBindingInflater;

import app.dialog.BaseBindingFragment;

import app.friend.binding.LottieFrameBinding;

import app.work.CoroutineLauncher;

public final class DoneAnimationFragment extends BaseBindingFragment {
    public DoneAnimationFragment() {
        super(DoneAnimBindingInflater.INFLATER);
    }

    @Override
    public final void onViewBound(ViewBinding binding, Bundle savedInstanceState) {
        LottieFrameBinding binding2 = (LottieFrameBinding) binding;
        CoroutineLauncher.launch(this, null, new DoneAnimationTask(this, binding2, null, 18), 3);
    }
}

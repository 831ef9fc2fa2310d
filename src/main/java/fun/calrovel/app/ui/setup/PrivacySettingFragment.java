/*
 * Shows privacy settings in a sheet. The constructor turns a RetryingFetchContinuation flow,
 * mapped through FlowCaseCollector, into settingsState, a StateFlow whose upstream runs on the IO
 * dispatcher. Once the binding is ready, a MultiSuspendLambda holding the binding is launched, and
 * the action item gets PrivacySettingClickHandler index 0.
 */
package fun.calrovel.app.ui.setup;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.flow2.FlowCaseCollector;

import app.friend.binding.FragPrivacySettingBinding;

import app.dialog.BindingBottomSheetFragment;
import app.dialog.ClickListeners;

import app.relation.RetryingFetchContinuation;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import app.feedback.MultiSuspendLambda;
import app.feedback.PrivacySettingBindingInflater;
import app.feedback.PrivacySettingClickHandler;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import util.Density;

import app.work.CoroutineLauncher;

public final class PrivacySettingFragment extends BindingBottomSheetFragment {
    public final StateFlow settingsState;

    @Override
    public final void onBindingReady(ViewBinding viewBinding, Bundle bundle) {
        FragPrivacySettingBinding binding = (FragPrivacySettingBinding) viewBinding;
        ConstraintLayout root = binding.root;
        updateSheetInsets(root, binding.icon, binding.divider, Density.dp(-24));
        ClickListeners.setClickListenerWithDefaults(binding.actionItem, "setup", new PrivacySettingClickHandler(this, 0), 2);
        CoroutineLauncher.launch(this, null, new MultiSuspendLambda(this, binding, null, 3), 3);
    }

    public PrivacySettingFragment() {
        super(PrivacySettingBindingInflater.INSTANCE);
        RetryingFetchContinuation retryingFetchContinuation = new RetryingFetchContinuation(2, null, 1);
        Flow continuationFlow = FlowKt.flow(retryingFetchContinuation);
        FlowCaseCollector mappedFlow = new FlowCaseCollector(continuationFlow, 5);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // WhileSubscribed(0, Long.MAX_VALUE) starts the fetch when the first collector arrives,
        // stops it as soon as none are left, and keeps the last value. null is the value until the
        // first emission. flowOn only moves the upstream, so collectors still receive values on
        // their own dispatcher.
        this.settingsState = FlowKt.stateIn(FlowKt.flowOn(mappedFlow, Dispatchers.getIO()), CoroutineLauncher.scope(this), SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), null);
    }
}

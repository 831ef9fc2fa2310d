package fun.calrovel.app.ui.setup;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import bind.Binding;

import app.flow2.FlowCaseCollector;

import concurrent.DispatcherRegistry;

import app.friend.binding.FragPrivacySettingBinding;

import app.dialog.BindingBottomSheetFragment;
import app.dialog.ClickListeners;

import app.relation.RetryingFetchContinuation;

import scheduling.Dispatcher;
import scheduling.DispatcherHolder;

import app.feedback.MultiSuspendLambda;
import app.feedback.PrivacySettingBindingInflater;
import app.feedback.PrivacySettingClickHandler;

import stream.ContinuationFlow;
import stream.FlowHolder;
import stream.Flows;
import stream.SharingPolicy;

import util.Density;

import app.work.CoroutineLauncher;

/**
 * Sheet showing privacy settings from a state built once per fragment.
 */
public final class PrivacySettingFragment extends BindingBottomSheetFragment {
    public final FlowHolder settingsState;

    @Override
    public final void onBindingReady(Binding viewBinding, Bundle bundle) {
        FragPrivacySettingBinding binding = (FragPrivacySettingBinding) viewBinding;
        ConstraintLayout root = binding.root;
        updateSheetInsets(root, binding.icon, binding.divider, Density.dp(-24));
        ClickListeners.setClickListenerWithDefaults(binding.actionItem, "setup", new PrivacySettingClickHandler(this, 0), 2);
        // The collector receives the binding, so it needs the view that exists at this point.
        CoroutineLauncher.launch(this, null, new MultiSuspendLambda(this, binding, null, 3), 3);
    }

    public PrivacySettingFragment() {
        super(PrivacySettingBindingInflater.INSTANCE);
        // The upstream is assembled in the constructor, so it is built once per fragment rather
        // than once per view.
        RetryingFetchContinuation retryingFetchContinuation = new RetryingFetchContinuation(2, null, 1);
        ContinuationFlow continuationFlow = new ContinuationFlow(retryingFetchContinuation);
        FlowCaseCollector mappedFlow = new FlowCaseCollector(continuationFlow, 5);
        Dispatcher dispatcher = DispatcherRegistry.shared;
        // The upstream runs on DispatcherHolder.instance and is shared within this fragment's
        // scope, so it stops when that scope ends. Until the first value arrives, settingsState
        // holds null.
        this.settingsState = Flows.stateIn(Flows.flowOn(mappedFlow, DispatcherHolder.instance), CoroutineLauncher.scope(this), SharingPolicy.create(3, 0L), null);
    }
}

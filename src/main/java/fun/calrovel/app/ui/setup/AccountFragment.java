/*
 * Runs the account sheet, where rows pass their taps to AccountClickListener indices 0 to 3 or to
 * IndexClickListener 13. A MultiSuspendLambda that holds the binding is launched through
 * CoroutineLauncher.launchRepeated with the STARTED state. bind() starts a third-party
 * authorization through UMShareAPI, guarded by bindState. confirmUnbind() shows a confirm dialog
 * whose answer returns under the "unbind" key, and showError() shows a shortened failure text.
 * ViewModelState is created on the first getViewModel() call, not in the constructor.
 */
package fun.calrovel.app.ui.setup;

import app.dialog.CipherState;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavController;
import androidx.viewbinding.ViewBinding;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import common.IndexClickListener;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;

import app.friend.binding.FragAccountBinding;

import app.dialog.BindingBottomSheetFragment;
import app.dialog.ClickListeners;

import fun.calrovel.app.R;

import app.policy.AppNameHolder;

import app.profile.support.ViewModelState;

import app.feedback.AccountAction;
import app.feedback.AccountBindingInflater;
import app.feedback.AccountClickListener;
import app.feedback.AccountUnbindResultListener;
import app.feedback.ActivityStoreProvider;
import app.feedback.MultiSuspendLambda;

import ni.PlatformType;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.task.ThirdPartyLoginListener;
import app.task.AccountAuthListener;

import util.Density;

import app.work.CoroutineLauncher;

public final class AccountFragment extends BindingBottomSheetFragment {
    public final Lazy viewModel;
    /**
     * Starts at None, and bind() only goes ahead from None, so a second call while the state is
     * Bind does nothing.
     */
    public final MutableStateFlow bindState = StateFlowKt.MutableStateFlow(AccountAction.None);

    @Override
    public final void onBindingReady(ViewBinding viewBinding, Bundle bundle) {
        FragAccountBinding binding = (FragAccountBinding) viewBinding;
        ConstraintLayout root = binding.root;
        updateSheetInsets(root, binding.icon, binding.divider, Density.dp(-24));
        ClickListeners.setClickListenerWithDefaults(binding.firstRow, "account", new AccountClickListener(this, 0), 2);
        ClickListeners.setClickListenerWithDefaults(binding.secondRow, "account", new AccountClickListener(this, 1), 2);
        ClickListeners.setClickListenerWithDefaults(binding.thirdRow, "account", new IndexClickListener(13), 2);
        MultiSuspendLambda collector = new MultiSuspendLambda(this, binding, null, 1);
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        CoroutineLauncher.launchRepeated(this, Lifecycle.State.STARTED, context, collector);
        ClickListeners.setClickListenerWithDefaults(binding.fourthRow, "account", new AccountClickListener(this, 2), 2);
        ClickListeners.setClickListenerWithDefaults(binding.fifthRow, "account", new AccountClickListener(this, 3), 2);
    }

    public AccountFragment() {
        super(AccountBindingInflater.INSTANCE);
        // The three ActivityStoreProvider objects are the store, creation-extras and factory
        // producers that createViewModelLazy takes, in that order. None of them runs until
        // getValue() is first read.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ViewModelState.class), new ActivityStoreProvider(this, 0), new ActivityStoreProvider(this, 1), new ActivityStoreProvider(this, 2));
    }

    public final void bind(PlatformType platformType) {
        FragmentActivity activity = requireActivity();
        MutableStateFlow bindState = this.bindState;
        AccountAction accountAction = AccountAction.None;
        AccountAction accountAction2 = AccountAction.Bind;
        // Only one bind attempt at a time; the state is rolled back if the SDK call fails.
        if (bindState.compareAndSet(accountAction, accountAction2)) {
            try {
                UMShareAPI api = UMShareAPI.get(activity);
                UMShareConfig holder = new UMShareConfig();
                // Asks the SDK to authorize the user when it fetches user info. The config is
                // applied before getPlatformInfo so that this request uses it.
                holder.isNeedAuthOnGetUserInfo(true);
                api.setShareConfig(holder);
                // The call returns before the result arrives, and the outcome goes to
                // AccountAuthListener. The catch below only covers exceptions thrown synchronously
                // here.
                api.getPlatformInfo(activity, platformType, new AccountAuthListener(2, this));
            } catch (Exception unused) {
                bindState.compareAndSet(accountAction2, accountAction);
            }
        }
    }

    public final ViewModelState getViewModel() {
        return (ViewModelState) this.viewModel.getValue();
    }

    /** Shows a failed account action's message (at most 200 characters) on the info dialog. */
    public final void showError(String message) {
        // Example: a 250-character message is cut to its first 200 characters, and a message of
        // 200 or fewer passes unchanged.
        String content = message.length() > 200 ? message.substring(0, 200) : message;
        CipherState.showConfirmDialog(androidx.navigation.fragment.FragmentKt.findNavController(this), "再试一次", content, null, null, null, null, 0);
    }

    public final void confirmUnbind(int i) {
        String str;
        // Index 0 or 1 picks the account label used in the message, and any other index returns
        // without showing a dialog or registering a listener.
        if (i == 0) {
            str = "微信账号";
        } else {
            if (i != 1) {
                return;
            }
            str = "QQ账号";
        }
        NavController router = androidx.navigation.fragment.FragmentKt.findNavController(this);
        String statusCode = getString(R.string.kind_tips);
        String statusCode2 = getString(R.string.unbind_account, new Object[]{str});
        String string = getString(R.string.sure);
        // The dialog gets the same "unbind" key that the listener below waits on, so its answer
        // reaches AccountUnbindResultListener, which also holds the index.
        CipherState.showConfirmDialog(router, statusCode, statusCode2, string, getString(R.string.cancel), "unbind", null, 192);
        // A later call registers for the same key and replaces this listener, so only the latest
        // index is answered.
        FragmentKt.setFragmentResultListener(this, "unbind", new AccountUnbindResultListener(this, i));
    }
}

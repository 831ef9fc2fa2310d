/*
 * Drives the verification-code step of phone sign-in. The arguments supply the phone, the country
 * code and the action, and the tip text shows where the code was sent. Listeners and coroutine
 * tasks attached in onViewBound handle typing, submit and back. On a successful AuthBean,
 * handleAuthSuccess saves the tokens and stores the phone and country under the keys that
 * PhoneInputFragment reads for prefilling, and records whether registration is still pending. It
 * then navigates inside MainActivity or, under any other host, publishes a result to
 * PhoneAuthManager.state and finishes that host.
 */
package fun.calrovel.app.ui.login;

import app.util.CommonUtils;

import app.task.CodeInputBindingInflater;
import app.task.CodeInputTask;
import app.task.ThrottleLambda;
import app.task.CodeDigitWatcher;
import app.task.EditorActionListener;
import app.task.SignInCallbacks;

import app.flow.SignInViewActions;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.mmkv.MMKV;

import store.BaseGestureHandler;

import fun.calrovel.app.App;
import fun.calrovel.app.MainActivity;
import fun.calrovel.app.R;
import fun.calrovel.app.bean.AuthBean;

import app.dialog.BaseBindingFragment;
import app.dialog.ClickListeners;

import app.core.Storage;
import app.core.Session;
import app.core.UserStore;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.net3.SuccessResult;
import app.net3.PhoneAuthManager;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.fragment.FragmentKt;

import app.friend.binding.CodeInputBinding;

import kotlinx.coroutines.Dispatchers;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.work.CoroutineLauncher;

import app.util5.MapApiRequest;

public final class CodeInputFragment extends BaseBindingFragment {
    /**
     * Set from the "action" argument in onViewBound, and 0 when that key is absent.
     */
    public int action;
    /**
     * Country calling code, shown in the tip text and stored as last_login_code on success. It
     * stays 86 unless the arguments carry one.
     */
    public int country = 86;
    /**
     * A null "phone" argument becomes the empty string, so the tip text and storage never receive
     * null.
     */
    public String phone = "";
    /**
     * Shared busy flag, initially false. This class itself never writes it.
     */
    public final MutableStateFlow<Boolean> loading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /**
     * Built lazily on the first getValue, which happens in onResume. The value is used as a
     * WindowInsetsControllerCompat.
     */
    public final Lazy keyboardController;
    public final StateFlow countdown;

    public CodeInputFragment() {
        super(CodeInputBindingInflater.INSTANCE);
        this.keyboardController = LazyKt.lazy(() -> CommonUtils.newWindowViewPair(this, null));
        // stateIn shares the flow in the lifecycle scope. The upstream runs on Dispatchers.Default
        // only while something collects it and stops as soon as the last collector leaves.
        // Consecutive equal values are dropped, and readers see -1 before the first emission.
        this.countdown = FlowKt.stateIn(FlowKt.flowOn(FlowKt.distinctUntilChanged(FlowKt.flow(new ThrottleLambda(2, null))), Dispatchers.getDefault()), LifecycleOwnerKt.getLifecycleScope(this), SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), -1);
    }

    /**
     * The fragment is passed in explicitly. It clears App.appName, saves both tokens, stores the
     * login phone and country, and sets step_register to true exactly when updateAvatar is 0.
     * step_bind_phone is always set to false here.
     */
    public static final void handleAuthSuccess(CodeInputFragment fragment, AuthBean bean) {
        App.appName = null;
        Session.saveTokens(bean.getAccessToken(), bean.getRefreshToken());
        BaseGestureHandler storage = Storage.STORAGE;
        storage.putString("last_login_phone", fragment.phone);
        // PhoneInputFragment reads last_login_code only when last_login_phone is non-empty, and it
        // treats a stored 0 as missing.
        int country = fragment.country;
        ((MMKV) storage.mmkv).encode("last_login_code", country);
        BaseGestureHandler userStore = UserStore.USER_STORE;
        int registerState = bean.getUpdateAvatar();
        ((MMKV) userStore.mmkv).encode("step_register", registerState == 0);
        ((MMKV) userStore.mmkv).encode("step_bind_phone", false);
        NavController navController = FragmentKt.findNavController(fragment);
        // There are three outcomes. Under MainActivity with registration pending, it goes to the
        // register screen. Under MainActivity otherwise, it goes to main. Under any other host,
        // the result is handed back. Both in-app routes pop the back stack up to R.id.root and
        // launch single-top.
        if ((fragment.getActivity() instanceof MainActivity) && registerState == 0) {
            NavOptionsBuilder optionsBuilder = new NavOptionsBuilder();
            optionsBuilder.setPopUpTo(R.id.root);
            optionsBuilder.setLaunchSingleTop(true);
            navController.navigate(R.id.destRegister, null, optionsBuilder.build$navigation_common_release());
        } else if (fragment.getActivity() instanceof MainActivity) {
            NavOptionsBuilder optionsBuilder2 = new NavOptionsBuilder();
            optionsBuilder2.setPopUpTo(R.id.root);
            optionsBuilder2.setLaunchSingleTop(true);
            navController.navigate(R.id.main, null, optionsBuilder2.build$navigation_common_release());
        } else {
            Activity activity = fragment.getActivity();
            // With no activity attached, nothing is published and nothing is finished.
            if (activity != null) {
                boolean needRegister = registerState == 0;
                MutableStateFlow state = PhoneAuthManager.state;
                // This passes 1, false and needRegister, whereas OtherLoginFragment passes 2, its
                // bind-phone flag and false.
                state.setValue(new SuccessResult(1, false, needRegister));
                PhoneAuthManager.release();
                activity.finish();
            }
        }
    }

    /**
     * Every resume puts focus back in the code field and asks for the IME. The binding is null
     * when there is no view, so focus is skipped in that case, but the keyboard request still
     * runs.
     */
    @Override
    public final void onResume() {
        super.onResume();
        CodeInputBinding codeInputBinding = (CodeInputBinding) this.binding;
        if (codeInputBinding != null) {
            codeInputBinding.codeInput.requestFocus();
        }
        ((WindowInsetsControllerCompat) this.keyboardController.getValue()).show(WindowInsetsCompat.Type.ime());
    }

    /**
     * The values come from the fragment arguments on every bind rather than from saved state.
     * Fragment arguments survive recreation.
     */
    @Override
    public final void onViewBound(ViewBinding viewBinding, Bundle bundle) {
        CodeInputBinding codeInputBinding = (CodeInputBinding) viewBinding;
        TextView textView = codeInputBinding.codeInput;
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.action = arguments.getInt("action", 0);
            this.country = arguments.getInt("country", 86);
            String string = arguments.getString("phone");
            if (string == null) {
                string = "";
            }
            this.phone = string;
        }
        // For example, country 86 and phone "12345" fill the two format slots of
        // tip_phone_code_send in that order.
        codeInputBinding.tipText.setText(getString(R.string.tip_phone_code_send, new Object[]{Integer.valueOf(this.country), this.phone}));
        // Text changes, the keyboard's editor action, back and submit are all delegated to helper
        // objects that receive this fragment and the binding.
        textView.addTextChangedListener(new CodeDigitWatcher(0, this, codeInputBinding, codeInputBinding));
        textView.setOnEditorActionListener(new EditorActionListener(this, 0, codeInputBinding));
        ClickListeners.setClickListenerWithDefaults(codeInputBinding.backButton, null, new SignInCallbacks(0, this), 3);
        ClickListeners.setClickListenerWithDefaults(codeInputBinding.submitButton, null, new SignInViewActions(this, 1, codeInputBinding), 3);
        // Two CodeInputTask coroutines are launched that differ only in their last argument, 0 and
        // 2.
        CoroutineLauncher.launch(this, null, new CodeInputTask(this, codeInputBinding, null, 0), 3);
        CoroutineLauncher.launch(this, null, new CodeInputTask(this, codeInputBinding, null, 2), 3);
        FrameLayout root = codeInputBinding.root;
        MapApiRequest.setupInsetsPadding(root);
    }
}

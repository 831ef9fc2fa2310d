package fun.calrovel.app.ui.login;

import app.coroutine.SwitchTask;

import app.task.CodeInputBindingInflater;
import app.task.CodeInputTask;
import app.task.ThrottleLambda;
import app.task.CodeDigitWatcher;
import app.task.EditorActionListener;
import app.task.UiCallback;

import app.flow.ViewActionHandler;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import store.BaseGestureHandler;

import f3.g0_2;

import fun.calrovel.app.App;
import fun.calrovel.app.MainActivity;
import fun.calrovel.app.R;
import fun.calrovel.app.bean.AuthBean;

import app.dialog.BaseBindingFragment;
import app.dialog.ClickListeners;

import app.core.Storage;
import app.core.Session;
import app.core.UserStore;

import m2.z1_2;

import app.net3.SuccessResult;
import app.net3.PhoneAuthManager;

import o5.a0_2;
import o5.b0_2;
import o5.y_2;

import app.friend.binding.CodeInputBinding;

import sl.k0_2;

import tk.k_2;

import vl.b1_2;
import vl.j1_2;
import vl.s0_2;
import vl.t0_2;
import vl.y0_2;

import app.work.CoroutineLauncher;

import app.util5.MapApiRequest;

/**
 * Phone-code step of login: shows the number the code was sent to and, on success, saves the
 * session and moves on to registration, the main screen, or back to the host activity.
 */
public final class CodeInputFragment extends BaseBindingFragment {
    public int action;
    public int country = 86;
    public String phone = "";
    public final j1_2 loading = y0_2.c(Boolean.FALSE);
    public final k_2 keyboardController;
    public final s0_2 countdown;

    public CodeInputFragment() {
        super(CodeInputBindingInflater.INSTANCE);
        this.keyboardController = new k_2(new SwitchTask(1, this));
        this.countdown = y0_2.u(y0_2.q(y0_2.l(new t0_2(new ThrottleLambda(2, null))), k0_2.a), androidx.lifecycle.y0_2.e(this), b1_2.a(3, 0L), -1);
    }

    /**
     * Runs after the code is verified. Tokens and the last login phone and country are saved
     * before any navigation, so they persist even when no activity is attached.
     */
    public static final void handleAuthSuccess(CodeInputFragment fragment, AuthBean bean) {
        App.appName = null;
        Session.saveTokens(bean.accessToken, bean.refreshToken);
        BaseGestureHandler storage = Storage.STORAGE;
        storage.putString("last_login_phone", fragment.phone);
        int country = fragment.country;
        ((MMKV) storage.mmkv).h(country, "last_login_code");
        BaseGestureHandler userStore = UserStore.USER_STORE;
        int registerState = bean.isUpdateAvatar;
        ((MMKV) userStore.mmkv).l("step_register", registerState == 0);
        ((MMKV) userStore.mmkv).l("step_bind_phone", false);
        y_2 navController = ag.a_2.l(fragment);
        // Inside MainActivity the nav graph is used, and the two branches differ only in
        // destination. In any other activity the result is published through PhoneAuthManager.
        if ((fragment.c() instanceof MainActivity) && registerState == 0) {
            b0_2 optionsBuilder = new b0_2();
            b0_2.a(optionsBuilder, R.id.root);
            optionsBuilder.b = true;
            boolean singleTop = optionsBuilder.b;
            boolean restoreState = optionsBuilder.c;
            int popUpToId = optionsBuilder.d;
            boolean saveState = optionsBuilder.e;
            g0_2 animBuilder = optionsBuilder.a;
            navController.c(R.id.destRegister, null, new a0_2(singleTop, restoreState, popUpToId, false, saveState, animBuilder.a, animBuilder.b, -1, -1));
        } else if (fragment.c() instanceof MainActivity) {
            b0_2 optionsBuilder2 = new b0_2();
            b0_2.a(optionsBuilder2, R.id.root);
            optionsBuilder2.b = true;
            boolean singleTop2 = optionsBuilder2.b;
            boolean restoreState2 = optionsBuilder2.c;
            int popUpToId2 = optionsBuilder2.d;
            boolean saveState2 = optionsBuilder2.e;
            g0_2 animBuilder2 = optionsBuilder2.a;
            navController.c(R.id.main, null, new a0_2(singleTop2, restoreState2, popUpToId2, false, saveState2, animBuilder2.a, animBuilder2.b, -1, -1));
        } else {
            Activity activity = fragment.c();
            // With no activity attached, nothing is navigated or published, but the tokens above
            // are already saved.
            if (activity != null) {
                boolean needRegister = registerState == 0;
                j1_2 state = PhoneAuthManager.state;
                // The state is set and the login page dismissed before finish().
                // OtherLoginFragment finishes first and passes 2 with needBindPhone in the second
                // position.
                state.m(null, new SuccessResult(1, false, needRegister));
                PhoneAuthManager.dismissLoginPage();
                activity.finish();
            }
        }
    }

    @Override
    public final void A() {
        super.A();
        CodeInputBinding codeInputBinding = (CodeInputBinding) this.binding;
        if (codeInputBinding != null) {
            codeInputBinding.codeInput.requestFocus();
        }
        ((z1_2) this.keyboardController.getValue()).c();
    }

    @Override
    public final void onBindingCreated(q6.a_2 viewBinding, Bundle bundle) {
        CodeInputBinding codeInputBinding = (CodeInputBinding) viewBinding;
        TextView textView = codeInputBinding.codeInput;
        // Without arguments, action 0, country 86 and an empty phone remain. A null phone becomes
        // "" so the tip and the stored phone are never null.
        Bundle arguments = this.f;
        if (arguments != null) {
            this.action = arguments.getInt("action", 0);
            this.country = arguments.getInt("country", 86);
            String string = arguments.getString("phone");
            if (string == null) {
                string = "";
            }
            this.phone = string;
        }
        // For country 86 this fills the tip with 86 and the phone string as given, spaces
        // included.
        codeInputBinding.tipText.setText(k(new Object[]{Integer.valueOf(this.country), this.phone}, R.string.tip_phone_code_send));
        textView.addTextChangedListener(new CodeDigitWatcher(0, this, codeInputBinding, codeInputBinding));
        textView.setOnEditorActionListener(new EditorActionListener(this, 0, codeInputBinding));
        ClickListeners.setClickListenerWithDefaults(codeInputBinding.backButton, null, new UiCallback(0, this), 3);
        ClickListeners.setClickListenerWithDefaults(codeInputBinding.submitButton, null, new ViewActionHandler(this, 1, codeInputBinding), 3);
        CoroutineLauncher.launch(this, null, new CodeInputTask(this, codeInputBinding, null, 0), 3);
        CoroutineLauncher.launch(this, null, new CodeInputTask(this, codeInputBinding, null, 2), 3);
        FrameLayout root = codeInputBinding.root;
        MapApiRequest.setupInsetsPadding(root);
    }
}

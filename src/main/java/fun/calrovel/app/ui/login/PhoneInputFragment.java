package fun.calrovel.app.ui.login;

import app.flow.CollectFlowContinuation;

import app.task.MultiTaskCoroutine;
import app.task.SuspendActionLambda;
import app.task.PhoneCacheProvider;
import app.task.PhoneClickListener;
import app.task.PhoneInputBindingInflater;
import app.task.PhoneInputTask;
import app.task.EditorActionListener;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.widget.FrameLayout;

import com.tencent.mmkv.MMKV;

import app.dialog.BaseBindingFragment;
import app.dialog.ClickListeners;

import store.BaseGestureHandler;

import app.core.Storage;

import app.util5.MapApiRequest;

import m2.z1_2;

import presenter.PhoneInputPresenter;

import q6.a_2;

import ql.q_2;

import app.friend.binding.PhoneInputBinding;

import sl.k0_2;

import tk.k_2;

import vl.b1_2;
import vl.j1_2;
import vl.s0_2;
import vl.y0_2;

import app.captcha.CaptchaDialog;

import app.work.CoroutineLauncher;

/**
 * Phone number entry step of login: restores or prefills the number and country, and requests a
 * code with the current captcha ticket.
 */
public final class PhoneInputFragment extends BaseBindingFragment {
    public int action;
    public CaptchaDialog captchaDialog;
    public int country = 86;
    public String phone = "";
    public final j1_2 loading = y0_2.c(Boolean.FALSE);
    public final k_2 presenterLazy;
    public final k_2 keyboardController;
    /**
     * Holds the uptime at which a code was last sent. countdown is derived from it.
     */
    public final j1_2 lastSentTime;
    public String captchaTicket;
    public final s0_2 countdown;

    public PhoneInputFragment() {
        super(PhoneInputBindingInflater.INSTANCE);
        this.presenterLazy = new k_2(new PhoneCacheProvider(this, 0));
        this.keyboardController = new k_2(new PhoneCacheProvider(this, 1));
        this.lastSentTime = y0_2.c(0L);
        this.captchaTicket = "";
        this.countdown = y0_2.u(y0_2.q(y0_2.l(y0_2.v(this.lastSentTime, new CollectFlowContinuation(3, null, 1))), k0_2.a), androidx.lifecycle.y0_2.e(this), b1_2.a(3, 0L), -1);
    }

    public static final PhoneInputPresenter getPresenter(PhoneInputFragment fragment) {
        // The presenter is created on first access, not in the constructor.
        Object value = fragment.presenterLazy.getValue();
        return (PhoneInputPresenter) value;
    }

    @Override
    public final void A() {
        super.A();
        PhoneInputBinding phoneInputBinding = (PhoneInputBinding) this.binding;
        if (phoneInputBinding != null) {
            phoneInputBinding.phoneInput.requestFocus();
        }
        ((z1_2) this.keyboardController.getValue()).c();
    }

    @Override
    public final void B(Bundle bundle) {
        // Country is always saved. Phone comes from the live input when it is readable, otherwise
        // from the field.
        bundle.putInt("country", this.country);
        PhoneInputBinding phoneInputBinding = (PhoneInputBinding) this.binding;
        Editable text;
        String string;
        if (phoneInputBinding == null || (text = phoneInputBinding.phoneInput.getText()) == null || (string = text.toString()) == null) {
            string = this.phone;
        }
        bundle.putString("phone", string);
    }

    @Override
    public final void onBindingCreated(a_2 viewBinding, Bundle bundle) {
        PhoneInputBinding phoneInputBinding = (PhoneInputBinding) viewBinding;
        Bundle arguments = this.f;
        // Without arguments, action is 0.
        this.action = arguments != null ? arguments.getInt("action") : 0;
        String str = "";
        // Saved state takes priority. Only action 0 falls back to the stored last login. The
        // country is restored only when a stored phone exists, and a stored 0 means 86.
        if (bundle != null) {
            this.country = bundle.getInt("country", 86);
            String string = bundle.getString("phone");
            this.phone = string != null ? string : str;
        } else if (this.action == 0) {
            BaseGestureHandler storage = Storage.STORAGE;
            String lastPhone = ((MMKV) storage.mmkv).f("last_login_phone");
            if (lastPhone != null) {
                str = lastPhone;
            }
            this.phone = str;
            if (str.length() > 0) {
                int code = ((MMKV) storage.mmkv).c(0, "last_login_code");
                this.country = code != 0 ? code : 86;
            }
        }
        // "last_sent" is compared with SystemClock.uptimeMillis, so it must be stored in uptime,
        // not wall-clock time.
        long lastSent = BaseGestureHandler.getLong(Storage.STORAGE, "last_sent");
        // Example: sent at uptime 100000, now 110000, so 10000 ms elapsed and remaining is 50000,
        // which resumes. After a reboot uptime restarts, remaining exceeds 60000, and it is
        // skipped.
        long remaining = 60000L - (SystemClock.uptimeMillis() - lastSent);
        // Resume the countdown when a code was sent within the last 30 seconds
        if (30000L <= remaining && remaining < 60001L) {
            this.lastSentTime.m(null, Long.valueOf(lastSent));
        }
        CoroutineLauncher.launch(this, k0_2.a, new SuspendActionLambda(this, phoneInputBinding, null, 2), 2);
        phoneInputBinding.phoneInput.setOnEditorActionListener(new EditorActionListener(this, 1, phoneInputBinding));
        ClickListeners.setClickListenerWithDefaults(phoneInputBinding.nextButton, null, new PhoneClickListener(this, 0), 3);
        ClickListeners.setClickListenerWithDefaults(phoneInputBinding.backButton, null, new PhoneClickListener(this, 1), 3);
        FrameLayout root = phoneInputBinding.root;
        MapApiRequest.setupInsetsPadding(root);
        CoroutineLauncher.launch(this, null, new PhoneInputTask(this, phoneInputBinding, null, 1), 3);
    }

    public final void requestCode() {
        String phoneNumber = q_2.G(this.phone, " ", "");
        // Country 86 becomes "+86".
        String countryCode = "+" + this.country;
        String ticket = this.captchaTicket;
        CoroutineLauncher.launch(this, null, new MultiTaskCoroutine(phoneNumber, countryCode, ticket, this, null), 3);
    }
}

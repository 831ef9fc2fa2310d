/*
 * Collects the phone number and country code for sign-in and requests a code through requestCode.
 * It prefills them from saved state or, for action 0, from the last successful code login. A send
 * timestamp in lastSentTime feeds the countdown flow. When the view is rebuilt, a send less than
 * 60 seconds old restarts the countdown. PhoneNumberUtil is fetched lazily through presenterOf,
 * and captchaTicket, captchaDialog and loading are public fields reachable by the helpers that
 * receive this fragment.
 */
package fun.calrovel.app.ui.login;

import app.flow.CollectFlowContinuation;

import app.task.MultiTaskCoroutine;
import app.task.SuspendActionLambda;
import app.util.CommonUtils;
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

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import androidx.viewbinding.ViewBinding;

import kotlin.text.StringsKt;

import app.friend.binding.PhoneInputBinding;

import kotlinx.coroutines.Dispatchers;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.captcha.CaptchaDialog;

import app.work.CoroutineLauncher;

public final class PhoneInputFragment extends BaseBindingFragment {
    public int action;
    public CaptchaDialog captchaDialog;
    public int country = 86;
    public String phone = "";
    public final MutableStateFlow loading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /**
     * Holds PhoneNumberUtil.getInstance(), which is first fetched when presenterOf is called.
     */
    public final Lazy presenterLazy;
    public final Lazy keyboardController;
    /**
     * Uptime in milliseconds of the last code send, and 0 until it is set. Each new value restarts
     * the countdown transform.
     */
    public final MutableStateFlow lastSentTime;
    /**
     * Starts empty. requestCode reads it at call time and hands it to MultiTaskCoroutine.
     */
    public String captchaTicket;
    public final StateFlow countdown;

    public PhoneInputFragment() {
        super(PhoneInputBindingInflater.INSTANCE);
        this.presenterLazy = LazyKt.lazy(PhoneNumberUtil::getInstance);
        this.keyboardController = LazyKt.lazy(() -> CommonUtils.newWindowViewPair(this, null));
        this.lastSentTime = StateFlowKt.MutableStateFlow(0L);
        this.captchaTicket = "";
        // transformLatest cancels the countdown running for the previous timestamp whenever
        // lastSentTime changes, so only the latest send is counted. As in CodeInputFragment, the
        // shared value is -1 until the first emission, and the upstream stops when nothing
        // collects.
        this.countdown = FlowKt.stateIn(FlowKt.flowOn(FlowKt.distinctUntilChanged(FlowKt.transformLatest(this.lastSentTime, new CollectFlowContinuation(3, null, 1))), Dispatchers.getDefault()), LifecycleOwnerKt.getLifecycleScope(this), SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), -1);
    }

    public static final PhoneNumberUtil presenterOf(PhoneInputFragment fragment) {
        Object value = fragment.presenterLazy.getValue();
        return (PhoneNumberUtil) value;
    }

    @Override
    public final void onResume() {
        super.onResume();
        PhoneInputBinding phoneInputBinding = (PhoneInputBinding) this.binding;
        if (phoneInputBinding != null) {
            phoneInputBinding.phoneInput.requestFocus();
        }
        ((WindowInsetsControllerCompat) this.keyboardController.getValue()).show(WindowInsetsCompat.Type.ime());
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // The input's current text is saved rather than the phone field. The field is used only
        // when the binding, its text or the text's string is null.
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
    public final void onViewBound(ViewBinding viewBinding, Bundle bundle) {
        PhoneInputBinding phoneInputBinding = (PhoneInputBinding) viewBinding;
        Bundle arguments = this.getArguments();
        // The bind-phone routes in the login screens pass action 1. getInt returns 0 when the key
        // or the arguments are absent.
        this.action = arguments != null ? arguments.getInt("action") : 0;
        String str = "";
        // Saved instance state wins. Failing that, and only for action 0, the phone and country
        // stored after the last successful code login are used, and otherwise the field defaults
        // stay.
        if (bundle != null) {
            this.country = bundle.getInt("country", 86);
            String string = bundle.getString("phone");
            this.phone = string != null ? string : str;
        } else if (this.action == 0) {
            BaseGestureHandler storage = Storage.STORAGE;
            String lastPhone = ((MMKV) storage.mmkv).decodeString("last_login_phone");
            if (lastPhone != null) {
                str = lastPhone;
            }
            this.phone = str;
            // The stored country is used only alongside a stored phone. A missing code decodes as
            // 0 and falls back to 86.
            if (str.length() > 0) {
                int code = ((MMKV) storage.mmkv).decodeInt("last_login_code", 0);
                this.country = code != 0 ? code : 86;
            }
        }
        long lastSent = BaseGestureHandler.getLong(Storage.STORAGE, "last_sent");
        // uptimeMillis restarts at boot, so a timestamp from an earlier boot can exceed the
        // current uptime. For example, last_sent 100000 and now 130000 give 30000, and the
        // countdown resumes. last_sent 500000 with now 10000 gives 550000, which the upper bound
        // rejects.
        long remaining = 60000L - (SystemClock.uptimeMillis() - lastSent);
        // Resume the countdown when a code was sent within the last 60 seconds
        if (0L < remaining && remaining < 60001L) {
            this.lastSentTime.setValue(Long.valueOf(lastSent));
        }
        CoroutineLauncher.launch(this, Dispatchers.getDefault(), new SuspendActionLambda(this, phoneInputBinding, null, 2), 2);
        phoneInputBinding.phoneInput.setOnEditorActionListener(new EditorActionListener(this, 1, phoneInputBinding));
        ClickListeners.setClickListenerWithDefaults(phoneInputBinding.nextButton, null, new PhoneClickListener(this, 0), 3);
        ClickListeners.setClickListenerWithDefaults(phoneInputBinding.backButton, null, new PhoneClickListener(this, 1), 3);
        FrameLayout root = phoneInputBinding.root;
        MapApiRequest.setupInsetsPadding(root);
        CoroutineLauncher.launch(this, null, new PhoneInputTask(this, phoneInputBinding, null, 1), 3);
    }

    /**
     * Spaces are stripped, and the country code gets a leading plus sign. For example, phone "12
     * 34 56" with country 86 becomes "123456" and "+86".
     */
    public final void requestCode() {
        String phoneNumber = StringsKt.replace(this.phone, " ", "", false);
        String countryCode = "+" + this.country;
        String ticket = this.captchaTicket;
        CoroutineLauncher.launch(this, null, new MultiTaskCoroutine(phoneNumber, countryCode, ticket, this, null), 3);
    }
}

/*
 * Collects a nickname and a gender for a new account. The three gender options share one
 * RegisterGenderClickListener. Gender and nickname are saved only once a gender is chosen, and on
 * recreation they are restored by clicking the stored option again and refilling the nickname. A
 * RegisterNameWatcher on the nickname, a SignInTasks coroutine and the submit and back helpers all
 * receive this fragment or its binding.
 */
package fun.calrovel.app.ui.login;

import app.util.CommonUtils;

import app.flow.SignInViewActions;
import app.flow.SignInTasks;

import app.task.RegisterGenderClickListener;
import app.task.SignInCallbacks;
import app.task.RegisterBindingInflater;
import app.task.RegisterNameWatcher;

import android.os.Bundle;
import android.text.Editable;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.BaseBindingFragment;
import app.dialog.ClickListeners;

import java.util.List;

import app.util5.MapApiRequest;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewbinding.ViewBinding;

import app.friend.binding.RegisterBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.work.CoroutineLauncher;

public final class RegisterFragment extends BaseBindingFragment {
    public final Lazy keyboardController;
    /**
     * Starts false, and nothing in this class sets it.
     */
    public final MutableStateFlow<Boolean> agreed;
    /**
     * -1 means no choice yet. Saved values 0, 1 and 2 pick other, male and female.
     */
    public int gender;

    public RegisterFragment() {
        super(RegisterBindingInflater.INSTANCE);
        this.keyboardController = LazyKt.lazy(() -> CommonUtils.newWindowViewPair(this, null));
        this.agreed = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.gender = -1;
    }

    /**
     * Focus and the keyboard are requested only while the nickname is empty. A filled-in name
     * leaves both alone.
     */
    @Override
    public final void onResume() {
        super.onResume();
        RegisterBinding registerBinding = (RegisterBinding) this.binding;
        if (registerBinding != null) {
            AppCompatEditText nicknameInput = registerBinding.nicknameInput;
            CharSequence text = nicknameInput.getText();
            if (text == null || text.length() == 0) {
                nicknameInput.requestFocus();
                ((WindowInsetsControllerCompat) this.keyboardController.getValue()).show(WindowInsetsCompat.Type.ime());
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // With no gender chosen nothing is saved, so a nickname typed without a gender is not kept
        // across recreation.
        int gender = this.gender;
        if (gender >= 0) {
            bundle.putInt("gender", gender);
            RegisterBinding registerBinding = (RegisterBinding) this.binding;
            Editable text;
            String nickname;
            if (registerBinding != null && (text = registerBinding.nicknameInput.getText()) != null) {
                nickname = text.toString();
            } else {
                nickname = null;
            }
            bundle.putString("nickname", nickname);
        }
    }

    @Override
    public final void onViewBound(ViewBinding viewBinding, Bundle bundle) {
        RegisterBinding registerBinding = (RegisterBinding) viewBinding;
        ConstraintLayout root = registerBinding.root;
        // The root gets SignInCallbacks in mode 1, built with the binding, as its insets listener.
        MapApiRequest.setInsetsListener(root, new SignInCallbacks(1, registerBinding));
        AppCompatEditText nicknameInput = registerBinding.nicknameInput;
        nicknameInput.addTextChangedListener(new RegisterNameWatcher(0, this));
        // Gender options, indexed by the saved gender value
        List genderOptions = ArraysKt.asList(new AppCompatCheckedTextView[]{registerBinding.otherOption, registerBinding.maleOption, registerBinding.femaleOption});
        RegisterGenderClickListener genderClickListener = new RegisterGenderClickListener(registerBinding, 0, this);
        for (Object option : genderOptions) {
            ((AppCompatCheckedTextView) option).setOnClickListener(genderClickListener);
        }
        // getOrNull returns null for -1 or any index outside 0 to 2, so no option is clicked.
        // callOnClick runs the shared listener just as a tap would.
        if (bundle != null) {
            int savedGender = bundle.getInt("gender", -1);
            this.gender = savedGender;
            AppCompatCheckedTextView selectedOption = (AppCompatCheckedTextView) CollectionsKt.getOrNull(genderOptions, savedGender);
            if (selectedOption != null) {
                selectedOption.callOnClick();
            }
            // Restored after the gender replay. setText also triggers the RegisterNameWatcher
            // attached above.
            nicknameInput.setText(bundle.getString("nickname"));
        }
        ClickListeners.setClickListenerWithDefaults(registerBinding.submitButton, null, new SignInViewActions(this, 2, registerBinding), 3);
        ClickListeners.setClickListenerWithDefaults(registerBinding.backButton, null, new SignInCallbacks(2, this), 3);
        CoroutineLauncher.launch(this, null, new SignInTasks(this, registerBinding, null, 3), 3);
    }
}

package fun.calrovel.app.ui.login;

import app.coroutine.SwitchTask;

import app.flow.ViewActionHandler;
import app.flow.CoroutineTask;

import app.task.ClickListener;
import app.task.UiCallback;
import app.task.RegisterBindingInflater;
import app.task.TextChangeWatcher;

import android.os.Bundle;
import android.text.Editable;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.BaseBindingFragment;
import app.dialog.ClickListeners;

import java.util.List;

import app.util5.MapApiRequest;

import m2.z1_2;

import app.friend.binding.RegisterBinding;

import tk.k_2;

import uk.i;
import uk.j;

import vl.j1_2;
import vl.y0_2;

import app.work.CoroutineLauncher;

/**
 * Registration form with a nickname and one of three gender options.
 */
public final class RegisterFragment extends BaseBindingFragment {
    public final k_2 keyboardController;
    public final j1_2 loading;
    public int gender;

    public RegisterFragment() {
        super(RegisterBindingInflater.INSTANCE);
        this.keyboardController = new k_2(new SwitchTask(2, this));
        this.loading = y0_2.c(Boolean.FALSE);
        // -1 means no gender chosen yet.
        this.gender = -1;
    }

    @Override
    public final void A() {
        super.A();
        RegisterBinding registerBinding = (RegisterBinding) this.binding;
        if (registerBinding != null) {
            AppCompatEditText nicknameInput = registerBinding.nicknameInput;
            CharSequence text = nicknameInput.getText();
            // Focus and keyboard are applied only while the nickname is empty.
            if (text == null || text.length() == 0) {
                nicknameInput.requestFocus();
                ((z1_2) this.keyboardController.getValue()).c();
            }
        }
    }

    @Override
    public final void B(Bundle bundle) {
        int gender = this.gender;
        // Nothing, including the nickname, is saved until a gender has been chosen.
        if (gender >= 0) {
            bundle.putInt("gender", gender);
            RegisterBinding registerBinding = (RegisterBinding) this.binding;
            Editable text;
            String nickname;
            if (registerBinding != null && (text = registerBinding.nicknameInput.getText()) != null) {
                nickname = text.toString();
            } else {
                // A null nickname is saved when the binding or its text is gone. setText then
                // receives null on restore.
                nickname = null;
            }
            bundle.putString("nickname", nickname);
        }
    }

    @Override
    public final void onBindingCreated(q6.a_2 viewBinding, Bundle bundle) {
        RegisterBinding registerBinding = (RegisterBinding) viewBinding;
        ConstraintLayout root = registerBinding.root;
        MapApiRequest.setInsetsListener(root, new UiCallback(1, registerBinding));
        AppCompatEditText nicknameInput = registerBinding.nicknameInput;
        // This watcher is added before the restored nickname is set, so it also fires for the
        // restored text.
        nicknameInput.addTextChangedListener(new TextChangeWatcher(0, this));
        // Gender options, indexed by the saved gender value
        List genderOptions = i.J(new AppCompatCheckedTextView[]{registerBinding.maleOption, registerBinding.femaleOption, registerBinding.otherOption});
        ClickListener genderClickListener = new ClickListener(registerBinding, 0, this);
        // All three options share one listener.
        for (Object option : genderOptions) {
            ((AppCompatCheckedTextView) option).setOnClickListener(genderClickListener);
        }
        if (bundle != null) {
            int savedGender = bundle.getInt("gender", -1);
            // gender is set before the saved option's click listener is replayed through
            // callOnClick.
            this.gender = savedGender;
            AppCompatCheckedTextView selectedOption = (AppCompatCheckedTextView) j.H(savedGender, genderOptions);
            if (selectedOption != null) {
                selectedOption.callOnClick();
            }
            nicknameInput.setText(bundle.getString("nickname"));
        }
        ClickListeners.setClickListenerWithDefaults(registerBinding.submitButton, null, new ViewActionHandler(this, 2, registerBinding), 3);
        ClickListeners.setClickListenerWithDefaults(registerBinding.backButton, null, new UiCallback(2, this), 3);
        CoroutineLauncher.launch(this, null, new CoroutineTask(this, registerBinding, null, 3), 3);
    }
}

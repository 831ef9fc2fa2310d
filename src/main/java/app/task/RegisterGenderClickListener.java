package app.task;

import android.text.Editable;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import app.friend.binding.RegisterBinding;

import kotlinx.coroutines.flow.MutableStateFlow;

import fun.calrovel.app.ui.login.RegisterFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import util.ViewUtils;

/**
 * The register screen's gender boxes, split out of this package's shared click listener (kind 0,
 * same arguments: the RegisterBinding, then the RegisterFragment).
 */
public final class RegisterGenderClickListener implements View.OnClickListener {

    public final int kind;

    public final Object first;

    public final Object second;

    public RegisterGenderClickListener(Object obj, int i, Object obj2) {

        this.kind = i;

        this.first = obj;

        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        switch (this.kind) {

            case 0:

                RegisterBinding this_with = (RegisterBinding) this.first;

                RegisterFragment this$0 = (RegisterFragment) this.second;

                CheckedTextView ctvOther = this_with.ctvOther;

                AppCompatCheckedTextView ctvFemale = this_with.ctvFemale;

                AppCompatCheckedTextView ctvMale = this_with.ctvMale;

                // Exactly one of the three boxes ends up checked. The gradient shader is cleared
                // on the other two so an unchecked box keeps no stale gradient.
                if (Intrinsics.areEqual(view, ctvOther)) {

                    this$0.gender = 0;

                    ctvOther.setChecked(true);

                    ctvMale.getPaint().setShader(null);

                    ctvMale.setChecked(false);

                    ctvFemale.getPaint().setShader(null);

                    ctvFemale.setChecked(false);
                } else if (Intrinsics.areEqual(view, ctvMale)) {

                    this$0.gender = 1;

                    ctvOther.setChecked(false);

                    ctvMale.setChecked(true);

                    ViewUtils.applyTextGradient(ctvMale, -7012612, -4025089);

                    ctvFemale.getPaint().setShader(null);

                    ctvFemale.setChecked(false);
                } else if (Intrinsics.areEqual(view, ctvFemale)) {

                    this$0.gender = 2;

                    ctvOther.setChecked(false);

                    ctvMale.getPaint().setShader(null);

                    ctvMale.setChecked(false);

                    ctvFemale.setChecked(true);

                    ViewUtils.applyTextGradient(ctvFemale, -413855, -29273);
                }

                // This runs on every click, even one on a view that is none of the three boxes.
                // The flag follows only whether the name is non-blank, not the gender.
                MutableStateFlow stateFlow = this$0.agreed;

                Editable nameText = this_with.etName.getText();

                // A null text counts as blank, giving false.
                Boolean next = nameText != null ? !StringsKt.isBlank(nameText) : false;

                stateFlow.setValue(next);

                return;

            default:

                throw new IllegalArgumentException("RegisterGenderClickListener kind " + this.kind);
        }
    }
}

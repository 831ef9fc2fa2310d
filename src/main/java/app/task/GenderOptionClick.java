package app.task;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import app.friend.binding.EditGenderBinding;

import fun.calrovel.app.ui.profile.EditGenderFragment;

import kotlin.jvm.internal.Intrinsics;

import util.ViewUtils;

/**
 * The gender editor's kind 2 of ClickListener, moved to a class of its own: a tap on one of the
 * three options checks it (with its gradient), unchecks the others, stores the choice and enables
 * confirm. Constructor as ClickListener's.
 */
public final class GenderOptionClick implements View.OnClickListener {

    public final int kind;

    public final Object first;

    public final Object second;

    public GenderOptionClick(Object obj, int i, Object obj2) {

        this.kind = i;

        this.first = obj;

        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        switch (this.kind) {

            case 2:

                EditGenderBinding this_with3 = (EditGenderBinding) this.first;

                EditGenderFragment this$0_3 = (EditGenderFragment) this.second;

                CheckedTextView ctvOther2 = this_with3.ctvOther;

                AppCompatCheckedTextView ctvFemale2 = this_with3.ctvFemale;

                AppCompatCheckedTextView ctvMale2 = this_with3.ctvMale;

                if (Intrinsics.areEqual(view, ctvOther2)) {

                    this$0_3.gender = 0;

                    ctvOther2.setChecked(true);

                    ctvMale2.getPaint().setShader(null);

                    ctvMale2.setChecked(false);

                    ctvFemale2.getPaint().setShader(null);

                    ctvFemale2.setChecked(false);
                } else if (Intrinsics.areEqual(view, ctvMale2)) {

                    this$0_3.gender = 1;

                    ctvOther2.setChecked(false);

                    ctvMale2.setChecked(true);

                    ViewUtils.applyTextGradient(ctvMale2, -7012612, -4025089);

                    ctvFemale2.getPaint().setShader(null);

                    ctvFemale2.setChecked(false);
                } else if (Intrinsics.areEqual(view, ctvFemale2)) {

                    this$0_3.gender = 2;

                    ctvOther2.setChecked(false);

                    ctvMale2.getPaint().setShader(null);

                    ctvMale2.setChecked(false);

                    ctvFemale2.setChecked(true);

                    ViewUtils.applyTextGradient(ctvFemale2, -413855, -29273);
                }

                View btnRegister = this_with3.btnRegister;

                // Enabled only for gender 0 to 2. A click on none of the boxes leaves gender
                // unchanged, so an out-of-range starting value keeps the button disabled.
                btnRegister.setEnabled(this$0_3.gender >= 0 && this$0_3.gender < 3);

                return;

            default:

                return;
        }
    }
}

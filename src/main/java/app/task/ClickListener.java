package app.task;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import app.flow2.FragmentClickListener;
import app.friend.binding.EditGenderBinding;
import fun.calrovel.app.databinding.FragMomentPublishBinding;

import kotlinx.coroutines.flow.MutableStateFlow;

import fun.calrovel.app.ui.profile.EditGenderFragment;

import kotlin.jvm.internal.Intrinsics;

import media.MediaItem;
import media.VideoItem;

import kotlin.text.StringsKt;

import util.ViewUtils;

import widget.CustomMapListener;

/**
 * Shared click handler. The kind value picks the branch and fixes the casts of first and second,
 * which swap roles between kinds.
 */
public final class ClickListener implements View.OnClickListener {

    public final int kind;

    public final Object first;

    public final Object second;

    public ClickListener(Object obj, int i, Object obj2) {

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

            case 3:

                CustomMapListener this$0_4 = (CustomMapListener) this.first;

                FragMomentPublishBinding this_with4 = (FragMomentPublishBinding) this.second;

                // Closes first, then removes focus from whichever direct child of the root still
                // holds it.
                this$0_4.close();

                View focusedChild = this_with4.root.getFocusedChild();

                if (focusedChild != null) {

                    focusedChild.clearFocus();
                }

                return;

            default:

                MediaItem this$0_5 = (VideoItem) this.first;

                FragmentClickListener this_with5 = (FragmentClickListener) this.second;

                // The wrapped listener runs before the item's own action.
                this_with5.onClick(view);

                this$0_5.handleAction(1);

                return;
        }
    }
}

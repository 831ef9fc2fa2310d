/*
 * Offers a bottom sheet for choosing one of three checkable gender options, then confirming. The
 * chosen index is kept in gender and saved across recreation. On bind, the index comes from saved
 * state or from the "gender" argument, and clicking the matching view through code selects its
 * option. The confirm button's enabled state is set last.
 */
package fun.calrovel.app.ui.profile;

import app.task.GenderOptionClick;
import app.task.ProfileEditCallbacks;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.BindingBottomSheetFragment;
import app.dialog.ClickListeners;

import support.EditGenderBindingInflater;

import java.util.List;

import androidx.viewbinding.ViewBinding;

import app.friend.binding.EditGenderBinding;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Gender index follows the order other, male, female (0 to 2). -1 means nothing chosen.
 */
public final class EditGenderFragment extends BindingBottomSheetFragment {
   /**
    * Index into the option list; after recreation it is read back with -1 as default.
    */
   public int gender;

   public EditGenderFragment() {
      super(EditGenderBindingInflater.INSTANCE);
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putInt("gender", this.gender);
   }

   @Override
   public final void onBindingReady(ViewBinding binding, Bundle savedInstanceState) {
      EditGenderBinding genderBinding = (EditGenderBinding) binding;
      AppCompatCheckedTextView[] genderOptions = new AppCompatCheckedTextView[]{genderBinding.otherOption, genderBinding.maleOption, genderBinding.femaleOption};
      List sexViews = ArraysKt.asList(genderOptions);
      View favoriteButton = genderBinding.confirmButton;
      ConstraintLayout root = genderBinding.root;
      this.updateSheetInsets(root, genderBinding.closeIcon, genderBinding.headerView, 0);

      // One listener instance serves all three options.
      GenderOptionClick optionListener = new GenderOptionClick(genderBinding, 2, this);
      for (Object option : sexViews) {
         ((AppCompatCheckedTextView) option).setOnClickListener(optionListener);
      }

      ClickListeners.setClickListenerWithDefaults(favoriteButton, (String)null, new ProfileEditCallbacks(20, this), 3);
      View selected;
      // After recreation confirm is enabled only for a valid index: a restored 1 clicks maleOption
      // and enables it, while -1 finds no view through getOrNull and leaves it disabled.
      if (savedInstanceState != null) {
         this.gender = savedInstanceState.getInt("gender", -1);
         selected = (AppCompatCheckedTextView) CollectionsKt.getOrNull(sexViews, this.gender);
         if (selected != null) {
            selected.callOnClick();
         }

         int current = this.gender;
         favoriteButton.setEnabled(current >= 0 && current < 3);
         return;
      }

      // getInt without a default returns 0 when the key is absent, so arguments lacking "gender"
      // preselect index 0; only when there are no arguments at all does the value stay -1.
      int extra = -1;
      BaseBundle arguments = this.getArguments();
      if (arguments != null) {
         extra = arguments.getInt("gender");
      }

      this.gender = extra;
      selected = (AppCompatCheckedTextView) CollectionsKt.getOrNull(sexViews, extra);
      if (selected != null) {
         selected.callOnClick();
      }

      // A fresh sheet starts with confirm disabled, even when an option is preselected.
      favoriteButton.setEnabled(false);
   }
}

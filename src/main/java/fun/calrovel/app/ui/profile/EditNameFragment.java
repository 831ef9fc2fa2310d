/*
 * Edits the nickname in a bottom sheet with a text field and clear, back and confirm buttons. The
 * field is seeded from saved state after recreation, otherwise from the "nickname" argument. Its
 * text is written back in onSaveInstanceState. Each onResume focuses the field and asks for the
 * keyboard.
 */
package fun.calrovel.app.ui.profile;

import app.task.ProfileEditCallbacks;
import app.task.NicknameWatcher;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowInsetsCompat;

import app.dialog.BindingBottomSheetFragment;
import app.dialog.ClickListeners;

import app.profile.support.EditNameHandler;
import app.profile.support.EditNameBindingInflater;

import androidx.viewbinding.ViewBinding;

import kotlin.text.StringsKt;

import app.friend.binding.EditNameBinding;

public final class EditNameFragment extends BindingBottomSheetFragment {
   public EditNameFragment() {
      super(EditNameBindingInflater.INSTANCE);
   }

   @Override
   public final void onResume() {
      super.onResume();
      EditNameBinding binding = (EditNameBinding)this.binding;
      // The view may already be gone; the keyboard request is made only while the binding exists.
      if (binding != null) {
         binding.nicknameInput.requestFocus();
         this.getBinding().show(WindowInsetsCompat.Type.ime());
      }

   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Stays null when the view is gone or the field has no text; restoring null then shows an
      // empty field with confirm disabled.
      String nickname = null;
      EditNameBinding binding = (EditNameBinding)this.binding;
      if (binding != null) {
         Editable text = binding.nicknameInput.getText();
         if (text != null) {
            nickname = text.toString();
         }
      }

      outState.putString("nickname", nickname);
   }

   @Override
   public final void onBindingReady(ViewBinding binding, Bundle savedInstanceState) {
      EditNameBinding nameBinding = (EditNameBinding) binding;
      View confirm = nameBinding.confirmButton;
      ConstraintLayout root = nameBinding.root;
      View clearButton = nameBinding.clearButton;
      this.updateSheetInsets(root, (View)null, clearButton, 0);
      this.setInsetsListener(new EditNameHandler(this, nameBinding));
      TextView nickInput = nameBinding.nicknameInput;
      // The watcher is attached before setText below, so it also sees the seeded text.
      nickInput.addTextChangedListener(new NicknameWatcher(5, nameBinding));
      if (savedInstanceState != null) {
         String nickname = savedInstanceState.getString("nickname");
         nickInput.setText(nickname);
         // Restored text enables confirm only if it is not blank: "abc" enables it, while "  " or
         // null does not.
         confirm.setEnabled(!(nickname == null || StringsKt.isBlank(nickname)));
      } else {
         BaseBundle arguments = this.getArguments();
         nickInput.setText(arguments != null ? arguments.getString("nickname") : null);
         // A fresh sheet starts disabled although it shows the current nickname; both setEnabled
         // calls come after setText, so their state is the one that holds when the sheet opens.
         confirm.setEnabled(false);
      }

      ClickListeners.setClickListenerWithDefaults(confirm, (String)null, new EditNameHandler(nameBinding, this), 3);
      ClickListeners.setClickListenerWithDefaults(nameBinding.backButton, (String)null, new ProfileEditCallbacks(21, this), 3);
   }
}

/*
 * Shows an identity code in a bottom sheet. On bind it launches a coroutine on the Default
 * dispatcher with the binding and this fragment. It then wires close and copy buttons and two
 * share buttons, one for an image and one for a link.
 */
package fun.calrovel.app.ui.profile;

import android.os.Bundle;

import adapter.InviteQrCoroutine;

import app.dialog.ClickListeners;
import app.dialog.BaseBindingBottomSheet;

import app.profile.support.IdCodeActionHandler;
import app.profile.support.IdCodeBindingInflater;
import app.profile.support.IdCodeClickHandler;

import java.io.File;

import androidx.viewbinding.ViewBinding;

import app.friend.binding.IdCodeBinding;

import kotlinx.coroutines.Dispatchers;

import app.work.CoroutineLauncher;

public final class IdCodeFragment extends BaseBindingBottomSheet {
   public boolean isSharing;
   public java.io.File imageFile;
   public final String idCodeText;
   public String shareText;

   public IdCodeFragment() {
      super(IdCodeBindingInflater.INSTANCE);
      // idCodeText is final and set to an empty string here, so it stays empty for the life of the
      // instance; shareText starts empty.
      this.idCodeText = "";
      this.shareText = "";
   }

   @Override
   public final void onViewBound(ViewBinding binding, Bundle savedInstanceState) {
      IdCodeBinding idCodeBinding = (IdCodeBinding) binding;
      CoroutineLauncher.launch(this, Dispatchers.getDefault(), new InviteQrCoroutine(idCodeBinding, this, null, 1), 2);
      ClickListeners.setClickListenerWithDefaults(idCodeBinding.closeButton, (String)null, new IdCodeClickHandler(this, 0), 3);
      ClickListeners.setClickListenerWithDefaults(idCodeBinding.copyButton, (String)null, new IdCodeClickHandler(this, 1), 3);
      // Both share buttons pass the same "share" key and a 1000 ms interval to the throttled click
      // helper.
      ClickListeners.setThrottledClickListener(idCodeBinding.shareImageButton, "share", 1000L, new IdCodeActionHandler(this, idCodeBinding, 0));
      ClickListeners.setThrottledClickListener(idCodeBinding.shareLinkButton, "share", 1000L, new IdCodeActionHandler(this, idCodeBinding, 1));
   }
}

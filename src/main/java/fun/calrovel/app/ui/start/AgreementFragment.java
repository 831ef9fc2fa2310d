/*
 * Shows a dialog that the user cannot cancel. Its text is a longer description in which the
 * service and privacy agreement phrases are made clickable, and it has agree and disagree buttons.
 * The base class builds the binding with AgreementBindingInflater and then calls bindContent.
 * bindContent turns on link taps, sets the two spans and wires both buttons, and each of those
 * action objects is given this fragment.
 */
package fun.calrovel.app.ui.start;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.dialog.BaseDialogFragment;
import app.dialog.ClickListeners;

import app.start.AgreementBindingInflater;
import app.start.AgreementLinkSpan;
import app.start.AgreementClickHandler;

import fun.calrovel.app.R;

import androidx.viewbinding.ViewBinding;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import app.friend.binding.FragAgreementBinding;

public final class AgreementFragment extends BaseDialogFragment {
   public AgreementFragment() {
      super(AgreementBindingInflater.INSTANCE);
   }

   @Override
   public final void bindContent(ViewBinding viewBinding, Bundle savedInstanceState) {
      FragAgreementBinding binding = (FragAgreementBinding) viewBinding;
      Intrinsics.checkNotNullParameter(binding, "<this>");
      final TextView agreementText = binding.agreementText;
      // The fragment and its dialog are both made non-cancelable and ignore outside touches, so
      // back presses and taps outside do not dismiss it. getDialog may return null, which is why
      // each call is guarded.
      this.setCancelable(false);
      Dialog dialogX = this.getDialog();
      if (dialogX != null) {
         dialogX.setCancelable(false);
      }

      dialogX = this.getDialog();
      if (dialogX != null) {
         dialogX.setCanceledOnTouchOutside(false);
      }

      // Without LinkMovementMethod the clickable spans set below would not receive taps.
      agreementText.setMovementMethod(LinkMovementMethod.getInstance());
      String message = this.getString(R.string.privacy_protection_guidelines_description);
      Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
      String serviceAgreement = this.getString(R.string.user_service_agreement);
      Intrinsics.checkNotNullExpressionValue(serviceAgreement, "getString(...)");
      String privacyAgreement = this.getString(R.string.user_privacy_agreement);
      Intrinsics.checkNotNullExpressionValue(privacyAgreement, "getString(...)");
      // This is a case-sensitive search from index 0. A phrase that is absent from the description
      // gives -1 and gets no span.
      int serviceStart = StringsKt.indexOf(message, serviceAgreement, 0, false);
      int privacyStart = StringsKt.indexOf(message, privacyAgreement, 0, false);
      SpannableStringBuilder spannable = new SpannableStringBuilder(message);
      if (serviceStart > 0) {
         // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE. The span runs from the phrase start to start plus
         // phrase length, so a 6-character phrase found at 10 covers 10 to 16. The service span
         // gets 0 and the privacy span gets 1.
         spannable.setSpan(new AgreementLinkSpan(this, 0), serviceStart, serviceAgreement.length() + serviceStart, 17);
      }

      if (privacyStart > 0) {
         spannable.setSpan(new AgreementLinkSpan(this, 1), privacyStart, privacyAgreement.length() + privacyStart, 17);
      }

      agreementText.setText(spannable);
      ClickListeners.setClickListenerWithDefaults(binding.agreeButton, "agreement", new AgreementClickHandler(this, 0), 2);
      ClickListeners.setClickListenerWithDefaults(binding.disagreeButton, "agreement", new AgreementClickHandler(this, 1), 2);
   }
}

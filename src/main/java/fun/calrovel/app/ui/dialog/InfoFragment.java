/*
 * Shows a message dialog whose title, body and two button labels all come from the fragment
 * arguments. Any text that is null or empty hides its view. The dialog is made non-cancelable, so
 * it is closed only through its buttons. Both buttons are wired to a ResultClickListener that
 * shares the argument "request_key" and the request extras; the listeners differ only in their
 * last argument, 0 for the positive button and 1 for the negative one.
 */
package fun.calrovel.app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.dialog.BaseDialogFragment;
import app.dialog.ClickListeners;

import app.friend.binding.InfoFragmentBinding;

import info.InfoBindingFactory;
import app.captcha.ResultClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class InfoFragment extends BaseDialogFragment {

    public InfoFragment() {
        super(InfoBindingFactory.INSTANCE);
    }

    @Override
    public final void bindContent(ViewBinding binding, Bundle savedInstanceState) {
        InfoFragmentBinding fragmentInfoBinding = (InfoFragmentBinding) binding;
        Intrinsics.checkNotNullParameter(fragmentInfoBinding, "<this>");
        AppCompatTextView content = fragmentInfoBinding.contentText;
        AppCompatTextView title = fragmentInfoBinding.titleText;
        AppCompatTextView negativeButton = fragmentInfoBinding.negativeButton;
        AppCompatTextView positiveButton = fragmentInfoBinding.positiveButton;
        Bundle args = getArguments();
        // Without arguments nothing is bound: every view keeps its layout defaults and the dialog
        // stays cancelable.
        if (args != null) {
            // Both the fragment flag and the live dialog are set because getDialog may still
            // return null at this point. Blocking outside touches too means neither back nor a tap
            // beside the dialog dismisses it.
            setCancelable(false);
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.setCancelable(false);
            }
            Dialog dialog2 = getDialog();
            if (dialog2 != null) {
                dialog2.setCanceledOnTouchOutside(false);
            }

            String t = args.getString("title");
            String c = args.getString("content");
            String p = args.getString("positive");
            String n = args.getString("negative");
            String requestKey = args.getString("request_key");

            // Only a missing label falls back to the default text. An explicitly empty "positive"
            // string hides the button, since the length check below sees 0.
            String positiveText = p == null ? getString(fun.calrovel.app.R.string.btn_okay) : p;

            if (t == null || t.length() == 0) {
                title.setVisibility(View.GONE);
            } else {
                title.setText(t);
                title.setVisibility(View.VISIBLE);
            }

            if (c == null || c.length() == 0) {
                content.setVisibility(View.GONE);
            } else {
                content.setText(c);
                content.setVisibility(View.VISIBLE);
            }

            if (positiveText.length() == 0) {
                positiveButton.setVisibility(View.GONE);
            } else {
                positiveButton.setText(positiveText);
                positiveButton.setVisibility(View.VISIBLE);
            }

            if (n == null || n.length() == 0) {
                negativeButton.setVisibility(View.GONE);
            } else {
                negativeButton.setText(n);
                negativeButton.setVisibility(View.VISIBLE);
            }

            Bundle extras = args.getParcelable("request_extra");

            // A missing "request_extra" becomes an empty Bundle, so both listeners always receive
            // a non-null extras object.
            Bundle requestExtra = extras == null ? new Bundle() : extras;

            ClickListeners.setClickListenerWithDefaults(
                positiveButton,
                "info",
                new ResultClickListener(this, requestKey, requestExtra, 0),
                2
            );

            ClickListeners.setClickListenerWithDefaults(
                negativeButton,
                "info",
                new ResultClickListener(this, requestKey, requestExtra, 1),
                2
            );
        }
    }
}

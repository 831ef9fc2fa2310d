package app.shell;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.util5.MapApiRequest;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.setup.FogyModeFragment;

import kotlin.jvm.functions.Function1;

/**
 * Listeners of several screens, selected by kind; target is what the kind calls. Kinds written so
 * far:
 * 8 - MapApiRequest.setInsetsListener: window insets go to the target (a Function1 from insets to
 *     the insets passed on), except while an insets animation runs, whose progress reaches the
 *     target through InsetsAnimationHandler instead.
 * 19 - the fogy-mode sheet's TabLayoutMediator (target the FogyModeFragment): tab 0 is the
 *     precise-location tab, every other tab the frozen-location tab; each shows its mode icon after
 *     the label.
 * (PhoneAuthManager's kind 22, the carrier login page's click listener, is CommentCommand.)
 */
public final class CallbackAdapter implements OnApplyWindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (this.kind) {
            case 8:
                if (MapApiRequest.initialized) {
                    return insets;
                }
                return (WindowInsetsCompat) ((Function1) this.target).invoke(insets);
            default:
                throw new IllegalStateException("CallbackAdapter kind " + this.kind + " is not written yet");
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (this.kind) {
            case 19: {
                FogyModeFragment fragment = (FogyModeFragment) this.target;
                String title = fragment.getString(position == 0 ? R.string.fogy_precision : R.string.fogy_frozen);
                int icon = position == 0 ? R.drawable.ic_fogy_precision : R.drawable.ic_fogy_frozen;
                tab.setText(title);
                ViewGroup view = tab.view;
                // The icon goes after the label's text, tinted like the label.
                for (int child = 0; child < view.getChildCount(); child++) {
                    View item = view.getChildAt(child);
                    if (item instanceof TextView) {
                        TextView textView = (TextView) item;
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
                        textView.setCompoundDrawableTintList(textView.getTextColors());
                        break;
                    }
                }
                return;
            }
            default:
                throw new IllegalStateException("CallbackAdapter kind " + this.kind + " is not written yet");
        }
    }
}

package app.shell;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.setup.FogyModeFragment;

/**
 * The fogy-mode screen's kind of the merged window-insets/tab listener of this package, split into
 * a class of its own (target is what the kind calls). Kind:
 * 19 - the fogy-mode sheet's TabLayoutMediator (target the FogyModeFragment): tab 0 is the
 *     precise-location tab, every other tab the frozen-location tab; each shows its mode icon after
 *     the label.
 */
public final class FogyModeTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final Object target;

    public FogyModeTabStrategy(int kind, Object target) {
        this.kind = kind;
        this.target = target;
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

package app.task;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import app.friend.binding.CreatePointBinding;
import app.friend.binding.FlexibleBinding;
import fun.calrovel.app.ui.point.CreatePointFragment;

/**
 * The point name field's editor action of CreatePointFragment, split out of
 * {@link EditorActionListener} (its default branch, built there with kind 3; same arguments).
 */
public final class PointEditorAction implements TextView.OnEditorActionListener {

    public final int kind;

    public final Object first;

    public final Object second;

    public PointEditorAction(Object obj, int i, Object obj2) {

        this.kind = i;

        this.first = obj;

        this.second = obj2;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView v, int i, KeyEvent event) {

        switch (this.kind) {

            // Any kind other than 0 to 2 lands here and runs for every action id.
            default:

                CreatePointBinding this_with4 = (CreatePointBinding) this.first;

                CreatePointFragment this$0_3 = (CreatePointFragment) this.second;

                this_with4.etPointName.clearFocus();

                FlexibleBinding flexibleBinding = this$0_3.menuBinding;

                if (flexibleBinding != null) {

                    View textView = (AppCompatEditText) flexibleBinding.textView;

                    if (textView != null) {

                        textView.clearFocus();
                    }
                }

                return true;
        }
    }
}

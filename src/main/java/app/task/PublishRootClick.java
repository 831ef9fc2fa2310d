package app.task;

import android.view.View;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import fun.calrovel.app.databinding.FragMomentPublishBinding;

/**
 * Kind 3 of ClickListener, moved to a class of its own: a tap on the publish sheet's background
 * hides the keyboard and clears the focus. Constructor as ClickListener's: (keyboard controller,
 * kind, binding).
 */
public final class PublishRootClick implements View.OnClickListener {

    public final int kind;

    public final Object first;

    public final Object second;

    public PublishRootClick(Object obj, int i, Object obj2) {

        this.kind = i;

        this.first = obj;

        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        switch (this.kind) {
            case 3:

                SoftwareKeyboardControllerCompat this$0_4 = (SoftwareKeyboardControllerCompat) this.first;

                FragMomentPublishBinding this_with4 = (FragMomentPublishBinding) this.second;

                // Closes first, then removes focus from whichever direct child of the root still
                // holds it.
                this$0_4.hide();

                View focusedChild = this_with4.root.getFocusedChild();

                if (focusedChild != null) {

                    focusedChild.clearFocus();
                }

                return;

            default:
                throw new IllegalStateException("PublishRootClick kind " + this.kind);
        }
    }
}

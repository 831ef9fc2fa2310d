package fun.calrovel.app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.friend.binding.EditNameBinding;

/** The EditNameBinding binding under the name EditNameBindingInflater and its readers use (one binding, two names). */
public final class FragEditNameBinding extends EditNameBinding {
    public FragEditNameBinding(ConstraintLayout root, AppCompatEditText etName, View grabber, View ivCancel, View ivDone, AppCompatTextView tvHint) {
        super(root, etName, grabber, ivCancel, ivDone, tvHint);
    }
}

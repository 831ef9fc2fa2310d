package app.friend;

import android.view.View;

import app.dialog.BindingBottomSheetFragment;
import app.friend.binding.FragRemarkBinding;
import fun.calrovel.app.ui.friend.RemarkFragment;

import androidx.core.view.WindowInsetsCompat;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The remark sheet's kinds of the merged ClickAction, moved to a class of its own: kind 14 (the
 * sheet follows the keyboard's insets) and, as in the merged class, any other kind (the clear
 * button: hide the keyboard and close the sheet). Constructor as ClickAction's.
 */
public final class RemarkClickAction implements Function1 {
    public final int kind;

    public final Object target;

    public RemarkClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object it) {
        int kind = this.kind;
        Object target = this.target;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 14: {
                Intrinsics.checkNotNullParameter((WindowInsetsCompat) it, "it");
                final View root = ((FragRemarkBinding)target).getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                final int d = ((WindowInsetsCompat) it).getInsets(8).bottom;
                // Only the bottom padding follows the insets; left, top and right keep their
                // current values.
                root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), d);
                // Returning the CONSUMED value reports the insets as used up instead of handing
                // the originals on.
                final WindowInsetsCompat consumed = WindowInsetsCompat.CONSUMED;
                Intrinsics.checkNotNullExpressionValue(consumed, "CONSUMED");
                return consumed;
            }
            default: {
                Intrinsics.checkNotNullParameter((View) it, "it");
                // The RemarkFragment target is used through its BindingBottomSheetFragment type.
                final BindingBottomSheetFragment bindingBottomSheetFragment = (RemarkFragment)target;
                bindingBottomSheetFragment.getBinding().hide(WindowInsetsCompat.Type.ime());
                NavHostFragment.findNavController(bindingBottomSheetFragment).navigateUp();
                return unit;
            }
        }
    }
}

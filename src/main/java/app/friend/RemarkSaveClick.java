package app.friend;

import android.text.Editable;
import android.view.View;

import app.core2.RemarkSaveCoroutine;
import app.friend.binding.FragRemarkBinding;
import app.work.CoroutineLauncher;
import fun.calrovel.app.ui.friend.RemarkFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The remark sheet's save button, the default kind of the merged MarkerActionLambda, moved to a
 * class of its own: the trimmed text goes to RemarkSaveCoroutine. Constructor as
 * MarkerActionLambda's (binding, kind, fragment).
 */
public final class RemarkSaveClick implements Function1 {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public RemarkSaveClick(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.payload;
        Object obj2 = this.owner;
        switch (i) {
            default:
                FragRemarkBinding remarkBinding = (FragRemarkBinding) obj2;
                RemarkFragment remarkFragment = (RemarkFragment) obj3;
                Intrinsics.checkNotNullParameter((View) obj, "it");
                Editable editValue = remarkBinding.etRemark.getText();
                String text;
                String remark;
                // A missing editable gives a null remark, which is passed on unchanged to the save
                // coroutine.
                if (editValue != null && (text = editValue.toString()) != null) {
                    remark = StringsKt.trim((CharSequence) text).toString();
                } else {
                    remark = null;
                }
                CoroutineLauncher.launch(remarkFragment, null, new RemarkSaveCoroutine(remarkFragment, remark, null, 9), 3);
                return unit;
        }
    }
}

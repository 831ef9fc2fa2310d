package app.flow2;

import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import app.core.ToastUtil;
import app.flow.PointTypePickedTask;
import app.friend.binding.CreatePointBinding;
import app.friend.binding.FlexibleBinding;
import fun.calrovel.app.bean.TempPointBean;
import fun.calrovel.app.ui.point.CreatePointFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * The create-point screen's kind 2 of PointListParser, moved to a class of its own: the header's
 * next button confirms the place the user named. A blank name does nothing; with no type picked
 * yet the type menu opens first. Constructor as PointListParser's.
 */
public final class PointNameConfirm implements Function1 {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int kind;

    public PointNameConfirm(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        FlexibleBinding flexibleBinding = (FlexibleBinding) this.arg1;
        CreatePointFragment createPointFragment = (CreatePointFragment) this.arg2;
        CreatePointBinding createPointBinding = (CreatePointBinding) this.arg3;
        // Focus is cleared first, so pending edits are applied before the text is read.
        View focusedChild = ((LinearLayout) flexibleBinding.group).getFocusedChild();
        if (focusedChild != null) {
            focusedChild.clearFocus();
        }
        Editable text = ((AppCompatEditText) flexibleBinding.textView).getText();
        String s;
        String trim = (text == null || (s = text.toString()) == null) ? null : StringsKt.trim(s).toString();
        // A blank name after trimming does nothing.
        if (trim != null && trim.length() != 0) {
            int i = createPointFragment.pointType;
            // An offset of 0 means no category has been chosen yet. The user is sent to
            // the category list, and the trimmed name is carried into the follow-up.
            if (i == 0) {
                createPointBinding.categoryList.scrollToPosition(0);
                ToastUtil.showToast("请选择分类");
                createPointFragment.showMoreMenu(new PointTypePickedTask(createPointFragment, 4, trim));
            } else {
                // The non-zero offset is passed on as the point's category.
                createPointFragment.openStayPoints(new TempPointBean(0L, 0L, trim, i, createPointFragment.location, createPointFragment.startTime, null, null, 0, ""));
            }
        }
        return Unit.INSTANCE;
    }
}

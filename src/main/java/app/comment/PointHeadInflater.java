package app.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import app.dialog.ClickListeners;
import app.flow2.PointNameConfirm;
import app.friend.binding.CreatePointBinding;
import app.friend.binding.FlexibleBinding;
import app.geo.tasks.CreatePointClickHandler;
import app.geo.tasks.CreatePointFocusListener;
import app.geo.tasks.EditorActionListener;
import app.geo.tasks.PointNameClickListener;
import app.task.PointTextWatcher;

import androidx.viewbinding.ViewBindings;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.point.CreatePointFragment;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * The create-point screen's kind of HeadViewInflater (any kind but 0), moved to a class of its
 * own: the list header where the user names a new place, picks its type and confirms it.
 * Constructor as HeadViewInflater's.
 */
public final class PointHeadInflater implements Function3 {
    public final int kind;
    public final AppCompatDialogFragment owner;
    public final Object data;

    public PointHeadInflater(AppCompatDialogFragment adapterHost, Object obj, int i) {
        this.kind = i;
        this.owner = adapterHost;
        this.data = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object obj4 = this.data;
        AppCompatDialogFragment adapterHost = this.owner;
        CreatePointFragment createPointFragment = (CreatePointFragment) adapterHost;
        CreatePointBinding createPointBinding = (CreatePointBinding) obj4;
        LayoutInflater layoutInflater2 = (LayoutInflater) obj;
        ViewGroup viewGroup2 = (ViewGroup) obj2;
        boolean booleanValue2 = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater2, "inflater");
        Intrinsics.checkNotNullParameter(viewGroup2, "parent");
        // Returns the cached header when one exists, so the listeners below are attached
        // only once and later calls ignore inflater, parent and attach.
        FlexibleBinding flexibleBinding = createPointFragment.menuBinding;
        if (flexibleBinding != null) {
            return flexibleBinding;
        }
        // attachToRoot is always false; the view is added to parent only when attach is
        // true.
        View inflate2 = layoutInflater2.inflate(R.layout.view_head_create_point, viewGroup2, false);
        if (booleanValue2) {
            viewGroup2.addView(inflate2);
        }
        // i4 always holds the id being looked up, so the failure message names the first
        // view that is missing.
        int i4 = R.id.etName;
        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(inflate2, R.id.etName);
        if (appCompatEditText != null) {
            i4 = R.id.ivNext;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, R.id.ivNext);
            if (appCompatImageView != null) {
                i4 = R.id.ivType;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, R.id.ivType);
                if (appCompatImageView2 != null) {
                    LinearLayout linearLayout = (LinearLayout) inflate2;
                    FlexibleBinding pointBinding = new FlexibleBinding(linearLayout, appCompatEditText, appCompatImageView, appCompatImageView2, 2);
                    appCompatEditText.setOnFocusChangeListener(new CreatePointFocusListener(createPointFragment, 1));
                    appCompatEditText.setOnClickListener(new PointNameClickListener(createPointBinding));
                    appCompatEditText.addTextChangedListener(new PointTextWatcher(4, pointBinding));
                    appCompatEditText.setOnEditorActionListener(new EditorActionListener(pointBinding, 0));
                    ClickListeners.setClickListenerWithDefaults(appCompatImageView2, "type", new CreatePointClickHandler(createPointBinding, createPointFragment, 0), 2);
                    ClickListeners.setClickListenerWithDefaults(appCompatImageView, "point", new PointNameConfirm(2, pointBinding, createPointFragment, createPointBinding), 2);
                    // Alpha 0 makes the background fully transparent. The layout root must
                    // have a background, or this line throws.
                    linearLayout.getBackground().setAlpha(0);
                    // Cached before returning so the next call takes the early return
                    // above.
                    createPointFragment.menuBinding = pointBinding;
                    return pointBinding;
                }
            }
        }
        String resourceName2 = inflate2.getResources().getResourceName(i4);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }
}

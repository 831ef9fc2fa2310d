/*
 * Inflates the frag_nav_app layout and wraps its root and four child views in a FragNavAppBinding.
 * It is exposed as a three-argument Kotlin function reference, so it can be passed where a
 * (LayoutInflater, ViewGroup, Boolean) to binding function is expected. The static instance is the
 * only one created here. Child lookups run in a fixed order and stop at the first missing view,
 * whose resource name goes into the thrown exception.
 */
package app.geo.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.friend.binding.FragNavAppBinding;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.widget.GradientTextView;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NavAppBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * The arity, owner, name and signature arguments are only stored by FunctionReferenceImpl to
     * describe the reference; invoke does not read them.
     */
    public static final NavAppBindingInflater inflater = new NavAppBindingInflater(3, FragNavAppBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragNavAppBinding;", 0);

    public NavAppBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object inflater, Object parent, Object attach) {
        LayoutInflater layoutInflater = (LayoutInflater) inflater;
        ViewGroup viewGroup = (ViewGroup) parent;
        boolean attachToParent = ((Boolean) attach).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // The parent is used only for layout parameters, and attaching is done by hand below. When
        // attach is true the parent must be non-null, because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.frag_nav_app, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // i always holds the id being looked up, so the error below names the first view that was
        // missing. For example, if btnAmap is found but btnBaiduMap is not, i is R.id.btnBaiduMap
        // when the exception is built.
        int i = R.id.btnAmap;
        AppCompatTextView btnAmap = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btnAmap);
        if (btnAmap != null) {
            i = R.id.btnBaiduMap;
            AppCompatTextView btnBaiduMap = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btnBaiduMap);
            if (btnBaiduMap != null) {
                i = R.id.btnCancel;
                GradientTextView btnCancel = (GradientTextView) ViewBindings.findChildViewById(inflate, R.id.btnCancel);
                if (btnCancel != null) {
                    i = R.id.btnGoogleMap;
                    AppCompatTextView btnGoogleMap = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btnGoogleMap);
                    if (btnGoogleMap != null) {
                        // The layout's root must be a LinearLayout, or this cast throws
                        // ClassCastException even when every child was found.
                        return new FragNavAppBinding((LinearLayout) inflate, btnAmap, btnBaiduMap, btnCancel, btnGoogleMap);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}

/*
 * Inflates the visibility sheet's layout and binds its four text views into a VisibilityBinding,
 * exposed as a three-argument function taking the inflater, the parent and the attach flag. The
 * layout is always inflated unattached and is added to the parent by hand only when attach is
 * true. The children are looked up one after another, and the first one that is absent ends the
 * chain with an exception. INSTANCE is one shared factory for callers that take it as a value.
 */
package app.publish.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.friend.binding.VisibilityBinding;
import fun.calrovel.app.R;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** VisibilityBinding's inflate(inflater, parent, attach) as the sheet's binding factory. */
public final class VisibilitySheetBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final VisibilitySheetBindingInflater INSTANCE = new VisibilitySheetBindingInflater();

    public VisibilitySheetBindingInflater() {
        // These arguments only describe the referenced function: arity 3, owner VisibilityBinding,
        // name inflate and its JVM signature. invoke never reads them and does the inflation
        // itself.
        super(3, VisibilityBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/friend/binding/VisibilityBinding;", 0);
    }

    @Override
    public final Object invoke(Object inflater, Object parent, Object attach) {
        ViewGroup group = (ViewGroup) parent;
        // attachToRoot is false so that inflate returns the layout root, which the later cast to
        // LinearLayout needs.
        View view = ((LayoutInflater) inflater).inflate(R.layout.dialog_visibility, group, false);
        if ((Boolean) attach) {
            group.addView(view);
        }
        // id is reassigned before each lookup so the exception names the view that was absent. For
        // example, if optionPrivate is missing, the message ends with the resource name of
        // R.id.optionPrivate.
        int id = R.id.optionPublic;
        AppCompatTextView optionPublic = ViewBindings.findChildViewById(view, id);
        if (optionPublic != null) {
            id = R.id.optionFriends;
            AppCompatTextView optionFriends = ViewBindings.findChildViewById(view, id);
            if (optionFriends != null) {
                id = R.id.optionPrivate;
                AppCompatTextView optionPrivate = ViewBindings.findChildViewById(view, id);
                if (optionPrivate != null) {
                    id = R.id.btnCancel;
                    AppCompatTextView btnCancel = ViewBindings.findChildViewById(view, id);
                    if (btnCancel != null) {
                        return new VisibilityBinding((LinearLayout) view, optionPublic, optionFriends, optionPrivate, btnCancel);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

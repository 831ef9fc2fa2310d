/*
 * A single shared Kotlin function reference to the gender sheet binding's static inflate, usable
 * where a three-argument function is expected; invoke casts each untyped argument before calling
 * it.
 */
package support;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.friend.binding.EditGenderBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Function reference to EditGenderBinding.inflate (the gender sheet's binding). */
public final class EditGenderBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final EditGenderBindingInflater INSTANCE = new EditGenderBindingInflater();

    public EditGenderBindingInflater() {
        // Arity 3, the owner class, the name and the JVM signature describe the referenced method
        // to Kotlin's reflection; the final 0 is the flags value.
        super(3, EditGenderBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/friend/binding/EditGenderBinding;", 0);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        return EditGenderBinding.inflate((LayoutInflater) p0, (ViewGroup) p1, (Boolean) p2);
    }
}

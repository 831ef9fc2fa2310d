/*
 * A shared Kotlin function reference that passes the avatar binding's static inflate method around
 * as a three-argument function; invoke casts the untyped arguments and forwards them.
 */
package support;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import databinding.AvatarBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Function reference to databinding.AvatarBinding.inflate (the avatar pick sheet's binding). */
public final class AvatarBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final AvatarBindingInflater INSTANCE = new AvatarBindingInflater();

    public AvatarBindingInflater() {
        super(3, AvatarBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Ldatabinding/AvatarBinding;", 0);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // A null or non-Boolean third argument fails when it is cast or unboxed.
        return AvatarBinding.inflate((LayoutInflater) p0, (ViewGroup) p1, (Boolean) p2);
    }
}

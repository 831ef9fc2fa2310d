/*
 * Function-reference object standing in for LocationPermissionBinding.inflate with arity 3, so
 * INSTANCE can be passed wherever a (LayoutInflater, ViewGroup, Boolean) to binding function is
 * expected. invoke inflates frag_location_permission, attaches it to the parent only if asked,
 * then checks eleven required children in a fixed order. It builds the binding from the root and
 * nine of those children. The first absent child aborts with a NullPointerException that names
 * that view's resource, so any change to the layout's IDs must be matched here.
 */
package app.permission;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.friend.binding.LocationPermissionBinding;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.widget.PermissionStatusText;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class LocationPermissionBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Shared singleton. The arguments give arity 3, the owner class, the function name, its JVM
     * signature and flags 0, which the base class keeps to describe the referenced function.
     */
    public static final LocationPermissionBindingInflater INSTANCE = new LocationPermissionBindingInflater(3, LocationPermissionBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragLocationPermissionBinding;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        // Arguments arrive untyped; the third must be a Boolean, and unboxing a null one throws.
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflated with attachToRoot false so the parent only supplies layout parameters.
        // Attaching is left to the flag below, which needs a non-null parent when true.
        View inflate = layoutInflater.inflate(R.layout.frag_location_permission, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // i always holds the ID being checked, so after any failed lookup it names the missing
        // view for the message at the end.
        int i = R.id.grabber;
        View x = ViewBindings.findChildViewById(inflate, R.id.grabber);
        if (x != null) {
            i = R.id.ivClose;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivClose);
            if (appCompatImageView != null) {
                i = R.id.llBase;
                // llBase and tvTitle must exist, but neither is passed to the binding.
                if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llBase)) != null) {
                    i = R.id.llExtra;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llExtra);
                    if (linearLayout != null) {
                        i = R.id.permBackgroundLocation;
                        PermissionStatusText permissionStatusText = (PermissionStatusText) ViewBindings.findChildViewById(inflate, R.id.permBackgroundLocation);
                        if (permissionStatusText != null) {
                            i = R.id.permBatteryOptimization;
                            PermissionStatusText permissionStatusText2 = (PermissionStatusText) ViewBindings.findChildViewById(inflate, R.id.permBatteryOptimization);
                            if (permissionStatusText2 != null) {
                                i = R.id.permBgRun;
                                PermissionStatusText permissionStatusText3 = (PermissionStatusText) ViewBindings.findChildViewById(inflate, R.id.permBgRun);
                                if (permissionStatusText3 != null) {
                                    i = R.id.permCoarseLocation;
                                    PermissionStatusText permissionStatusText4 = (PermissionStatusText) ViewBindings.findChildViewById(inflate, R.id.permCoarseLocation);
                                    if (permissionStatusText4 != null) {
                                        i = R.id.permFineLocation;
                                        PermissionStatusText permissionStatusText5 = (PermissionStatusText) ViewBindings.findChildViewById(inflate, R.id.permFineLocation);
                                        if (permissionStatusText5 != null) {
                                            i = R.id.permNotification;
                                            PermissionStatusText permissionStatusText6 = (PermissionStatusText) ViewBindings.findChildViewById(inflate, R.id.permNotification);
                                            if (permissionStatusText6 != null) {
                                                i = R.id.tvTitle;
                                                if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle)) != null) {
                                                    // The root is cast to ConstraintLayout, so the
                                                    // layout's top element must be one or this throws
                                                    // ClassCastException. The arguments follow the
                                                    // lookup order, leaving out llBase and tvTitle.
                                                    return new LocationPermissionBinding((ConstraintLayout) inflate, x, appCompatImageView, linearLayout, permissionStatusText, permissionStatusText2, permissionStatusText3, permissionStatusText4, permissionStatusText5, permissionStatusText6);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if permBgRun were removed from
        // the layout, i equals R.id.permBgRun here and the message ends with that resource's full
        // package:type/entry name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public LocationPermissionBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}

/*
 * Inflates the privacy-setting layout and wraps its views in a FragPrivacySettingBinding, exposed
 * as a three-argument Kotlin function reference through INSTANCE. invoke takes a LayoutInflater, a
 * parent ViewGroup and an attach flag. It inflates without attaching, adds the root to the parent
 * when asked, then looks up each required child by ID in a fixed order. The first lookup that
 * returns null stops the chain, and a NullPointerException names that ID. When every view is
 * found, the root and the kept views go into the binding.
 */
package app.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.widget.DescriptionSwitch;

import app.friend.binding.FragPrivacySettingBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class PrivacySettingBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Holds no state, so this one instance serves every caller; the arity 3 and the name and
     * signature strings describe the referenced inflate method to the function-reference
     * machinery.
     */
    public static final PrivacySettingBindingInflater INSTANCE = new PrivacySettingBindingInflater(3, FragPrivacySettingBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragPrivacySettingBinding;", 0);

    public PrivacySettingBindingInflater(int arity, Class cls, String str, String str2, int flags) {
        super(arity, cls, str, str2, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        // A null attach flag fails here on unboxing.
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        // Only the inflater is null-checked: a null parent is accepted by inflate, but with the
        // attach flag true it fails at addView.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Passing the parent with attachToRoot false lets LayoutInflater build layout params from
        // it without adding the view; attaching is left to the flag check below.
        View inflate = layoutInflater.inflate(R.layout.frag_privacy_setting, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // missingId is advanced before each lookup, so when one fails it holds that view's ID: if
        // grabber and itemHideMyFriends exist but itemInvisibleToOthers does not, the exception
        // names itemInvisibleToOthers.
        int missingId = R.id.grabber;
        View grabber = ViewBindings.findChildViewById(inflate, R.id.grabber);
        if (grabber != null) {
            missingId = R.id.itemHideMyFriends;
            DescriptionSwitch itemHideMyFriends = (DescriptionSwitch) ViewBindings.findChildViewById(inflate, R.id.itemHideMyFriends);
            if (itemHideMyFriends != null) {
                missingId = R.id.itemInvisibleToOthers;
                DescriptionSwitch itemInvisibleToOthers = (DescriptionSwitch) ViewBindings.findChildViewById(inflate, R.id.itemInvisibleToOthers);
                if (itemInvisibleToOthers != null) {
                    missingId = R.id.itemNotRecommended;
                    DescriptionSwitch itemNotRecommended = (DescriptionSwitch) ViewBindings.findChildViewById(inflate, R.id.itemNotRecommended);
                    if (itemNotRecommended != null) {
                        missingId = R.id.ivClose;
                        AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivClose);
                        if (ivClose != null) {
                            missingId = R.id.tv2;
                            // tv2 must exist, but it is only checked and not passed to the
                            // binding; tvTitle below is treated the same way.
                            if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tv2)) != null) {
                                missingId = R.id.tvBlacklist;
                                AppCompatTextView tvBlacklist = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvBlacklist);
                                if (tvBlacklist != null) {
                                    missingId = R.id.tvTitle;
                                    if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle)) != null) {
                                        // The layout root is cast to ConstraintLayout, so a root
                                        // of another type throws ClassCastException.
                                        return new FragPrivacySettingBinding((ConstraintLayout) inflate, grabber, itemHideMyFriends, itemInvisibleToOthers, itemNotRecommended, ivClose, tvBlacklist);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored ID into
        // its full resource name for the message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

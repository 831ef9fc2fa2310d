/*
 * Inflates the setup screen layout and wraps its views in a FragSetupBinding, exposed as a
 * three-argument Kotlin function reference through INSTANCE. invoke takes an inflater, an optional
 * parent and an attach flag, inflates without attaching, and adds the root to the parent only when
 * the flag is true. It then looks up eleven child views by ID in a fixed order. The first absent
 * one stops the chain and is named in a NullPointerException. When all are present, every one of
 * them goes into the binding along with the root.
 */
package app.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fun.calrovel.app.R;

import app.friend.binding.FragSetupBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class SetupBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * A single stateless instance; the arity and the name and signature strings identify the
     * inflate method this reference stands for.
     */
    public static final SetupBindingInflater INSTANCE = new SetupBindingInflater(3, FragSetupBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragSetupBinding;", 0);

    public SetupBindingInflater(int arity, Class cls, String str, String str2, int flags) {
        super(arity, cls, str, str2, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        // The attach flag is unboxed from a Boolean, so passing null throws before any inflation.
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        // The parent is not checked: inflate accepts null, but a true attach flag with a null
        // parent fails at addView.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // The parent supplies layout params even though attachToRoot is false; the actual attach
        // happens in the next step only when requested.
        View inflate = layoutInflater.inflate(R.layout.frag_setup, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // missingId always names the view about to be looked up, so whichever lookup comes back
        // null first is the one reported; if the first eight buttons exist but grabber does not,
        // the message names grabber.
        int missingId = R.id.btnAboutUs;
        AppCompatTextView btnAboutUs = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btnAboutUs);
        if (btnAboutUs != null) {
            missingId = R.id.btnAccountSettings;
            AppCompatTextView btnAccountSettings = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btnAccountSettings);
            if (btnAccountSettings != null) {
                missingId = R.id.btnFeedback;
                AppCompatTextView btnFeedback = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btnFeedback);
                if (btnFeedback != null) {
                    missingId = R.id.btnFogyMode;
                    AppCompatTextView btnFogyMode = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btnFogyMode);
                    if (btnFogyMode != null) {
                        missingId = R.id.btnLocationPermission;
                        AppCompatTextView btnLocationPermission = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btnLocationPermission);
                        if (btnLocationPermission != null) {
                            missingId = R.id.btnPrivacyPolicy;
                            AppCompatTextView btnPrivacyPolicy = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btnPrivacyPolicy);
                            if (btnPrivacyPolicy != null) {
                                missingId = R.id.btnPrivacySetting;
                                AppCompatTextView btnPrivacySetting = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btnPrivacySetting);
                                if (btnPrivacySetting != null) {
                                    missingId = R.id.btnTeenager;
                                    AppCompatTextView btnTeenager = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btnTeenager);
                                    if (btnTeenager != null) {
                                        missingId = R.id.grabber;
                                        // grabber and viewSetupWorld are looked up as plain Views,
                                        // so any view type under those IDs is accepted, while the
                                        // buttons must be AppCompatTextView or the cast throws.
                                        View grabber = ViewBindings.findChildViewById(inflate, R.id.grabber);
                                        if (grabber != null) {
                                            missingId = R.id.ivClose;
                                            AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivClose);
                                            if (ivClose != null) {
                                                missingId = R.id.viewSetupWorld;
                                                View viewSetupWorld = ViewBindings.findChildViewById(inflate, R.id.viewSetupWorld);
                                                if (viewSetupWorld != null) {
                                                    // All eleven children are kept, unlike lookups that
                                                    // only verify presence; the root must be a
                                                    // ConstraintLayout or this cast throws.
                                                    return new FragSetupBinding((ConstraintLayout) inflate, btnAboutUs, btnAccountSettings, btnFeedback, btnFogyMode, btnLocationPermission, btnPrivacyPolicy, btnPrivacySetting, btnTeenager, grabber, ivClose, viewSetupWorld);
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
        // Only reached after a failed lookup; the numeric ID is converted to its resource name so
        // the message identifies the layout entry.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

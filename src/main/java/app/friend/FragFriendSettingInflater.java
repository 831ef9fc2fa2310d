/*
 * Builds the view binding for the friend settings layout, serving as a three-argument function
 * object (inflater, parent, attach flag) through the shared INSTANCE. invoke inflates the layout
 * and attaches it if asked. It then looks up each required child in a fixed order and passes the
 * found views into the binding constructor. The first child that cannot be found ends the chain
 * and becomes an exception naming its resource.
 */
package app.friend;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function3;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.widget.DescriptionSwitch;

import app.friend.binding.FragFriendSettingBinding;

public final class FragFriendSettingInflater extends FunctionReferenceImpl implements Function3 {

    /**
     * Arity 3 matches invoke's three parameters; the owner class, name and signature describe the
     * binding's static inflate method that this function object refers to.
     */
    public static final FragFriendSettingInflater INSTANCE = new FragFriendSettingInflater(3, FragFriendSettingBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragFriendSettingBinding;", 0);

    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater inflater = (LayoutInflater) inflaterArg;
        ViewGroup viewGroup = (ViewGroup) parentArg;
        boolean booleanValue = (Boolean) attachArg;
        // Inflating with attachToRoot false makes the call return the layout's own root rather
        // than the parent, and that root is what the binding wraps. Attaching is done by hand
        // below, so a true flag needs a non-null parent.
        View inflate = inflater.inflate(R.layout.frag_friend_setting, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // missingId is set to each id before that id is looked up, so when a lookup returns null
        // it already holds the failing id; for example, a layout lacking btnReport leaves
        // missingId at R.id.btnReport.
        int missingId = R.id.btnDelete;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btnDelete);
        if (appCompatTextView != null) {
            missingId = R.id.btnRemark;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btnRemark);
            if (appCompatTextView2 != null) {
                missingId = R.id.btnReport;
                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btnReport);
                if (appCompatTextView3 != null) {
                    missingId = R.id.grabber;
                    View grabber = ViewBindings.findChildViewById(inflate, R.id.grabber);
                    if (grabber != null) {
                        missingId = R.id.groupMyFriend;
                        Group group = (Group) ViewBindings.findChildViewById(inflate, R.id.groupMyFriend);
                        if (group != null) {
                            missingId = R.id.itemBlock;
                            DescriptionSwitch descriptionSwitch = (DescriptionSwitch) ViewBindings.findChildViewById(inflate, R.id.itemBlock);
                            if (descriptionSwitch != null) {
                                missingId = R.id.itemStar;
                                DescriptionSwitch descriptionSwitch2 = (DescriptionSwitch) ViewBindings.findChildViewById(inflate, R.id.itemStar);
                                if (descriptionSwitch2 != null) {
                                    missingId = R.id.ivClose;
                                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivClose);
                                    if (appCompatImageView != null) {
                                        missingId = R.id.tvRemark;
                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvRemark);
                                        if (appCompatTextView4 != null) {
                                            missingId = R.id.tvTitle;
                                            // tvTitle must exist for the binding to be built, but
                                            // it is only checked and is not passed to the
                                            // constructor.
                                            if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle)) != null) {
                                                // The root cast assumes the layout's top view is a
                                                // ConstraintLayout; any other root type throws
                                                // ClassCastException here.
                                                return new FragFriendSettingBinding((ConstraintLayout) inflate, appCompatTextView, appCompatTextView2, appCompatTextView3, grabber, group, descriptionSwitch, descriptionSwitch2, appCompatImageView, appCompatTextView4);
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
        // Reached only when a lookup returns null. getResourceName gives the full
        // package:type/name form, so the message names the missing child, ending in id/btnReport
        // in the example above.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public FragFriendSettingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}

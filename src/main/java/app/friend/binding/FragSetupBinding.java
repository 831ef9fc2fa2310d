/*
 * Collects the views of the settings sheet: eight text rows, a close icon, a grabber, a root
 * layout and one more view. The constructor stores each view under its id name, then adds a second
 * set of names. Two of these name the icon and the grabber. The other eight give the rows ordinal
 * names, so code can reach a row either by what it opens or by its place. All fields are final and
 * getRoot returns the stored root.
 */
package app.friend.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for frag_setup (SetupBindingInflater's constructor order). Descriptive names its readers use hold the same views.
 */
public final class FragSetupBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final androidx.appcompat.widget.AppCompatTextView btnAboutUs;
    public final androidx.appcompat.widget.AppCompatTextView btnAccountSettings;
    public final androidx.appcompat.widget.AppCompatTextView btnFeedback;
    public final androidx.appcompat.widget.AppCompatTextView btnFogyMode;
    public final androidx.appcompat.widget.AppCompatTextView btnLocationPermission;
    public final androidx.appcompat.widget.AppCompatTextView btnPrivacyPolicy;
    public final androidx.appcompat.widget.AppCompatTextView btnPrivacySetting;
    public final androidx.appcompat.widget.AppCompatTextView btnTeenager;
    public final android.view.View grabber;
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    /**
     * viewSetupWorld is the only view here that gets no alias.
     */
    public final android.view.View viewSetupWorld;
    /**
     * icon is ivClose and divider is grabber; both names refer to the same objects.
     */
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final android.view.View divider;
    /**
     * The row names do not follow the constructor's argument order. firstRow to fifthRow are
     * account settings, location permission, btnFogyMode, privacy setting and privacy policy.
     * brandRow is btnTeenager, then seventhRow is feedback and eighthRow is about us. Moving a row
     * in the layout means changing this mapping as well.
     */
    public final androidx.appcompat.widget.AppCompatTextView firstRow;
    public final androidx.appcompat.widget.AppCompatTextView secondRow;
    public final androidx.appcompat.widget.AppCompatTextView thirdRow;
    public final androidx.appcompat.widget.AppCompatTextView fourthRow;
    public final androidx.appcompat.widget.AppCompatTextView fifthRow;
    public final androidx.appcompat.widget.AppCompatTextView brandRow;
    public final androidx.appcompat.widget.AppCompatTextView seventhRow;
    public final androidx.appcompat.widget.AppCompatTextView eighthRow;

    /**
     * Twelve arguments; the eight AppCompatTextView buttons follow each other in alphabetical
     * order. Because they share one type, a swapped pair compiles and silently moves both the
     * button field and its row alias to the wrong view.
     */
    public FragSetupBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.appcompat.widget.AppCompatTextView btnAboutUs, androidx.appcompat.widget.AppCompatTextView btnAccountSettings, androidx.appcompat.widget.AppCompatTextView btnFeedback, androidx.appcompat.widget.AppCompatTextView btnFogyMode, androidx.appcompat.widget.AppCompatTextView btnLocationPermission, androidx.appcompat.widget.AppCompatTextView btnPrivacyPolicy, androidx.appcompat.widget.AppCompatTextView btnPrivacySetting, androidx.appcompat.widget.AppCompatTextView btnTeenager, android.view.View grabber, androidx.appcompat.widget.AppCompatImageView ivClose, android.view.View viewSetupWorld) {
        this.root = root;
        this.btnAboutUs = btnAboutUs;
        this.btnAccountSettings = btnAccountSettings;
        this.btnFeedback = btnFeedback;
        this.btnFogyMode = btnFogyMode;
        this.btnLocationPermission = btnLocationPermission;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.btnPrivacySetting = btnPrivacySetting;
        this.btnTeenager = btnTeenager;
        this.grabber = grabber;
        this.ivClose = ivClose;
        this.viewSetupWorld = viewSetupWorld;
        this.icon = ivClose;
        this.divider = grabber;
        this.firstRow = btnAccountSettings;
        this.secondRow = btnLocationPermission;
        this.thirdRow = btnFogyMode;
        this.fourthRow = btnPrivacySetting;
        this.fifthRow = btnPrivacyPolicy;
        this.brandRow = btnTeenager;
        this.seventhRow = btnFeedback;
        this.eighthRow = btnAboutUs;
    }

    /**
     * Narrowed to ConstraintLayout so callers get the layout type without a cast.
     */
    @Override
    public final androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return this.root;
    }
}

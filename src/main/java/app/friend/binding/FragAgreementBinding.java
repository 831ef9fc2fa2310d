package app.friend.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * View binding for frag_agreement, the consent dialog: a LinearLayout root with the agree and
 * disagree buttons and the agreement text. The title view is looked up by the inflater but not
 * kept.
 */
public final class FragAgreementBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatTextView agreeButton;
    public final AppCompatTextView disagreeButton;
    public final AppCompatTextView agreementText;

    public FragAgreementBinding(LinearLayout linearLayout, AppCompatTextView btnAgree, AppCompatTextView btnDisagree, AppCompatTextView tvContent) {
        this.root = linearLayout;
        this.agreeButton = btnAgree;
        this.disagreeButton = btnDisagree;
        this.agreementText = tvContent;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

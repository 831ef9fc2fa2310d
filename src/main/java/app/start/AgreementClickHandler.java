/*
 * Handles the two buttons of the agreement dialog, with the mode picking which one. Mode 0 records
 * consent in MMKV under privacy_agree, initializes PhoneAuthManager with the host activity, and
 * navigates up. Any other mode dismisses the fragment and finishes its activity when one is
 * attached.
 */
package app.start;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.tencent.mmkv.MMKV;

import app.core.Storage;
import app.net3.PhoneAuthManager;

import fun.calrovel.app.ui.start.AgreementFragment;

public final class AgreementClickHandler implements Function1 {
    public final int mode;
    public final AgreementFragment fragment;

    public AgreementClickHandler(AgreementFragment agreementFragment, int i) {
        this.mode = i;
        this.fragment = agreementFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        AgreementFragment agreementFragment = this.fragment;
        switch (i) {
            case 0:
                // The flag is saved before navigating so that the destination listener checking
                // privacy_agree already sees it. requireActivity throws if the fragment is
                // detached.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ((MMKV) Storage.STORAGE.mmkv).encode("privacy_agree", true);
                Boolean bool = PhoneAuthManager.accelerated;
                PhoneAuthManager.init(agreementFragment.requireActivity());
                FragmentKt.findNavController(agreementFragment).navigateUp();
                return unit;
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                agreementFragment.dismiss();
                // getActivity can be null once the fragment is detached; then only the dismissal
                // happens.
                Activity activity = agreementFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return unit;
        }
    }
}

package app.start;

import android.app.Activity;
import android.view.View;

import com.tencent.mmkv.MMKV;

import app.core.Storage;
import app.net3.PhoneAuthManager;

import fun.calrovel.app.ui.start.AgreementFragment;

/**
 * Mode 0 handles agreement; any other mode handles refusal and closes the host activity.
 */
public final class AgreementClickHandler implements hl.l_2 {
    public final int mode;
    public final AgreementFragment fragment;

    public AgreementClickHandler(AgreementFragment agreementFragment, int i) {
        this.mode = i;
        this.fragment = agreementFragment;
    }

    @Override
    public final Object a(Object obj) {
        int i = this.mode;
        tk.r_2 unit = tk.r_2.a;
        AgreementFragment agreementFragment = this.fragment;
        switch (i) {
            case 0:
                il.h_2.e((View) obj, "it");
                ((MMKV) Storage.STORAGE.b).l("privacy_agree", true);
                Boolean bool = PhoneAuthManager.accelerated;
                PhoneAuthManager.init(agreementFragment.I());
                ag.a_2.l(agreementFragment).e();
                return unit;
            default:
                il.h_2.e((View) obj, "it");
                agreementFragment.Q();
                // finish only runs when c() returns an activity; otherwise only Q runs.
                Activity activity = agreementFragment.c();
                if (activity != null) {
                    activity.finish();
                }
                return unit;
        }
    }
}

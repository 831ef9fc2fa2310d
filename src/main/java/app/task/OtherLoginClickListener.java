/*
 * Handles clicks on the other-login screen's three icons as a Kotlin Function1 of View that always
 * returns Unit. Mode 0 passes WECHAT, mode 1 passes QQ and every other mode passes PHONE to the
 * fragment's startLogin.
 */
package app.task;

import android.view.View;

import kotlin.Unit;

import fun.calrovel.app.ui.login.OtherLoginFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class OtherLoginClickListener implements Function1 {
    /**
     * 0 and 1 pick the two third-party types; every other value falls to PHONE.
     */
    public final int mode;
    public final OtherLoginFragment fragment;

    public OtherLoginClickListener(OtherLoginFragment otherLoginFragment, int i) {
        this.mode = i;
        this.fragment = otherLoginFragment;
    }

    /**
     * The view is only checked for null; the chosen type alone drives startLogin.
     */
    private final void onClickStub(View p0) {
        Intrinsics.checkNotNullParameter(p0, "it");
        this.fragment.startLogin(MapStatusUpdateData.WECHAT);
    }

    private final void onClickStub1(View p0) {
        Intrinsics.checkNotNullParameter(p0, "it");
        this.fragment.startLogin(MapStatusUpdateData.QQ);
    }

    private final void onClickStub2(View p0) {
        Intrinsics.checkNotNullParameter(p0, "it");
        this.fragment.startLogin(MapStatusUpdateData.PHONE);
    }

    @Override // functions.Callback2
    public final Object invoke(Object obj) {
        View view = (View) obj;
        switch (this.mode) {
            case 0:
                onClickStub(view);
                return Unit.INSTANCE;
            case 1:
                onClickStub1(view);
                return Unit.INSTANCE;
            default:
                onClickStub2(view);
                return Unit.INSTANCE;
        }
    }
}

/*
 * UMShareAPI in which every override does nothing: d returns null, f returns false, and the rest
 * ignore their arguments, so no callback passed in is ever invoked.
 */
package share.auth;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.f0_2;

import app.policy.AppNameHolder;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.handler.UMSSOHandler;

import ni.PlatformType;

public final class NoopShareApi extends UMShareAPI {

    @Override
    public final void e(f0_2 shareAction, PlatformType platform, AuthCallback authCallback) {

    }

    @Override
    public final UMSSOHandler d() {
        return null;
    }

    @Override
    public final boolean f(f0_2 shareAction, PlatformType platform) {
        // Reports false for every fragment and platform.
        return false;
    }

    @Override
    public final void b(Activity activity, a1.ShareRequest request) {


    }

    @Override
    public final void h(AppNameHolder policy) {


    }


    @Override
    public final void g(int requestCode, int resultCode, Intent data) {


    }
}

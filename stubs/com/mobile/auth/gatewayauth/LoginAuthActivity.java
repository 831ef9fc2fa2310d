// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth, not served): the
// activity of the carrier login page. The stand-in helper hands the token out without a page, so
// nothing starts this one here; the app only recognises it among its activities.
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}

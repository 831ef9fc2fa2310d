// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth, not served): the
// listener of taps on the carrier login page (code "700000" back, "700001" other way, "700002"
// login button, "700003" agreement box ...; jsonString holds e.g. {"isChecked": true}).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}

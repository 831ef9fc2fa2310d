// Stand-in for the resource ids of the Aliyun phone-number auth SDK's AAR (com.mobile.auth, not
// served): the id of the login page's "other way" text view, which the app restyles.
package com.mobile.auth;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int authsdk_switch_view = 0x7e010001;
    }
}

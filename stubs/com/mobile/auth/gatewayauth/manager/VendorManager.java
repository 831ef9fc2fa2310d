// Stand-in for the number-auth SDK's class VendorManager (com.mobile.auth.gatewayauth.manager, not served by any registry).
package com.mobile.auth.gatewayauth.manager;

/** A carrier vendor's manager; the callers here use only its nested AuthResult type. */
public class VendorManager {

    /** A vendor's auth result; the callers here only hold and return it. */
    public static class AuthResult {
    }
}

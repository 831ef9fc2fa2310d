// Stand-in for the number-auth SDK's class BaseResult (com.mobile.auth.gatewayauth.manager.base, not served by any registry).
package com.mobile.auth.gatewayauth.manager.base;

/** Base of a vendor request's result; the callers here only hold and return it. */
public class BaseResult {
}

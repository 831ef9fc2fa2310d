// Stand-in for the number-auth SDK's model class ConfigRule (com.mobile.auth.gatewayauth.model, not served by any registry).
package com.mobile.auth.gatewayauth.model;

/** A configuration rule; the callers here only hold and return it. */
public class ConfigRule {
}

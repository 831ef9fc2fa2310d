// Stand-in for the device-ID SDK's query result (obfuscated in the tree as h0.j0_2): one row of the
// system's open-id provider.
package openid;

public final class OpenIdResult {
    /** Status code of the provider; 1000 is success. */
    public int b;
    /** Time (ms since the epoch) until which the value is valid. */
    public long c;
    /** The id, or null. */
    public Object d;
}

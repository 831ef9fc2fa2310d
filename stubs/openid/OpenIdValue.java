// Stand-in for the device-ID SDK's cached value (obfuscated in the tree as ah.j): the last id read
// from the system's open-id provider, until when it stays valid, and the key it is asked for by.
package openid;

public final class OpenIdValue {
    /** Time (ms since the epoch) until which b may be handed out without asking again. */
    public long a;
    /** The cached id. */
    public Object b;
    /** The key asked for ("oaid"). */
    public Object c;

    public OpenIdValue(Object key) {
        this.c = key;
    }
}

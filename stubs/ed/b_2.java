package ed;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in, under the tree's name, for the Baidu gdid (xclient) SDK's static state (an obfuscated
 * SDK class, not served): a() makes sure the state exists, i holds the shared parameters the host
 * hands over (app.util6.AppUtils.putSharedParams), f is the application context the host set.
 */
public final class b_2 {
    public static final HashMap i = new HashMap();
    public static volatile Context f;
    private static volatile boolean ready;

    private b_2() {
    }

    public static synchronized void a() {
        ready = true;
    }
}

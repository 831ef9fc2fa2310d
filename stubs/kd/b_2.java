package kd;

import com.baidu.xclient.gdid.jni.Native;

/**
 * Stand-in, under the tree's name, for the Baidu gdid (xclient) SDK's native-bridge holder (an
 * obfuscated SDK class, not served): a(context) gives the one holder, whose b is the SDK's Native
 * bridge (the stand-in in stubs/com/baidu/xclient/gdid/jni).
 */
public final class b_2 {
    private static b_2 holder;

    public final Object b = new Native();

    private b_2() {
    }

    public static synchronized b_2 a(Object context) {
        if (holder == null) {
            holder = new b_2();
        }
        return holder;
    }
}

package sh;

/**
 * Stand-in, under the tree's name, for the UMeng SDK's envelope-key holder (an obfuscated class of
 * the UMeng analytics SDK that the served common artifact does not carry): a is the working key,
 * b the primary key taken from "ek__id", c the name of the preferences file the sub-process backup
 * key is read from, d that backup key; a() makes sure the holder is set up, b(seed) turns a seed
 * into a key. The stand-in keeps keys as the seed text (it encrypts nothing).
 */
public final class a_2 {
    public static volatile String a;
    public static volatile String b;
    public static volatile String c = "umeng_envelope_keys";
    public static volatile String d;

    private a_2() {
    }

    public static synchronized void a() {
        if (a == null) {
            a = "";
        }
    }

    public static String b(String seed) {
        return seed;
    }
}

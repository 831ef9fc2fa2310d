package crypto;

/**
 * Stand-in, under the tree's name, for the UMeng SDK's symmetric payload cipher (an obfuscated
 * class of the UMeng SDK that the served common artifact does not carry): crypt(bytes, appKey) is
 * applied the same way on the way out and on the reply. The stand-in has no cipher: it hands back
 * a copy of the bytes unchanged.
 */
public final class ResultKt {
    private ResultKt() {
    }

    public static byte[] crypt(byte[] data, byte[] key) {
        return data == null ? null : data.clone();
    }
}

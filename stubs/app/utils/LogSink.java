package app.utils;

/**
 * Stand-in for the AES block cipher state of the SDK copy's AES/CBC cipher (the JDK-style AESCrypt
 * that app.utils.ImageSurfaceWrapper's doFinal/processBlocks read under the name LogSink): the
 * fields the copy reads. The tables are left empty and nothing sets a key: the stand-in is no
 * working cipher.
 */
public final class LogSink {
    public static final byte[] SBOX = new byte[256];
    public static final byte[] INV_SBOX = new byte[256];
    public static final int[] TE0 = new int[256];
    public static final int[] TE1 = new int[256];
    public static final int[] TE2 = new int[256];
    public static final int[] TE3 = new int[256];
    public static final int[] TD0 = new int[256];
    public static final int[] TD1 = new int[256];
    public static final int[] TD2 = new int[256];
    public static final int[] TD3 = new int[256];

    /** Expanded round keys, in the order the cipher copy reads them. */
    public int[] roundKeys = new int[0];
    /** Index where the last encryption round's key starts. */
    public int limit;
    public boolean hasTwelveRounds;
    public boolean hasFourteenRounds;
}

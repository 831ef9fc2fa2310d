package app.errors;

/**
 * The debug-log switch of the bundled SDK copies (mshield, open SDK, report and device-id code).
 * Their catch blocks read it where the SDK's debug log call was stripped from the release build;
 * logging stays off. The readers name the same switch under several names, all held here as one
 * value.
 */
public final class ErrorHolder {
    /** 0: the SDKs' debug log is off. */
    public static final int level = 0;
    public static final int code = level;
    public static final int defaultCode = level;
    public static final int errorCode = level;
    public static final int state = level;
    public static final int _debug = level;

    private ErrorHolder() {
    }
}

package status;

/**
 * Stand-in, under the tree's name, for the Baidu mshield SDK's error-status holder (an SDK class,
 * not served): code is the last status code, which database.SdkUtil reads (and keeps R8's class
 * initialisation) before its provider-process check. 0 until something sets it.
 */
public final class StatusCode {
    public static volatile int code;

    private StatusCode() {
    }
}

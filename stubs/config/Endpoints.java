package config;

/**
 * Stands in for the Baidu location SDK's offline-upload endpoints (not served): the targets collector
 * records and read-buffer records are sent to (labels only: UploadBatch sends nothing).
 */
public final class Endpoints {
    public static String recordTarget = "offline/records";
    public static String bufferTarget = "offline/buffer";

    private Endpoints() {
    }
}

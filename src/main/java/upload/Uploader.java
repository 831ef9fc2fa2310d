package upload;

/**
 * Sends a report batch: payload is the JSON array of records, common the value of the report's
 * common section (may be null). Returns whether the server took it; on false the caller handles
 * the raw result itself.
 */
public interface Uploader {
    boolean upload(String payload, String common);
}

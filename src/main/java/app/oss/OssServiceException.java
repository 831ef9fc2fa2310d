/*
 * Carries the fields of a service error reply: status code, error code, request and host ids, and
 * raw message. toString prints them all on one labelled line, with getMessage as the message.
 */
package app.oss;

public final class OssServiceException extends Exception {
    public String details;
    public int statusCode;
    public String errorCode;
    public String requestId;
    public String hostId;
    public String rawMessage;

    public OssServiceException(String message) {
        super(message);
    }

    @Override
    public final String toString() {
        return "[StatusCode]: " + this.statusCode + ", [Code]: " + this.errorCode + ", [Message]: " + getMessage() + ", [Requestid]: " + this.requestId + ", [HostId]: " + this.hostId + ", [RawMessage]: " + this.rawMessage;
    }
}

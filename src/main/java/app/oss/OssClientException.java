/*
 * Client-side exception whose message carries an "[ErrorMessage]: " prefix. Its retryable flag
 * defaults to false, except with the cause-only constructor, where it stays null. When a cause is
 * present, getMessage puts the cause's message on the line above its own.
 */
package app.oss;

import app.flow.StringUtils;

public final class OssClientException extends Exception {
    public Boolean retryable;

    public OssClientException(String message) {
        super(StringUtils.concat("[ErrorMessage]: ", message));
        this.retryable = Boolean.FALSE;
    }

    @Override
    public final String getMessage() {
        String message = super.getMessage();
        if (getCause() == null) {
            return message;
        }
        return getCause().getMessage() + "\n" + message;
    }

    public OssClientException(Throwable cause) {
        super(cause);
    }

    public OssClientException(String message, Throwable cause, Boolean retryable) {
        super(StringUtils.concat("[ErrorMessage]: ", message), cause);
        this.retryable = retryable;
    }

    public OssClientException(String message, Throwable cause) {
        this(message, cause, Boolean.FALSE);
    }
}

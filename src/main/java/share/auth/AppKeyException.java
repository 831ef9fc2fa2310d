/*
 * Unchecked exception thrown when the app key check fails; getMessage returns the message given to
 * the constructor.
 */
package share.auth;

/**
 * AppKey验证失败
 */
public final class AppKeyException extends RuntimeException {

    public final String message;

    public AppKeyException(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return message;
    }
}

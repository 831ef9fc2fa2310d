/*
 * Base unchecked error for codec failures, carrying a message and optionally a cause.
 */
package codec;

public class CodecException extends IllegalArgumentException {
    public CodecException(String message) {
        super(message);
    }

    public CodecException(String message, Throwable cause) {
        super(message, cause);
    }
}

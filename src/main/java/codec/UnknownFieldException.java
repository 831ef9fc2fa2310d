/*
 * Codec error for an unrecognised field index, whose message includes that index; it can also wrap
 * a message and cause.
 */
package codec;

public final class UnknownFieldException extends CodecException {
    public UnknownFieldException(int index) {
        super("An unknown field for index " + index);
    }

    public UnknownFieldException(String message, Throwable cause) {
        super(message, cause);
    }
}

package codec;

import j0.h_2;

public final class UnknownFieldException extends CodecException {
    /**
     * The message names the field index, for example "index 5".
     */
    public UnknownFieldException(int index) {
        super(h_2.g("An unknown field for index ", index));
    }

    public UnknownFieldException(String message, Throwable cause) {
        super(message, cause);
    }
}

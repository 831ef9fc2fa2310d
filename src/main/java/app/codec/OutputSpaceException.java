/*
 * Checked IOException the codec throws when a write would pass the output array's limit.
 */
package app.codec;

import java.io.IOException;

public final class OutputSpaceException extends IOException {
    public OutputSpaceException() {
    }

    public OutputSpaceException(String message) {
        super(message);
    }

    public OutputSpaceException(Throwable cause) {
        super(cause);
    }
}

/*
 * Exception that passes a message, and optionally a cause, to d_2.
 */
package app.shell;

import o3.d_2;

public final class AppException extends d_2 {
    public AppException(String msg) { super(msg); }
    public AppException(String msg, Throwable cause) { super(msg, cause); }
}

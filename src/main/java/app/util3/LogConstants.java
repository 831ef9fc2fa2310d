package app.util3;

/**
 * Log texts of the UMeng share code in the tree: ui.ApiResponse logs a response whose JSON cannot
 * be parsed under TAG.
 */
public final class LogConstants {
    public static final String TAG = "UMengShareResponse";

    private LogConstants() {
    }
}

package app.shared;

import android.content.Context;

/**
 * The application context the mshield report engine (app.handler.ReportManager, built by
 * app.support.Dispatcher) keeps for its network calls.
 */
public final class ContextHolder {
    public Context context;
}

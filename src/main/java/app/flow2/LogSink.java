package app.flow2;

/** The map area event that asks for the current location's address again. */
public final class LogSink implements FlagCommand {
    public static final LogSink INSTANCE = new LogSink();

    private LogSink() {
    }
}

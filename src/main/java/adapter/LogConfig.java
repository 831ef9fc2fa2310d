package adapter;

/**
 * The chat's "send the typed text" action (ChatViewModel.dispatch matches it by equals).
 */
public final class LogConfig implements LogManager {
    public static final LogConfig INSTANCE = new LogConfig();

    private LogConfig() {
    }

    @Override
    public String toString() {
        return "SendText";
    }
}

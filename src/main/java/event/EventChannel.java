package event;

/** Where a server config's events go: delegate is the log that records them. */
public final class EventChannel {
    public Object delegate;

    public EventChannel(Object delegate) {
        this.delegate = delegate;
    }
}

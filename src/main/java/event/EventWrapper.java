package event;

/** Holds an event as it is put into an event log. */
public final class EventWrapper {
    public final Event event;

    public EventWrapper(Event event) {
        this.event = event;
    }
}

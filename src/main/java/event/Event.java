package event;

/** An event that app.net.MapAdapter records in the event log of its server config. */
public class Event {
    public final String name;
    public final long time;

    public Event(String name) {
        this.name = name;
        this.time = System.currentTimeMillis();
    }
}

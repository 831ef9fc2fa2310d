package map;

import event.Event;

/** Receives the events of a call. */
public interface ResultListener {
    void handleEvent(Event event);
}

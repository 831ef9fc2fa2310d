/*
 * f_2 subclass adding a mutable durationUs and passing priority to the superclass.
 */
package app.shell;

import o3.f_2;

public class TimedHolder extends f_2 {
    public long durationUs;

    public TimedHolder(int priority) {
        super(priority);
    }
}

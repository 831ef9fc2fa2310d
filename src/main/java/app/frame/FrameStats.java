/*
 * Adds a mutable timestamp to FrameBase and passes the constructor's int straight to it.
 */
package app.frame;

import app.base.FrameBase;

public final class FrameStats extends FrameBase {
    public long timestamp;

    public FrameStats(int i) {
        super(i);
    }
}

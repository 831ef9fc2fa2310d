package app.ui;

/**
 * A view part that reacts to taps (MultiTouchListener kind 2): onTap runs on every release;
 * repeatedTap tells it whether the tap follows the previous one within 300 ms.
 */
public abstract class AlphaTarget {
    public long lastTapTime;
    public boolean repeatedTap;

    public abstract void onTap();
}

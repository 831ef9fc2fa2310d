package app.state;

import java.util.ArrayList;

/**
 * State of the capture button (CaptureView): idle, pressed (recording while held) or locked
 * (recording hands-free). Each state carries a list; the singletons pass an empty one.
 */
public abstract class UiState {
    public final ArrayList items;

    protected UiState(ArrayList items) {
        this.items = items;
    }
}

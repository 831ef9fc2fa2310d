package app.shape2;

import app.util5.EventHolder;

public abstract class GroupKeys {
    /**
     * Position in this list is the index selectName returns, so entries must not be reordered.
     */
    public static final EventHolder PROPERTY_KEYS = EventHolder.of("nm", "hd", "it");
}

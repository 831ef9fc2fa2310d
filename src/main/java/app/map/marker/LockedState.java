/*
 * Singleton UiState for the locked case, created with an empty list; equality is by type alone,
 * and the hash and string never change.
 */
package app.map.marker;

import java.util.ArrayList;

import app.state.UiState;

public final class LockedState extends UiState {
    public static final LockedState INSTANCE = new LockedState();

    private LockedState() {
        super(new ArrayList());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof LockedState) ? false : true;
    }

    @Override
    public final int hashCode() {
        return 480252239;
    }

    @Override
    public final String toString() {
        return "Locked";
    }
}

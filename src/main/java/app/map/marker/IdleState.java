/*
 * Singleton UiState for the idle case, built with an empty list; every IdleState equals every
 * other, and its hash and text are fixed.
 */
package app.map.marker;

import java.util.ArrayList;

import app.state.UiState;

public final class IdleState extends UiState {
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
        super(new ArrayList());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof IdleState) ? false : true;
    }

    @Override
    public final int hashCode() {
        return -2059932839;
    }

    @Override
    public final String toString() {
        return "Idle";
    }
}

/*
 * Singleton UiState for the pressed case, made with an empty list; all instances compare equal by
 * type, and the hash and text are constants.
 */
package app.map.marker;

import java.util.ArrayList;

import app.state.UiState;

public final class PressedState extends UiState {
    public static final PressedState INSTANCE = new PressedState();

    private PressedState() {
        super(new ArrayList());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof PressedState) ? false : true;
    }

    @Override
    public final int hashCode() {
        return 1345951357;
    }

    @Override
    public final String toString() {
        return "Pressed";
    }
}

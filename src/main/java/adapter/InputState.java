/*
 * Immutable value holding three chat input flags: whether the keyboard shows, whether the text box
 * is empty and whether the emoji panel shows. Changes go through copy, which builds a new state.
 * Equality, hashing and text all use all three flags.
 */
package adapter;

import app.flow.StringUtils;

public final class InputState {
    public final boolean emojiVisible;
    public final boolean inputEmpty;
    public final boolean keyboardVisible;

    /**
     * Each set bit in mask keeps the old value in place of the argument: 1 keyboard, 2 empty, 4
     * emoji. For example, mask 6 with keyboard true gives a state whose keyboard is true and whose
     * other two flags are copied from inputState.
     */
    public static InputState copy(InputState inputState, boolean keyboard, boolean empty, boolean emoji, int mask) {
        if ((mask & 1) != 0) {
            keyboard = inputState.keyboardVisible;
        }
        if ((mask & 2) != 0) {
            empty = inputState.inputEmpty;
        }
        if ((mask & 4) != 0) {
            emoji = inputState.emojiVisible;
        }
        boolean keyboardValue = keyboard;
        // Throws NullPointerException when inputState is null and mask has no bits set, because no
        // field was read yet.
        inputState.getClass();
        return new InputState(keyboardValue, empty, emoji);
    }

    @Override
    public final boolean equals(Object p0) {
        if (this == p0) {
            return true;
        }
        if (!(p0 instanceof InputState)) {
            return false;
        }
        InputState inputState = (InputState) p0;
        if (this.keyboardVisible != inputState.keyboardVisible) {
            return false;
        }
        if (this.inputEmpty != inputState.inputEmpty) {
            return false;
        }
        return this.emojiVisible == inputState.emojiVisible;
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(this.keyboardVisible);
        // Folds keyboard and empty into one value through StringUtils.hashBoolean, then adds the
        // emoji hash, so states equal under equals get the same hash.
        return Boolean.hashCode(this.emojiVisible) + StringUtils.hashBoolean(result * 31, 31, this.inputEmpty);
    }

    @Override
    public final String toString() {
        return "InputState(keyboard=" + this.keyboardVisible + ", empty=" + this.inputEmpty + ", emoji=" + this.emojiVisible + ")";
    }

    public InputState(boolean keyboard, boolean empty, boolean emoji) {
        this.keyboardVisible = keyboard;
        this.inputEmpty = empty;
        this.emojiVisible = emoji;
    }
}

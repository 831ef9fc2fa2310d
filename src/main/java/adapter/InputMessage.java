/*
 * Chat action that carries the draft text; ChatViewModel.dispatch stores message under the
 * saved-state key "message". Two instances are equal when their message values are equal.
 */
package adapter;

import kotlin.jvm.internal.Intrinsics;

public final class InputMessage
implements LogManager {
    public final String message;

    public InputMessage(String string2) {
        this.message = string2;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InputMessage)) {
            return false;
        }
        InputMessage other = (InputMessage) object;
        // areEqual treats two null messages as equal.
        if (!Intrinsics.areEqual(this.message, other.message)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Consistent with equals: equal messages give equal hash codes.
        return this.message.hashCode();
    }

    public final String toString() {
        return "InputMessage(message=" + this.message + ")";
    }
}

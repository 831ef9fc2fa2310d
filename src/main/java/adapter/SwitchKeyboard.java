/*
 * Chat action that changes the input state. With forceKeyboard true, dispatch always selects the
 * keyboard state; with false, it toggles based on the current keyboardVisible value. Two instances
 * are equal when their flags match.
 */
package adapter;

public final class SwitchKeyboard
implements LogManager {
    public final boolean forceKeyboard;

    public SwitchKeyboard(boolean bl2) {
        this.forceKeyboard = bl2;
    }

    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof SwitchKeyboard) {
                SwitchKeyboard other = (SwitchKeyboard) object;
                if (this.forceKeyboard == other.forceKeyboard) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Equal flags give equal hashes, as equals requires.
        return Boolean.hashCode(this.forceKeyboard);
    }

    public final String toString() {
        return "SwitchKeyboard(forceKeyboard=" + this.forceKeyboard + ")";
    }
}

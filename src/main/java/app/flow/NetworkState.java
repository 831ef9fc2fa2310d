/*
 * Immutable snapshot of four network flags with value equality, hashing and a readable toString.
 */
package app.flow;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isValidated;

    /**
     * The argument order is connected, validated, metered, not-roaming, which differs from the
     * order of the field declarations; positional callers must follow the constructor.
     */
    public NetworkState(boolean z, boolean z2, boolean z3, boolean z4) {
        this.isConnected = z;
        this.isValidated = z2;
        this.isMetered = z3;
        this.isNotRoaming = z4;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) obj;
        // States are equal only when all four flags match, so a change in any one flag counts as a
        // new state.
        if (this.isConnected != networkState.isConnected || this.isValidated != networkState.isValidated || this.isMetered != networkState.isMetered || this.isNotRoaming != networkState.isNotRoaming) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the flags in constructor order, starting from isConnected times 31, through
        // StringUtils.hashBoolean with multiplier 31, then adds isNotRoaming's hash last.
        return Boolean.hashCode(this.isNotRoaming) + StringUtils.hashBoolean(StringUtils.hashBoolean(Boolean.hashCode(this.isConnected) * 31, 31, this.isValidated), 31, this.isMetered);
    }

    public final String toString() {
        return "NetworkState(isConnected=" + this.isConnected + ", isValidated=" + this.isValidated + ", isMetered=" + this.isMetered + ", isNotRoaming=" + this.isNotRoaming + ')';
    }
}

/*
 * Chat action that carries one emoji code, which dispatch sends through a SendActionCoroutine.
 * Equality and hashing depend only on code.
 */
package adapter;

import kotlin.jvm.internal.Intrinsics;

public final class SendEmoji
implements LogManager {
    public final String code;

    public SendEmoji(String string2) {
        // Rejects null, so hashCode can call code.hashCode() directly.
        Intrinsics.checkNotNullParameter(string2, "code");
        this.code = string2;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SendEmoji)) {
            return false;
        }
        SendEmoji other = (SendEmoji) object;
        if (!Intrinsics.areEqual(this.code, other.code)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Equal codes give equal hashes, matching equals.
        return this.code.hashCode();
    }

    public final String toString() {
        return "SendEmoji(code=" + this.code + ")";
    }
}

/*
 * Chat action that carries a media type number and an extra string, which dispatch sends through a
 * SendActionCoroutine in mode 1. Two instances are equal only when both fields match.
 */
package adapter;

import kotlin.jvm.internal.Intrinsics;

public final class SendMedia
implements LogManager {
    public final int type;
    public final String extra;

    public SendMedia(int n2, String string2) {
        // Null extra is rejected, so hashCode can dereference it.
        Intrinsics.checkNotNullParameter(string2, "extra");
        this.type = n2;
        this.extra = string2;
    }

    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof SendMedia) {
                SendMedia other = (SendMedia) object;
                if (this.type == other.type && Intrinsics.areEqual(this.extra, other.extra)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Worked example: type 2 with extra "x" gives 120 + 2 * 31 = 182, because "x".hashCode()
        // is 120.
        return this.extra.hashCode() + Integer.hashCode(this.type) * 31;
    }

    public final String toString() {
        return "SendMedia(type=" + this.type + ", extra=" + this.extra + ")";
    }
}

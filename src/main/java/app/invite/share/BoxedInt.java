/*
 * Holds one Integer. Equality and the hash depend on nothing else, so equal objects always hash
 * alike. toString shows the value as the color of a suffix spanning fixed indices 1 to 5 with no
 * listener.
 */
package app.invite.share;

import strings.Strings;

public final class BoxedInt
{
    public final Integer value;

    public BoxedInt(final Integer value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        // Same instance is equal at once. Any object that is not a BoxedInt, null included, is
        // unequal. Both equals and hashCode need a non-null value.
        if (this != o) {
            if (o instanceof BoxedInt) {
                final BoxedInt boxedInt = (BoxedInt)o;
                if (!this.value.equals(boxedInt.value)) {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        return true;
    }

    // Hashes the fixed range 1..5, then the color; the listener is always null.
    @Override
    public final int hashCode() {
        final int n = Strings.combineHash(5, 31 * Integer.hashCode(1), 31);
        return (this.value.hashCode() + n) * 31;
    }

    @Override
    public final String toString() {
        return "SuffixColor(fromIndex=" + 1 + ", toIndex=" + 5 + ", color=" + this.value + ", listener=null)";
    }
}

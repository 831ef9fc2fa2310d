/*
 * Holds a pair of ints, index and count, as a value whose equality, hash and text form all depend
 * on both fields.
 */
package app.flow2;

import utils.CommonUtils;

public final  class SendAnimation extends CommonUtils{
    public final int index;
    public final int count;

    public SendAnimation(int index, int count) {
        this.index = index;
        this.count = count;
    }

    @Override
    public final  boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An object of any other class never equals this one, even if it carries the same numbers.
        if (!(other instanceof SendAnimation)) {
            return false;
        }
        SendAnimation animation = (SendAnimation) other;
        return this.index == animation.index &&
                this.count == animation.count;
    }

    @Override
    public final  int hashCode() {
        // The hash is 31 times index plus count, so index 2 with count 5 gives 67.
        int intValue = Integer.hashCode(this.index) * 31;
        return Integer.hashCode(this.count) + intValue;
    }

    @Override
    public final  String toString() {
        return "SendAnimation(index=" + this.index + ", count=" + this.count +  ')';
    }
}

package app.map.marker;

import android.os.SystemClock;

/**
 * Records a send animation's index and position along with the uptime when it was created. Its
 * phase is 0.75 times the sine of four times that uptime in seconds, so it stays between -0.75 and
 * 0.75 and is 0 at uptime zero. Equality, hash and text use the index, position and time; phase
 * follows from the time, so equal objects have equal phase.
 */
public final /* data */ class SendAnimation {
    public final int index;
    public final int x;
    public final int y;
    public final long time;
    public final float phase;

    public SendAnimation(int index, int x, int y) {
        long uptimeMillis = SystemClock.uptimeMillis();
        this.index = index;
        this.x = x;
        this.y = y;
        this.time = uptimeMillis;
        this.phase = (float) Math.sin((uptimeMillis * 0.001f) * 4.0f) * 0.75f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SendAnimation)) {
            return false;
        }
        SendAnimation sendAnimation = (SendAnimation) obj;
        if (this.index != sendAnimation.index) {
            return false;
        }
        if (this.x != sendAnimation.x) {
            return false;
        }
        return this.y == sendAnimation.y && this.time == sendAnimation.time;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.time) + ((Integer.hashCode(this.index) * 31 + Integer.hashCode(this.x)) * 31 + Integer.hashCode(this.y)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SendAnimation(index=").append(this.index).append(", x=").append(this.x).append(", y=");
        sb.append(this.y);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(")");
        return sb.toString();
    }
}

package app.net3;

/**
 * All instances are equal and share one hash code, whatever delayMillis holds. INSTANCE uses 10000
 * ms, between MidFast (4000 ms) and MidSlow (30000 ms): the interval location starts with.
 */
public final class MediumInterval extends RetryPolicy {
	public static final MediumInterval INSTANCE = new MediumInterval(10000L);

	public MediumInterval(long delayMillis) {
		super(delayMillis);
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (!(object instanceof MediumInterval)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return -1994163307;
	}

	@Override
	public final String toString() {
		return "Medium";
	}
}

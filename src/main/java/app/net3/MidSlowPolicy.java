/*
 * Retry policy with a 30000 ms delay, shared as INSTANCE and printed as MidSlow.
 */
package app.net3;

public final class MidSlowPolicy extends RetryPolicy {
	public static final MidSlowPolicy INSTANCE = new MidSlowPolicy(30000L);

	public MidSlowPolicy(long delayMillis) {
		super(delayMillis);
	}

	@Override
	public final boolean equals(Object object) {
		// Equality ignores delayMillis, so any two MidSlowPolicy objects are equal, matching the
		// constant hash.
		if (this == object) {
			return true;
		} else if (!(object instanceof MidSlowPolicy)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return -1174987899;
	}

	@Override
	public final String toString() {
		return "MidSlow";
	}
}

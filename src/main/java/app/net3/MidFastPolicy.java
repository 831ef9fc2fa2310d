/*
 * Retry policy with a 4000 ms delay, shared as INSTANCE and printed as MidFast.
 */
package app.net3;

public final class MidFastPolicy extends RetryPolicy {
	public static final MidFastPolicy INSTANCE = new MidFastPolicy(4000L);

	public MidFastPolicy(long delayMillis) {
		super(delayMillis);
	}

	@Override
	public final boolean equals(Object object) {
		// Equality ignores delayMillis, so any two MidFastPolicy objects are equal, matching the
		// constant hash.
		if (this == object) {
			return true;
		} else if (!(object instanceof MidFastPolicy)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return -1175385632;
	}

	@Override
	public final String toString() {
		return "MidFast";
	}
}

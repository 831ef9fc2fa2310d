/*
 * Base for retry policies, holding the delay in milliseconds that each subclass supplies.
 */
package app.net3;

public abstract class RetryPolicy {
	public final long delayMillis;

	public RetryPolicy(long delayMillis) {
		this.delayMillis = delayMillis;
	}
}

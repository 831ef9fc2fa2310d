/*
 * Marker type whose one instance, CONSOLE, is the default logger handler.
 */
package app.log;

public final class Sentinel {
	public static final Sentinel CONSOLE = new Sentinel();
}
